/*
 * A dialog offers four ways to share a message and image reference: two apps fixed by package
 * name, email apps, and a chooser of other apps that matches on displayed label. newInstance packs
 * six strings into the arguments Bundle, and onCreate copies them back into fields and captures
 * the host Context. Every button click routes through onClick, which runs the matching share path
 * and then dismisses the dialog. The chooser path uses hasActivityFor to check that any handler
 * exists, then createChooserIntent, which calls removeExcludedApps.
 */
package com.tortarex.main.tortarex.ui;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareDialogFragment extends DialogFragment implements
    View.OnClickListener {

    /**
     * These six fields are filled in onCreate from the argument keys written by newInstance, and
     * stay null when no arguments were set.
     */
    String message;
    String imageUrl;
    String base64Image;
    String base64EmailImage;
    String webUrlForFb;
    String customNameForImage;
    /**
     * Check activities for particular intent is present or not
     *
     * @param ctx
     * @param intent
     * @return boolean
     */
    public static boolean hasActivityFor(Context ctx, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, which are the ones
        // an implicit startActivity can reach, so a true result means a launch can resolve.
        PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    static ShareDialogFragment newInstance(String message, String imageUrl, String base64Image, String base64EmailImage, String webUrlForFb, String customNameForImage) {
        ShareDialogFragment f = new ShareDialogFragment();
        Bundle args = new Bundle();
        // These keys, spaces included, must match the getString keys in onCreate exactly, or the
        // fields come back null.
        args.putString("message", message);
        args.putString("image url", imageUrl);
        args.putString("base64 image", base64Image);
        args.putString("base64 email image", base64EmailImage);
        args.putString("web_url for fb", webUrlForFb);
        args.putString("custname for image", customNameForImage);
        f.setArguments(args);
        return f;
    }

    /**
     * Assigned in onCreate and used by the WhatsApp, email and chooser paths; the Facebook path
     * calls getActivity() directly instead.
     */
    private Context activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.whatsapp_btn:
                shareToWhatsapp();
                break;

            case R.id.email_btn:
                shareByEmail();
                break;

            case R.id.facebook_btn:
                shareToFacebook();
                break;

            case R.id.other_btn:
                // The generic path sends the text plus a stream Uri parsed from base64Image; this
                // intent is used only to query handlers, while the chooser targets are built
                // separately.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(base64Image));
                try {
                // hasActivityFor can be true while createChooserIntent still returns null, when
                // every handler is removed by label filtering; both cases lead to the not-found
                // toast.
                Intent chooserIntent = hasActivityFor(activity, shareIntent) ? createChooserIntent(activity, shareIntent) : null;
                if (chooserIntent != null)
                    activity.startActivity(chooserIntent);
                else
                    Toast.makeText(activity, this.getResources().getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
                } catch (ActivityNotFoundException e) {
                    //TODO log appropriate error
                }

                break;
        }
        // Runs after every case, so the dialog closes whether or not a share started; the WhatsApp
        // path has already dismissed it by this point.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved here so later clicks use this Context without calling getActivity() again.
        activity = getActivity();
        if (getArguments() != null) {
            message = getArguments().getString("message");
            imageUrl = getArguments().getString("image url");
            base64Image = getArguments().getString("base64 image");
            base64EmailImage = getArguments().getString("base64 email image");
            webUrlForFb = getArguments().getString("web_url for fb");
            customNameForImage = getArguments().getString("custname for image");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lifestyle_share, container, false);
        getDialog().setTitle(getString(R.string.share_to_challange));
        getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
        view.findViewById(R.id.whatsapp_btn).setOnClickListener(this);
        view.findViewById(R.id.email_btn).setOnClickListener(this);
        view.findViewById(R.id.facebook_btn).setOnClickListener(this);
        view.findViewById(R.id.other_btn).setOnClickListener(this);
        return view;
    }

    private void removeExcludedApps(List<ResolveInfo> list) {
        final PackageManager pm = activity.getPackageManager();
        // An explicit Iterator is needed so it.remove() can drop entries during the loop without a
        // ConcurrentModificationException.
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            ResolveInfo info = (ResolveInfo) it.next();
            ApplicationInfo ai = info.activityInfo.applicationInfo;
            // Labels are trimmed and compared ignoring case, so " WhatsApp " and "whatsapp" are
            // both removed, while a label such as "Gmail Go" is kept.
            String recommendedAppLable = ai.loadLabel(pm).toString().trim();
            if (recommendedAppLable.equalsIgnoreCase("Gmail") || recommendedAppLable.equalsIgnoreCase("facebook") ||
                recommendedAppLable.equalsIgnoreCase("whatsapp")) {
                it.remove();
            }
        }
    }

    private void shareByEmail() {
        try {

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/plain");
            // The mailto: scheme limits resolution to apps that handle email addresses.
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(base64EmailImage));
            // When no email app resolves, nothing is started and no message is shown.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void shareToFacebook() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("*/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My Health Karma Score");
        sendIntent.putExtra(Intent.EXTRA_TEXT, webUrlForFb);
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(base64Image));
        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent, and the catch below turns that into a toast.
        sendIntent.setPackage("com.facebook.katana");
        try {
            getActivity().startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), this.getResources().getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    public Intent createChooserIntent(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        removeExcludedApps(list);
        List<Intent> intents = new ArrayList<Intent>();
        Intent intent_ = null;

        // With an empty list after filtering, the method returns null and the caller shows the
        // not-found toast.
        if (!list.isEmpty()) {
            for (ResolveInfo resolveInfo : list) {
                String packageName = resolveInfo.activityInfo.packageName;
                // Each per-app intent carries only the text; none of them has the stream extra set
                // on the query intent.
                intent_ = new Intent(Intent.ACTION_SEND);
                intent_.setType("text/plain");
                intent_.putExtra(Intent.EXTRA_TEXT, message);
                intent_.setPackage(packageName);
                intents.add(intent_);
            }

            // The last intent becomes the chooser's main target and the rest go in as initial
            // intents, e.g. handlers A, B, C give a chooser for C with A and B added, so all three
            // appear once.
            Intent chooserIntent_ = Intent.createChooser(intents.remove(intents.size() - 1), getString(R.string.select_app_to_share));
            chooserIntent_.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));
            return chooserIntent_;
        }
        return null;
    }

    public void shareToWhatsapp() {
        // Installation is checked first rather than catching ActivityNotFoundException; when it is
        // missing, a long toast asks the user to install the app.
        boolean isAppInstalled = AppUtils.isPackageInstalled(activity, "com.whatsapp");
        if (isAppInstalled) {
            dismiss();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(base64Image));
            shareIntent.setPackage("com.whatsapp");
            activity.startActivity(shareIntent);
        } else {
            Toast.makeText(activity, R.string.please_install_whatsapp, Toast.LENGTH_LONG).show();
        }
    }
}
