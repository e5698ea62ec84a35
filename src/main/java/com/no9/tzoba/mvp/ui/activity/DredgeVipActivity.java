/*
 * Lets the user choose between a 30-day and a 90-day membership, highlights the chosen option, and
 * hands the day count to the payment screen. Tapping an option row calls selectOrder, which
 * updates the check icons, the background selection and orderNum together. Submit forwards
 * orderNum, and any action from the launching Intent, to PayOrderActivity under request code 100.
 * A RESULT_OK from payment is passed back to this screen's own caller, and the screen then closes.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;

public class DredgeVipActivity extends TzobaBaseActivity {

    @BindView(R.id.act_dredge_monthly_iv)
    ImageView actDredgeMonthlyIv;
    @BindView(R.id.act_dredge_quarter_iv)
    ImageView actDredgeQuarterIv;
    @BindView(R.id.act_dredge_month_bg)
    ImageView actDredgeMonthlyBg;
    @BindView(R.id.act_dredge_quarter_bg)
    ImageView actDredgeQuarterBg;

    /**
     * Copied from the launching Intent in initData and forwarded to the payment screen only when
     * it is non-empty.
     */
    private String action;
    /**
     * Number of days sent as "order_total": 30 for the monthly option and 90 for the quarterly
     * one. The default matches the monthly background that initData selects.
     */
    private int orderNum = 30;//默认时长为一个月30天


    @OnClick({R.id.act_dredge_back, R.id.act_dredge_submit, R.id.act_dredge_quarter_rel, R.id.act_dredge_monthly_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_dredge_back://返回
                finish();
                break;
            case R.id.act_dredge_monthly_rel://选择月vip
                selectOrder(true);
                break;
            case R.id.act_dredge_quarter_rel://选择季度vip
                selectOrder(false);
                break;
            case R.id.act_dredge_submit://提交订单 跳转到支付界面
                Intent intent = new Intent(this, PayOrderActivity.class);
                // When the action is null or empty, the payment Intent is sent with no action at
                // all.
                if (!TextUtils.isEmpty(action)) {
                    intent.setAction(action);
                }
                intent.putExtra("order_total", orderNum);
                // Request code 100 must match the check in onActivityResult, or a completed
                // payment will not close this screen.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK (for example backing out of
        // payment), leaves this screen open so the user can choose again.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_dredge_vip;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        action = getIntent().getAction();

        // Only the backgrounds are set here. The check icons keep their layout visibility until
        // the first selectOrder call.
        actDredgeMonthlyBg.setSelected(true);
        actDredgeQuarterBg.setSelected(false);
    }


    /**
     * 方法名     ：selectOrder
     * 方法的功能 ：根据条件判断是选择月会员还是季度会员
     * 参数      ：monthly是否选择的是月会员
     * 返回值：无
     */
    public void selectOrder(boolean monthly) {
        // Each branch sets both options, so only one is ever selected after a tap. For example,
        // tapping the quarterly row shows its icon, hides the monthly one and sets orderNum to 90.
        if (monthly) {
            actDredgeMonthlyIv.setVisibility(View.VISIBLE);
            actDredgeMonthlyBg.setSelected(true);

            actDredgeQuarterBg.setSelected(false);
            actDredgeQuarterIv.setVisibility(View.GONE);
            orderNum = 30;
        } else {
            actDredgeMonthlyIv.setVisibility(View.GONE);
            actDredgeMonthlyBg.setSelected(false);
            actDredgeQuarterBg.setSelected(true);
            actDredgeQuarterIv.setVisibility(View.VISIBLE);
            orderNum = 90;
        }
    }
}
