/*
 * Subclasses name a layout and bind its views. onCreateView inflates the layout, drops the title
 * and applies isCancel; onStart then sizes the window to 85% of the screen width and places it
 * according to local. setLocal takes effect only if called before the dialog starts.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** A dialog with its own layout, placed at the centre or the bottom of the screen. */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Read in onStart, so it decides placement for the current showing.
     */
    private Local local = Local.CENTER;

    public void setLocal(Local local) {
        this.local = local;
    }

    /** Whether Back and touching outside close the dialog. */
    protected boolean isCancel() {
        return true;
    }

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature must be requested before the dialog's content is set, which is why
            // it is done while the view is being created.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setCancelable(isCancel());
        View view = inflater.inflate(getLayoutRes(), container, false);
        // bindView runs on the new view before it is attached, so subclasses can find and wire its
        // children there.
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On a 1080 px wide screen the dialog is 918 px wide, and its height follows the
            // content.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(local == Local.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    public void show(FragmentManager fragmentManager) {
        // Uses the subclass's simple name as the fragment tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    public void dismissDialog() {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    public enum Local {
        CENTER, BOTTOM
    }
}
