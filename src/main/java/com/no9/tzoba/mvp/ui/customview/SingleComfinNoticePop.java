/*
 * Shows a centred notice dialog with one message line and one button whose text can be changed;
 * tapping that button dismisses the dialog.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.no9.tzoba.R;

import razerdp.basepopup.BasePopupWindow;

public class SingleComfinNoticePop extends BasePopupWindow implements View.OnClickListener {
    private TextView tvContent;
    private TextView tvComfin;


    public SingleComfinNoticePop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_single_notice);

        tvContent = view.findViewById(R.id.pop_notice_content);
        tvComfin = view.findViewById(R.id.pop_notice_confim);
        tvComfin.setOnClickListener(this);
        return view;
    }

    /**
     * Both setters write to views assigned in onCreateContentView, so that method must have run
     * before either setter is called.
     */
    public void setContent(String content){
        tvContent.setText(content);
    }

    public void setComfin(String comfin){
        tvComfin.setText(comfin);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


}
