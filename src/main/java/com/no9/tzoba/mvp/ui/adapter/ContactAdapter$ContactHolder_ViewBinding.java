/*
 * ButterKnife binding for ContactHolder. The constructor finds the name and phone TextViews in the
 * item view and assigns them to the holder's fields, and unbind sets them back to null.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class ContactAdapter$ContactHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ContactHolder target;

  @UiThread
  public ContactAdapter$ContactHolder_ViewBinding(ContactAdapter.ContactHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView. The quoted field text is used in
    // that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_contact_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAdapter.ContactHolder target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
  }
}
