/*
 * Presents a notice popup prompting the user to complete a resume, with scale-in and scale-out
 * animations. Its close button only dismisses; its main button opens CompleteResumeActivity from
 * the stored context and then dismisses. Outside-touch dismissal is forced off by overriding its
 * setter.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.activity.CompleteResumeActivity;

import razerdp.basepopup.BasePopupWindow;

public class CompleteResumePopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Kept so the button can start the activity; the base class receives the same context.
     */
    private Context context;

    public CompleteResumePopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_notice_complete);
        v.findViewById(R.id.pop_notice_complete_close).setOnClickListener(this);
        v.findViewById(R.id.pop_notice_complete_btn).setOnClickListener(this);
        return v;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allowDismissWhenTouchOutside) {
        // Whatever value callers pass, false is forwarded, so this setter can never turn
        // outside-touch dismissal on.
        return super.setAllowDismissWhenTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pop_notice_complete_close:
                dismiss();
                break;
            case R.id.pop_notice_complete_btn:
                context.startActivity(new Intent(context, CompleteResumeActivity.class));
                dismiss();
                break;
        }
    }
}
