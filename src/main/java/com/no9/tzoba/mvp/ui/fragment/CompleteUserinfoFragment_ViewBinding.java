/*
 * Connects CompleteUserinfoFragment to its inflated layout. The constructor finds nine views by id
 * and type and assigns them to the fragment's fields. It then gives seven clickable views a
 * listener that forwards each click to the fragment's single onClick, which switches on the view
 * id. unbind undoes both steps and may run only once.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class CompleteUserinfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; that null is what detects a second unbind.
   */
  private CompleteUserinfoFragment target;

  /**
   * Each click view is held so unbind can remove its listener.
   */
  private View view7f08005a;

  private View view7f080056;

  private View view7f08004a;

  private View view7f080058;

  private View view7f080054;

  private View view7f080048;

  private View view7f080053;

  @UiThread
  public CompleteUserinfoFragment_ViewBinding(CompleteUserinfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the source view, so a renamed or removed
    // layout view fails at bind time rather than at first use.
    target.actCompleteAvatarIv = Utils.findRequiredViewAsType(source, R.id.act_complete_avatar_iv, "field 'actCompleteAvatarIv'", ImageView.class);
    target.actCompleteNameTv = Utils.findRequiredViewAsType(source, R.id.act_complete_name_tv, "field 'actCompleteNameTv'", TextView.class);
    target.actEtCompleteName = Utils.findRequiredViewAsType(source, R.id.act_et_complete_name, "field 'actEtCompleteName'", EditText.class);
    target.actEtCompleteJob = Utils.findRequiredViewAsType(source, R.id.act_et_complete_job, "field 'actEtCompleteJob'", EditText.class);
    target.actCompleteUserSexTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_sex_tv, "field 'actCompleteUserSexTv'", TextView.class);
    target.actCompleteUserBirthTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_birth_tv, "field 'actCompleteUserBirthTv'", TextView.class);
    target.actCompleteUserWorkdateTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_workdate_tv, "field 'actCompleteUserWorkdateTv'", TextView.class);
    target.actCompleteSalaryTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_salar_tv, "field 'actCompleteSalaryTv'", TextView.class);
    target.actCompleteUserAddressTv = Utils.findRequiredViewAsType(source, R.id.act_complete_user_address_tv, "field 'actCompleteUserAddressTv'", TextView.class);
    // The avatar row is wired first; wiring order does not change behaviour, since every listener
    // calls the same onClick.
    view = Utils.findRequiredView(source, R.id.act_complete_userinfo_avatar_linear, "method 'onClick'");
    view7f08005a = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled, which
    // keeps a quick double tap from opening two pickers or posting the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_sex, "method 'onClick'");
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_birth, "method 'onClick'");
    view7f08004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_workdate, "method 'onClick'");
    view7f080058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_salar, "method 'onClick'");
    view7f080054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_complete_user_address, "method 'onClick'");
    view7f080048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button uses the same forwarding, and onClick tells it apart by id.
    view = Utils.findRequiredView(source, R.id.act_complete_user_next_btn, "method 'onClick'");
    view7f080053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserinfoFragment target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views once they are released; code that
    // touches them after unbind will find null.
    target.actCompleteAvatarIv = null;
    target.actCompleteNameTv = null;
    target.actEtCompleteName = null;
    target.actEtCompleteJob = null;
    target.actCompleteUserSexTv = null;
    target.actCompleteUserBirthTv = null;
    target.actCompleteUserWorkdateTv = null;
    target.actCompleteSalaryTv = null;
    target.actCompleteUserAddressTv = null;

    // Removing each listener drops the closure that references the fragment; the stored view field
    // is then cleared.
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f08004a.setOnClickListener(null);
    view7f08004a = null;
    view7f080058.setOnClickListener(null);
    view7f080058 = null;
    view7f080054.setOnClickListener(null);
    view7f080054 = null;
    view7f080048.setOnClickListener(null);
    view7f080048 = null;
    view7f080053.setOnClickListener(null);
    view7f080053 = null;
  }
}
