/*
 * Callback interface with a single notification for when a dialog is dismissed.
 */
package com.torvitec.player.fragment.dialog;

public interface OnDialogDismissListener {
    void dialogDismiss();
}
