package com.tortarex.main.tortarex.utils;

/**
 * Told when the user confirms a permission explanation dialog.
 */
public interface PermissionCallback {

    void onConfirm();
}
