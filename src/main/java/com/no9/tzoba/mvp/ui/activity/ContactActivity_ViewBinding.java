/*
 * Fills ContactActivity's view fields by looking up ids under a root view, and routes the back
 * view's clicks to its onClick. Each lookup throws if the id is missing or the view is the wrong
 * type, and the quoted text names the field or method in that error. unbind clears everything and
 * can run only once.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.customview.LetterSlidBar;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View recommendBackView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // The window's decor view is used as the root, so this constructor must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.actContractSearchEd = Utils.findRequiredViewAsType(source, R.id.act_contract_search_ed, "field 'actContractSearchEd'", EditText.class);
    target.actContractRecycler = Utils.findRequiredViewAsType(source, R.id.act_contract_recycler, "field 'actContractRecycler'", RecyclerView.class);
    target.actContractSlideBar = Utils.findRequiredViewAsType(source, R.id.act_contract_slide_bar, "field 'actContractSlideBar'", LetterSlidBar.class);
    target.actContactRel = Utils.findRequiredViewAsType(source, R.id.act_contact_rel, "field 'actContactRel'", RelativeLayout.class);
    target.actContractLetter = Utils.findRequiredViewAsType(source, R.id.act_contract_letter, "field 'actContractLetter'", TextView.class);
    // The back view has no field in the activity, so it is kept here only to remove its listener
    // in unbind.
    view = Utils.findRequiredView(source, R.id.act_recommend_back, "method 'onClick'");
    recommendBackView = view;
    // The debouncing listener ignores clicks until it re-enables itself on the main thread, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actContractSearchEd = null;
    target.actContractRecycler = null;
    target.actContractSlideBar = null;
    target.actContactRel = null;
    target.actContractLetter = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    recommendBackView.setOnClickListener(null);
    recommendBackView = null;
  }
}
