package com.pelritro.easydecision;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows the option that was picked.
 */
public class ShowEndDialogFragment extends DialogFragment {

    public static ShowEndDialogFragment newInstance(String des) {
        Bundle args = new Bundle();
        args.putString("des", des);
        ShowEndDialogFragment fragment = new ShowEndDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.result)
                .setMessage(requireArguments().getString("des"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
