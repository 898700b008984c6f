/*
 * Callback for a click on a dialog's view, carrying the clicked view and a bundle of data.
 */
package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.View;

public interface IDialogViewClickListener {
    void OnDialogViewClick(View v, Bundle data);
}
