/*
 * Builds a popup from the add-bank-card layout whose image view dismisses it when tapped; no other
 * view in it gets a listener here.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.view.View;

import com.no9.tzoba.R;

import razerdp.basepopup.BasePopupWindow;

public class AddBankCardPopup extends BasePopupWindow{
    public AddBankCardPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_add_bank_card);
        v.findViewById(R.id.pop_add_bank_card_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The returned view becomes the popup's content.
        return v;
    }
}
