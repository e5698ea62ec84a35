/*
 * Collects one work-experience entry (company name, position, a tenure picked from a list, and a
 * free-text description edited in a separate activity) and posts it as a CompleteResumeEvent
 * tagged 2 once every field is filled. Picker choices and final values gather in one shared map.
 * The picker callback writes the tenure index under "workTime", and the next button checks that
 * key and then adds the text fields. The description goes out to DescribeWorkActivity and comes
 * back through onActivityResult, which caches it in workDescribe for the final check. Clicks reach
 * onClick through the matching _ViewBinding class.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.app.Constant;
import com.no9.tzoba.app.utils.InputUtil;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.ui.activity.DescribeWorkActivity;
import com.no9.tzoba.mvp.ui.customview.CustomStringsPickerPopWin;
import com.no9.tzoba.mvp.ui.event.CompleteResumeEvent;

import java.util.HashMap;

/**
 *
 * 填写工作经验
 */
public class CompleteJobFragment extends BaseFragment {

    @BindView(R.id.act_et_complete_school)
    EditText actEtCompleteSchool;
    @BindView(R.id.act_complete_user_major_tv)
    EditText actCompleteUserMajorTv;
    @BindView(R.id.act_complete_user_graduate_tv)
    TextView actCompleteUserGraduateTv;
    @BindView(R.id.act_complete_describe_tv)
    TextView actCompleteDescribeTv;
    /**
     * Last description returned by DescribeWorkActivity; it is null until the first result, and
     * the next button treats that like empty text.
     */
    private String workDescribe;


    /**
     * Raw map shared by the picker callback and the next button; it holds the tenure index under
     * "workTime" and, after validation, the text fields.
     */
    private HashMap hashMap;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public View initView(@NonNull LayoutInflater inflater,@Nullable  ViewGroup container,@Nullable  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_complete_job,null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Creates the map only once, so picks made earlier survive a repeat call.
        if (hashMap==null){
            hashMap=new HashMap();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @OnClick({R.id.act_complete_user_graduate, R.id.act_complete_user_describe_linear,R.id.act_complete_user_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_complete_user_graduate:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(getActivity());
                }
                customStringPick("请选择工作年限", Constant.WORK_TIME, actCompleteUserGraduateTv,"workTime");
                break;
            case R.id.act_complete_user_describe_linear:
                Intent intent = new Intent(getActivity(), DescribeWorkActivity.class);
                // Passes the current description, which is null on first use, so the editing
                // screen can start from it.
                intent.putExtra("describe_work", workDescribe);
                startActivityForResult(intent, 1);
                break;
            case R.id.act_complete_user_next_btn:
                //发送数据
                String companyName=actEtCompleteSchool.getText().toString();
                // Checks run in form order and stop at the first gap, so one toast shows at a time
                // and nothing is added to the map or posted until all four pass.
                if (TextUtils.isEmpty(companyName)){
                    ToastUtils.toast(getActivity(),"请填写公司名称");
                    return;
                }
                String workPost=actCompleteUserMajorTv.getText().toString();
                if (TextUtils.isEmpty(workPost)){
                    ToastUtils.toast(getActivity(),"请填写职位");
                    return;
                }
                if (!hashMap.containsKey("workTime")){
                    ToastUtils.toast(getActivity(),"请选择在职时间");
                    return;
                }
                if (TextUtils.isEmpty(workDescribe)){
                    ToastUtils.toast(getActivity(),"请描述你的工作或者职责");
                    return;
                }
                hashMap.put("companyName",companyName);
                hashMap.put("workPost",workPost);
                // Line separators become <br/> and ASCII commas become full-width commas; with a
                // \n separator, "a,b\nc" becomes "a，b<br/>c".
                String remark = workDescribe.replaceAll(System.getProperty("line.separator"), "<br/>")
                        .replaceAll(",", "，");
                hashMap.put("remark",remark);
                EventBusManager.getInstance().post(new CompleteResumeEvent(2,hashMap));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 is read; any other result leaves the cached description and its
        // label unchanged.
        if (1==resultCode){
            workDescribe=data.getStringExtra("describe_work");
            actCompleteDescribeTv.setText(workDescribe);
        }
    }

    /**
     * 自定义数组选择器
     */
    private void customStringPick(String textCancel, String[] chose, final TextView tv,String field) {
        // The callback's field parameter shadows the method argument, so the map key comes from
        // the value the picker reports back, which it received through field(field).
        CustomStringsPickerPopWin pickerPopWin = new CustomStringsPickerPopWin.Builder(
                getActivity(), new CustomStringsPickerPopWin.OnTimePickListener() {
            @Override
            public void onTimePickCompleted(int pos, String selected, String field) {
                tv.setText(selected);
                // Stores the zero-based position in the list, while the text view shows the label.
                hashMap.put(field, pos);
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel(textCancel) //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .field(field)
                .customStringArray(chose)
                .colorCancel(Color.parseColor("#000000")) //color of cancel button
                .colorConfirm(Color.parseColor("#000000"))//color of confirm button
                .build();
        pickerPopWin.showPopWin(getActivity());
    }
}
