package com.tortarex.main.tortarex.common.link.dispatcher;

import android.content.Context;
import android.content.Intent;

import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.SplashScreen;
import com.tortarex.main.tortarex.checkout.CartActivity;
import com.tortarex.main.tortarex.ui.MyReferralActivity;

/**
 * DeepLinkIntentFactory
 *
 * Centralizes construction of Intents used by the deep link dispatcher.
 * This factory builds intents for splash, cart, and referral flows while
 * being independent of LinkRouter logic.
 *
 * Each method returns a new Intent but does NOT call startActivity;
 * the caller is responsible for using the returned Intent.
 */
public class DeepLinkIntentFactory {

    // Extra key used to pass a referral query string along with the referral intent.
    public static String EXTRA_REFERRAL_QUERY = "com.tortarex.main.tortarex.deeplinks.intents.Intents.EXTRA_REFERRAL_QUERY";

    /**
     * Build an explicit Intent for the splash screen.
     *
     * FLAG_ACTIVITY_CLEAR_TOP is added so an existing SplashScreen in the
     * task is brought to the front instead of creating a new one.
     *
     * @param ctx - calling context used to construct the intent
     * @return Intent to launch SplashScreen
     */
    public Intent splashIntent(Context ctx) {
        // Explicit intent with no extras. Only the referral path passes link data on to its
        // target.
        Intent i = new Intent(ctx, SplashScreen.class);
        // Ensure we don't create a second SplashScreen; bring existing one to front.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     * Build an intent for the cart flow depending on authentication state.
     *
     * - If user is logged in, open CartActivity directly.
     * - If not logged in, return a Splash intent.
     *
     * CLEAR_TOP is added in both cases.
     *
     * @param ctx - calling context
     * @return Intent to open cart or splash depending on auth state
     */
    public Intent cartOrSplashIntent(Context ctx) {
        Intent i;
        // Login state is read when the intent is built, so a later login or logout does not change
        // the chosen target.
        if (TortarexApplication.isLoggedIn()) {
            i = new Intent(ctx, CartActivity.class);
        } else {
            i = new Intent(ctx, SplashScreen.class);
        }
        // The flag is added after the branch so both targets get it. No FLAG_ACTIVITY_NEW_TASK is
        // added, so the context that starts this intent must be an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     * Build an intent for the referral flow.
     *
     * - If the user is logged in, open MyReferralActivity directly.
     * - If not logged in, open Splash first.
     *
     * In both cases CLEAR_TOP is added and the provided referralQuery is put
     * into EXTRA_REFERRAL_QUERY.
     *
     * @param ctx            - calling context
     * @param referralQuery  - query string extracted from the incoming deep link
     * @return Intent to open MyReferralActivity (logged-in) or SplashScreen (not logged-in)
     */
    public Intent referralIntent(Context ctx, String referralQuery) {
        Intent i;
        if (TortarexApplication.isLoggedIn()) {
            // User is authenticated -> open referral UI directly.
            i = new Intent(ctx, MyReferralActivity.class);
        } else {
            // Not authenticated -> start Splash.
            i = new Intent(ctx, SplashScreen.class);
        }
        // The flag and the extra are applied after the branch, so SplashScreen also receives
        // EXTRA_REFERRAL_QUERY when the user is logged out.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Persist the referral query (may be null when the incoming link has no query param).
        i.putExtra(EXTRA_REFERRAL_QUERY, referralQuery);
        return i;
    }
}
