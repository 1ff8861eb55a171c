package com.tortarex.main.tortarex.common.link.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * LinkRouter
 *
 * Receives intents that carry an incoming link and routes them to the
 * right internal screen using a DeepLinkIntentFactory.
 *
 * Responsibilities:
 * - Extract the Uri from the incoming Intent.
 * - Dispatch to the correct Intent builder based on the link host.
 * - Use startActivity(...) to open the destination when an intent is available.
 *
 * Notes / Behavior:
 * - The intent builders (splash, cart, referral) are responsible for
 *   adding the intent flags (CLEAR_TOP).
 * - This class does not call finish(); the caller (intent dispatcher entry)
 *   should finish() after routing to avoid leaving the router visible.
 */
public class LinkRouter {

    private DeepLinkIntentFactory intentFactory; // builds Intents for targets
    /**
     * No built intent carries FLAG_ACTIVITY_NEW_TASK, so this must be an Activity for
     * startActivity to succeed. Started screens join this context's task.
     */
    private Context context;                      // used to start activities

    /**
     * Create a new LinkRouter.
     *
     * @param context        - context used when starting activities (host activity or app context)
     * @param intentFactory  - factory that builds the target Intents (splash, cart, referral)
     */
    public LinkRouter(Context context, DeepLinkIntentFactory intentFactory) {
        this.context = context;
        this.intentFactory = intentFactory;
    }

    /**
     * Build the Intent appropriate for the parsed Uri.
     *
     * The Uri's host is used to decide the target flow:
     * - "cart"       -> open CartActivity when authenticated or Splash otherwise
     * - "referral"   -> open MyReferralActivity when authenticated or Splash otherwise
     * - default      -> fallback to Splash
     *
     * @param data - parsed Uri from the incoming intent
     * @return Intent to launch the target
     */
    private Intent buildIntentForUri(Uri data) {
        Intent result;
        // Host matching below is exact and case-sensitive, unlike the scheme check in route(). For
        // example, "Cart" falls through to Splash.
        String host = data.getHost();
        switch (host == null ? "" : host) {
            case "cart":
                // intentFactory decides CartActivity vs Splash based on auth state.
                result = intentFactory.cartOrSplashIntent(context);
                break;
            case "referral": {
                // Extract optional query param `query` for the referral flow.
                String refQuery = data.getQueryParameter("query");
                result = intentFactory.referralIntent(context, refQuery);
                break;
            }
            // Any other host, including an empty one, ends on Splash.
            default:
                // Unknown hosts: fallback to Splash.
                result = intentFactory.splashIntent(context);
        }
        return result;
    }

    /**
     * Route the incoming Intent to the appropriate internal screen.
     *
     * Steps:
     * 1. Extract the Uri from the Intent.
     * 2. If the Uri scheme matches our custom app scheme, build intent for its host.
     * 3. Launch the resulting Intent using startActivity(...).
     *
     * @param intent - incoming intent that triggered the link
     */
    public void route(Intent intent) {
        Uri data = intent.getData();
        // If there's no data to parse, nothing to route.
        if (data == null) return;

        // Stays null for every scheme but healthiansapp, including http and https. Such links
        // start nothing and the dispatcher just closes.
        Intent target = null;
        String scheme = data.getScheme();
        // Handle custom scheme links like healthiansapp://...
        if ("healthiansapp".equalsIgnoreCase(scheme)) {
            target = buildIntentForUri(data);
        }

        // Only a non-matching scheme leaves this null, because buildIntentForUri always returns an
        // intent.
        if (target != null) {
            context.startActivity(target);
        }
    }
}
