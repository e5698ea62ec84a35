package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View view7f080084;

  private View view7f080218;

  private View view7f080219;

  private View view7f08021e;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.actMessageTitle = Utils.findRequiredViewAsType(source, R.id.act_message_title, "field 'actMessageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_message_detail_back, "field 'actMessageDetailBack' and method 'onClick'");
    target.actMessageDetailBack = Utils.castView(view, R.id.act_message_detail_back, "field 'actMessageDetailBack'", ImageView.class);
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actMessageDetailContent = Utils.findRequiredViewAsType(source, R.id.act_message_detail_content, "field 'actMessageDetailContent'", TextView.class);
    target.layoutMessageInterviewCompany = Utils.findRequiredViewAsType(source, R.id.layout_message_interview_company, "field 'layoutMessageInterviewCompany'", TextView.class);
    target.layoutInterviewContact = Utils.findRequiredViewAsType(source, R.id.layout_interview_contact, "field 'layoutInterviewContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_interview_phone, "field 'layoutInterviewPhone' and method 'onClick'");
    target.layoutInterviewPhone = Utils.castView(view, R.id.layout_interview_phone, "field 'layoutInterviewPhone'", TextView.class);
    view7f08021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutInterviewAddress = Utils.findRequiredViewAsType(source, R.id.layout_interview_address, "field 'layoutInterviewAddress'", TextView.class);
    target.layoutInterviewDate = Utils.findRequiredViewAsType(source, R.id.layout_interview_date, "field 'layoutInterviewDate'", TextView.class);
    target.layoutInterviewRemark = Utils.findRequiredViewAsType(source, R.id.layout_interview_remark, "field 'layoutInterviewRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_btn_cancel, "field 'layoutBtnCancel' and method 'onClick'");
    target.layoutBtnCancel = Utils.castView(view, R.id.layout_btn_cancel, "field 'layoutBtnCancel'", TextView.class);
    view7f080218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_btn_comfin, "field 'layoutBtnComfin' and method 'onClick'");
    target.layoutBtnComfin = Utils.castView(view, R.id.layout_btn_comfin, "field 'layoutBtnComfin'", TextView.class);
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearInterview = Utils.findRequiredViewAsType(source, R.id.act_message_interview, "field 'linearInterview'", LinearLayout.class);
    target.tvInterStatus = Utils.findRequiredViewAsType(source, R.id.layout_btn_status, "field 'tvInterStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMessageTitle = null;
    target.actMessageDetailBack = null;
    target.actMessageDetailContent = null;
    target.layoutMessageInterviewCompany = null;
    target.layoutInterviewContact = null;
    target.layoutInterviewPhone = null;
    target.layoutInterviewAddress = null;
    target.layoutInterviewDate = null;
    target.layoutInterviewRemark = null;
    target.layoutBtnCancel = null;
    target.layoutBtnComfin = null;
    target.linearInterview = null;
    target.tvInterStatus = null;

    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f08021e.setOnClickListener(null);
    view7f08021e = null;
    view7f080218.setOnClickListener(null);
    view7f080218 = null;
    view7f080219.setOnClickListener(null);
    view7f080219 = null;
  }
}
