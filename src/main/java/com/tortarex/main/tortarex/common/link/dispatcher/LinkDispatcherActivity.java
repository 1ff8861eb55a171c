package com.tortarex.main.tortarex.common.link.dispatcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * LinkDispatcherActivity
 *
 * This small activity receives incoming link intents and routes them
 * to the appropriate internal activity using LinkRouter.
 *
 * The activity finishes itself after handling the intent so no UI is visible.
 */
public class LinkDispatcherActivity extends AppCompatActivity {

    // Uses an intent factory to build the target intents (splash, cart, referral)
    private final LinkRouter router = new LinkRouter(this, new DeepLinkIntentFactory());

    /**
     * Routing runs once per creation, and the activity closes itself on every path, so it never
     * shows any UI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only IllegalArgumentException is swallowed here. Any other exception still propagates,
        // after finish() in the finally block has run.
        try {
            // Attempt to route based on incoming intent data.
            router.route(getIntent());
        } catch (IllegalArgumentException ignored) {
            // If routing fails due to bad data, just finish.
        } finally {
            // Always finish the dispatcher activity after handling/consuming intent.
            finish();
        }
    }
}
