/*
 * Shows a confirmation dialog when back is pressed during a PayU payment screen, instead of
 * leaving it at once. Confirming finishes the activity, and declining dismisses the dialog and
 * stays.
 */
package com.tortarex.main.tortarex.common;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.payu.payuui.Activity.PayUBaseActivity;

public class PayUCustomisedActivity extends PayUBaseActivity {

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    private void showCancelDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Do you want to cancel the payment?");
        // With the dialog not cancelable, back or an outside tap cannot dismiss it, so the user
        // must choose a button.
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }
}
