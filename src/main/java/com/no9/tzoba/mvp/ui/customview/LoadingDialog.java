/*
 * Shows the dialog_loading layout as a dialog that Back and outside touches cannot close, so it
 * stays up until code dismisses it.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.no9.tzoba.R;

/** A modal loading indicator. */
public class LoadingDialog extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }
}
