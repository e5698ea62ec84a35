/*
 * Binds the fragment's views after its layout is created. The constructor finds three required
 * views in the source layout and stores them in the fragment's fields. It also gives two views
 * debounced click listeners that forward to the fragment's onClick. unbind must follow the
 * constructor once: it clears the fragment fields and detaches both listeners, and a second call
 * throws.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class UserNoResumeFragment_ViewBinding implements Unbinder {
  private UserNoResumeFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View viewEditorResume;

  private View viewCreationResume;

  @UiThread
  public UserNoResumeFragment_ViewBinding(final UserNoResumeFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at bind time, and the quoted field name goes into the
    // error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.frag_user_deliver_name, "field 'tvName'", TextView.class);
    target.tvPostname = Utils.findRequiredViewAsType(source, R.id.frag_user_deliver_postname, "field 'tvPostname'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.frag_user_deliver_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frag_user_deliver_editor_resume, "method 'onClick'");
    viewEditorResume = view;
    // Debouncing drops a click that follows another too quickly, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_creation_resume, "method 'onClick'");
    viewCreationResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNoResumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the other fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.tvName = null;
    target.tvPostname = null;
    target.ivAvatar = null;

    viewEditorResume.setOnClickListener(null);
    viewEditorResume = null;
    viewCreationResume.setOnClickListener(null);
    viewCreationResume = null;
  }
}
