/*
 * Connects AddBankCardActivity's annotated fields to views in its layout and routes clicks on the
 * back, send-code and complete views to the activity's onClick. The constructor looks up each view
 * by id and assigns it, failing with an exception that names the field if a view is missing or of
 * the wrong type. unbind later clears those fields and detaches the three click listeners, using
 * the views kept in view7f080024, view7f08002a and view7f08002c.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AddBankCardActivity target;

    /**
     * These three are kept only so unbind can remove the listeners: view7f080024 is the back view,
     * view7f08002a the send-code button and view7f08002c the complete view.
     */
    private View view7f080024;
    private View view7f08002a;
    private View view7f08002c;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.actMessageTitle = Utils.findRequiredViewAsType(source, R.id.act_message_title, "field 'actMessageTitle'", TextView.class);
        // findRequiredView fails if the id is absent, and the description string goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.act_add_bank_back, "field 'actAddBankBack' and method 'onClick'");
        target.actAddBankBack = Utils.castView(view, R.id.act_add_bank_back, "field 'actAddBankBack'", ImageView.class);
        view7f080024 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.actAddBankCardholder = Utils.findRequiredViewAsType(source, R.id.act_add_bank_cardholder, "field 'actAddBankCardholder'", EditText.class);
        target.actAddBankIdentity = Utils.findRequiredViewAsType(source, R.id.act_add_bank_identity, "field 'actAddBankIdentity'", EditText.class);
        target.actAddBankBankCardNum = Utils.findRequiredViewAsType(source, R.id.act_add_bank_bank_card_num, "field 'actAddBankBankCardNum'", EditText.class);
        target.actAddBankOpeningBank = Utils.findRequiredViewAsType(source, R.id.act_add_bank_opening_bank, "field 'actAddBankOpeningBank'", TextView.class);
        target.actAddBankPhoneNum = Utils.findRequiredViewAsType(source, R.id.act_add_bank_phone_num, "field 'actAddBankPhoneNum'", EditText.class);
        target.actAddBankAuthTv = Utils.findRequiredViewAsType(source, R.id.act_add_bank_auth_tv, "field 'actAddBankAuthTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_add_bank_send_authcode, "field 'actAddBankSendAuthcode' and method 'onClick'");
        target.actAddBankSendAuthcode = Utils.castView(view, R.id.act_add_bank_send_authcode, "field 'actAddBankSendAuthcode'", Button.class);
        view7f08002a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.actAddBankAuthcode = Utils.findRequiredViewAsType(source, R.id.act_add_bank_authcode, "field 'actAddBankAuthcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.act_addbank_complete, "field 'actAddbankComplete' and method 'onClick'");
        target.actAddbankComplete = Utils.castView(view, R.id.act_addbank_complete, "field 'actAddbankComplete'", TextView.class);
        view7f08002c = view;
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
        AddBankCardActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actMessageTitle = null;
        target.actAddBankBack = null;
        target.actAddBankCardholder = null;
        target.actAddBankIdentity = null;
        target.actAddBankBankCardNum = null;
        target.actAddBankOpeningBank = null;
        target.actAddBankPhoneNum = null;
        target.actAddBankAuthTv = null;
        target.actAddBankSendAuthcode = null;
        target.actAddBankAuthcode = null;
        target.actAddbankComplete = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        view7f080024.setOnClickListener(null);
        view7f080024 = null;
        view7f08002a.setOnClickListener(null);
        view7f08002a = null;
        view7f08002c.setOnClickListener(null);
        view7f08002c = null;
    }
}
