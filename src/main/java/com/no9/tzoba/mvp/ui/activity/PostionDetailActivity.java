/*
 * Screen that holds views for a job position's details: an image, job name, salary, company logo,
 * name and address, description, requirements and a RecyclerView. initView supplies the layout.
 * initData and setupActivityComponent have empty bodies, so the bound views show whatever the
 * layout declares. The binding class delivers taps on the back, share and deliver views to
 * onClick.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;

public class PostionDetailActivity extends TzobaBaseActivity {

    @BindView(R.id.act_position_detail_flash)
    ImageView actPositionDetailFlash;
    @BindView(R.id.act_position_detail_job_name)
    TextView actPositionDetailJobName;
    @BindView(R.id.act_position_detail_salary)
    TextView actPositionDetailSalary;
    @BindView(R.id.act_position_detail_radish_corn)
    TextView actPositionDetailRadishCorn;
    @BindView(R.id.act_position_detail_address_degree)
    TextView actPositionDetailAddressDegree;
    @BindView(R.id.act_position_detail_recycler)
    RecyclerView actPositionDetailRecycler;
    @BindView(R.id.act_position_company_logo)
    ImageView actPositionCompanyLogo;
    @BindView(R.id.act_position_company_name)
    TextView actPositionCompanyName;
    @BindView(R.id.act_position_company_people)
    TextView actPositionCompanyPeople;
    @BindView(R.id.act_position_detail_classify)
    TextView actPositionDetailClassify;
    @BindView(R.id.act_position_company_address)
    TextView actPositionCompanyAddress;
    @BindView(R.id.act_position_detail_describe)
    TextView actPositionDetailDescribe;
    @BindView(R.id.act_position_detail_require)
    TextView actPositionDetailRequire;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_postion_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * These three ids are bound only as click targets; none of them has a field in this class.
     */
    @OnClick({R.id.act_position_detail_back, R.id.act_position_detail_share, R.id.act_position_detail_deliver})
    public void onClick(View view) {
        // The binding passes the clicked view, so one switch on its id tells the three targets
        // apart; each case ends at break.
        switch (view.getId()) {
            case R.id.act_position_detail_back: // 返回
                break;
            case R.id.act_position_detail_share: // 分享
                break;
                case R.id.act_position_detail_deliver:
                break;
        }
    }
}
