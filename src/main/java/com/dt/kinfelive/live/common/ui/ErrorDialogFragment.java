/*
 * Builds an alert whose title is the errorMsg argument, blank when no arguments were set. Its one
 * button dismisses the dialog and then finishes the hosting activity, so confirming the error ends
 * the screen.
 */
package com.dt.kinfelive.live.common.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Shows the "errorMsg" argument; OK closes the activity.
 */
public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelling the dialog, for example with back, only closes it; the activity is finished
        // only through the positive button.
        return new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(getArguments() == null ? "" : getArguments().getString("errorMsg"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                })
                .create();
    }
}
