/*
 * Dialog callback that ConnectWithGoogleFitActivity passes to its permission-required alert; it
 * holds that activity and reacts to neither button.
 */
package com.tortarex.main.tortarex.googlefit;

import com.tortarex.main.tortarex.utils.DialogCallback;

class AlertDialogCallback implements DialogCallback {
    final ConnectWithGoogleFitActivity owner;

    AlertDialogCallback(ConnectWithGoogleFitActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {

    }
}
