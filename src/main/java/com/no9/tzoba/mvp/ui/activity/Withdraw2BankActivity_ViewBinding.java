/*
 * Binds a Withdraw2BankActivity to its layout. The two-argument constructor finds the title, back
 * icon, balance, bank icon, bank name, card number, submit view and amount input by id, and stores
 * them in the activity's fields. It forwards clicks on back and submit to the activity's onClick,
 * which switches on the id. unbind may be called once; it nulls all eight fields and removes both
 * listeners.
 */
package com.no9.tzoba.mvp.ui.activity;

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

public class Withdraw2BankActivity_ViewBinding implements Unbinder {
  private Withdraw2BankActivity target;

  /**
   * Held here so unbind can remove the listeners even after the activity's fields are nulled.
   */
  private View actAddBankBackView;
  private View actWithdrawSubmitView;

  @UiThread
  public Withdraw2BankActivity_ViewBinding(Withdraw2BankActivity target) {
    // The search root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Withdraw2BankActivity_ViewBinding(final Withdraw2BankActivity target, View source) {
    this.target = target;

    View view;
    target.actMessageTitle = Utils.findRequiredViewAsType(source, R.id.act_message_title, "field 'actMessageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_add_bank_back, "field 'actAddBankBack' and method 'onClick'");
    target.actAddBankBack = Utils.castView(view, R.id.act_add_bank_back, "field 'actAddBankBack'", ImageView.class);
    actAddBankBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actWithdrawBalance = Utils.findRequiredViewAsType(source, R.id.act_withdraw_balance, "field 'actWithdrawBalance'", TextView.class);
    target.actWithdrawBankCard = Utils.findRequiredViewAsType(source, R.id.act_withdraw_bank_card, "field 'actWithdrawBankCard'", ImageView.class);
    target.actWithdrawBankName = Utils.findRequiredViewAsType(source, R.id.act_withdraw_bank_name, "field 'actWithdrawBankName'", TextView.class);
    target.actWithdrawBankNum = Utils.findRequiredViewAsType(source, R.id.act_withdraw_bank_num, "field 'actWithdrawBankNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_withdraw_submit, "field 'actWithdrawSubmit' and method 'onClick'");
    // A view at this id that is not assignable to TextView fails here, with the field named in the
    // message.
    target.actWithdrawSubmit = Utils.castView(view, R.id.act_withdraw_submit, "field 'actWithdrawSubmit'", TextView.class);
    actWithdrawSubmitView = view;
    // The debounced listener means a fast double tap on submit reaches onClick, and so
    // submitApply, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actWithdrawEt = Utils.findRequiredViewAsType(source, R.id.act_withdraw_et, "field 'actWithdrawEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Withdraw2BankActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMessageTitle = null;
    target.actAddBankBack = null;
    target.actWithdrawBalance = null;
    target.actWithdrawBankCard = null;
    target.actWithdrawBankName = null;
    target.actWithdrawBankNum = null;
    target.actWithdrawSubmit = null;
    target.actWithdrawEt = null;

    actAddBankBackView.setOnClickListener(null);
    actAddBankBackView = null;
    actWithdrawSubmitView.setOnClickListener(null);
    actWithdrawSubmitView = null;
  }
}
