/*
 * Education step of a resume form: two text fields and two pop-up pickers fill a shared HashMap,
 * and the next button validates it and posts it as a step-1 CompleteResumeEvent through
 * EventBusManager. Picker callbacks write the education level and graduation date into the map
 * when chosen, while school and major are copied in only at submit. The map must exist before any
 * click, which initData ensures, and it keeps values across submissions.
 */
package com.no9.tzoba.mvp.ui.fragment;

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
import com.no9.tzoba.mvp.ui.customview.CustomStringsPickerPopWin;
import com.no9.tzoba.mvp.ui.customview.DatePickerPopWin;
import com.no9.tzoba.mvp.ui.event.CompleteResumeEvent;

import java.util.Calendar;
import java.util.HashMap;

public class CompleteEducationFragment extends BaseFragment {

    @BindView(R.id.act_et_complete_school)
    EditText actEtCompleteSchool;
    @BindView(R.id.act_et_complete_major)
    EditText actEtCompleteMajor;
    @BindView(R.id.act_complete_user_degree_tv)
    TextView actCompleteUserDegreeTv;
    @BindView(R.id.act_complete_user_graduate_tv)
    TextView actCompleteUserGraduateTv;
    /**
     * Null until initData runs; afterwards holds education (Integer) and endTime (String), plus
     * schoolName and major after a valid submit.
     */
    private HashMap hashMap = null;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_complete_education, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Creates the map only once, so a second initData call keeps values picked earlier.
        if (hashMap == null) {
            hashMap = new HashMap();
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }


    @OnClick({R.id.act_complete_user_degree, R.id.act_complete_user_graduate, R.id.act_complete_user_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_complete_user_degree:
                // Hides the soft keyboard only on releases before API 28 (P), before the picker
                // opens.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(getActivity());
                }
                customStringPick("请选择学历", Constant.DEGREES, actCompleteUserDegreeTv, "education");
                break;
            case R.id.act_complete_user_graduate:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(getActivity());
                }
                showDatePicker("请选择毕业时间");
                break;
            case R.id.act_complete_user_next_btn:

                // Checks run in order school, major, education, end time; the first gap shows one
                // toast and returns, so nothing is posted until all four are present.
                String schoolName = actEtCompleteSchool.getText().toString();
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.toast(getContext(), "请填写学校");
                    return;
                }
                String major = actEtCompleteMajor.getText().toString();
                if (TextUtils.isEmpty(major)) {
                    ToastUtils.toast(getContext(), "请填写专业");
                    return;
                }
                // Education and end time exist only as map keys written by the picker callbacks,
                // so an untouched picker leaves its key absent.
                if (!hashMap.containsKey("education")) {
                    ToastUtils.toast(getActivity(), "请选择最高学历");
                    return;
                }
                if (!hashMap.containsKey("endTime")) {
                    ToastUtils.toast(getActivity(), "请选择毕业时间");
                    return;
                }
                // Text values are stored only after validation, overwriting any from an earlier
                // submit.
                hashMap.put("schoolName", schoolName);
                hashMap.put("major", major);
                // Posts this same map instance, not a copy, so later picks or submits change what
                // subscribers holding the event see.
                EventBusManager.getInstance().post(new CompleteResumeEvent(1, hashMap));
                break;
            default:
                break;
        }
    }

    /**
     * @param field 选择类型,不同类型传入不同的值
     */
    private void customStringPick(String title, String[] item, final TextView tv, String field) {
        // Builds and shows a string picker with the title as its cancel text; a selection writes a
        // 1-based level, e.g. the first entry at index 0 stores 1 and the third stores 3.
        CustomStringsPickerPopWin customStringpicker = new CustomStringsPickerPopWin.
                Builder(getActivity(), new CustomStringsPickerPopWin.OnTimePickListener() {
            @Override
            public void onTimePickCompleted(int index, String selected, final String field) {
                tv.setText(selected);
                // Stored as an Integer index + 1, so level values start at 1 and 0 never appears.
                hashMap.put("education", index + 1);
            }
        })
                .textConfirm("确定")//text of confirm button
                .textCancel(title)//text of cancel button
                .btnTextSize(16)//button text size
                .viewTextSize(25)
                .field(field)
                .customStringArray(item)
                .colorCancel(Color.parseColor("#000000"))//color of cancel button
                .colorConfirm(Color.parseColor("#000000"))
                .build();
        customStringpicker.showPopWin(getActivity());
    }

    public void showDatePicker(String title) {
        // Shows a date picker limited to 1900 through the current calendar year, opening at
        // 1990-01-01.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(getActivity(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String thisTime) {
                // Keeps the picker's formatted thisTime string, not the separate year, month and
                // day ints, and shows the same text.
                hashMap.put("endTime", thisTime);
                actCompleteUserGraduateTv.setText(thisTime);
            }
        }).textConfirm("确定")
                .textCancel(title)
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(Color.parseColor("#000000"))
                .colorConfirm(Color.parseColor("#000000"))
                .minYear(1900)
                .maxYear(Calendar.getInstance().get(Calendar.YEAR))
                .dateChose("1990-01-01")
                .build();
        pickerPopWin.showPopWin(getActivity());
    }

}
