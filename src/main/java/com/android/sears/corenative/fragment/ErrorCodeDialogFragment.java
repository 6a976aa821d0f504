/*
 * Dialog whose title goes on the Dialog window and whose message goes into a bound layout with an
 * OK button. The title and message are in the arguments bundle, while the click listener is kept
 * only as an instance field. The OK button runs the caller's listener, and this class never
 * dismisses itself.
 */
package com.android.sears.corenative.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.android.jellyfish.lib.databinding.ErrorDialogBinding;

/**
 * A titled error message with an OK button (id ok_btn); the caller's click listener handles OK,
 * usually by dismissing the dialog.
 */
public class ErrorCodeDialogFragment extends DialogFragment {

    /**
     * Argument key for the dialog title.
     */
    private static final String TITLE = "title";
    /**
     * Argument key for the message shown in errortext.
     */
    private static final String MESSAGE = "message";

    /**
     * Set only in newInstance and not part of the arguments bundle, so it exists only on the
     * instance built there.
     */
    private View.OnClickListener clickListener;

    public static ErrorCodeDialogFragment newInstance(String title, String message, View.OnClickListener clickListener) {
        ErrorCodeDialogFragment fragment = new ErrorCodeDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        fragment.setArguments(args);
        fragment.clickListener = clickListener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title is read from the arguments and set on the window rather than in the layout.
        dialog.setTitle(getArguments().getString(TITLE));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ErrorDialogBinding binding = ErrorDialogBinding.inflate(inflater, container, false);
        binding.errortext.setText(getArguments().getString(MESSAGE));
        // Uses the platform's own OK string, which follows the device language.
        binding.okBtn.setText(android.R.string.ok);
        // The listener is passed straight to the button, so dismissing is up to the caller's
        // listener.
        binding.okBtn.setOnClickListener(clickListener);
        return binding.getRoot();
    }
}
