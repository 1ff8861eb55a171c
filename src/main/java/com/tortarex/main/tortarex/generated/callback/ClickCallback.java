/*
 * Adapts a View click into a two-argument listener call that also carries a fixed view id, so one
 * Listener can serve several views and tell them apart by that id.
 */
package com.tortarex.main.tortarex.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    final Listener listener;
    final int viewId;

    public interface Listener {
        void onCallback(int viewId, View view);
    }

    public ClickCallback(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        this.listener.onCallback(this.viewId, view);
    }
}
