package com.tortarex.main.tortarex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that a newer app version is out. The argument "isHardUpdate" decides whether
 * the update can be put off: a hard update offers only the store button and stays open, a soft
 * update can be closed with "Later". The text is the "whats new" message SplashScreen stored.
 */
public class UpdateAppDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isHardUpdate = getArguments() != null && getArguments().getBoolean("isHardUpdate", false);
        String message = requireContext().getSharedPreferences(getString(R.string.update_available),
                Context.MODE_PRIVATE).getString("updateMessage", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Update available");
        builder.setMessage(TextUtils.isEmpty(message)
                ? "A new version of the app is available." : AppUtils.fromHtml(message));
        // The listener is set again in onStart so that a hard update keeps the dialog open.
        builder.setPositiveButton("Update", null);
        if (!isHardUpdate) builder.setNegativeButton("Later", (dialog, which) -> dismiss());
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) return;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> openStore());
    }

    private void openStore() {
        try {
            String packageName = requireContext().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            if (intent.resolveActivity(requireContext().getPackageManager()) == null) {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            }
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
