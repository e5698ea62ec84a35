/*
 * Collects the personal part of a résumé (avatar, name, sex, birth date, years of work, wanted
 * post, expected salary and current address) and posts it as a CompleteResumeEvent tagged 0. Each
 * picker writes its choice into one shared map under a fixed key. The next button checks those
 * keys and the text fields in form order, then adds the avatar path, name and post. The avatar
 * comes from ImageGridActivity: selectPhoto configures the shared ImagePicker and starts it with
 * request code 110, and onActivityResult keeps the first returned path.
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
import android.widget.ImageView;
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
import com.no9.tzoba.app.utils.GlideImageLoader;
import com.no9.tzoba.app.utils.InputUtil;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.model.entity.ImageItem;
import com.no9.tzoba.mvp.ui.activity.ImageGridActivity;
import com.no9.tzoba.mvp.ui.customview.CropImageView;
import com.no9.tzoba.mvp.ui.customview.CustomStringsPickerPopWin;
import com.no9.tzoba.mvp.ui.customview.DatePickerPopWin;
import com.no9.tzoba.mvp.ui.event.CompleteResumeEvent;
import com.no9.tzoba.mvp.ui.holder.ImagePicker;

import java.util.ArrayList;
import java.util.HashMap;

public class CompleteUserinfoFragment extends BaseFragment {
    @BindView(R.id.act_complete_avatar_iv)
    ImageView actCompleteAvatarIv;
    @BindView(R.id.act_complete_name_tv)
    TextView actCompleteNameTv;
    @BindView(R.id.act_et_complete_name)
    EditText actEtCompleteName;
    @BindView(R.id.act_et_complete_job)
    EditText actEtCompleteJob;
    @BindView(R.id.act_complete_user_sex_tv)
    TextView actCompleteUserSexTv;
    @BindView(R.id.act_complete_user_birth_tv)
    TextView actCompleteUserBirthTv;
    @BindView(R.id.act_complete_user_workdate_tv)
    TextView actCompleteUserWorkdateTv;
    @BindView(R.id.act_complete_user_salar_tv)
    TextView actCompleteSalaryTv;
    @BindView(R.id.act_complete_user_address_tv)
    TextView actCompleteUserAddressTv;
    /**
     * Raw map filled by the pickers: "sex", "workYear" and "salary" hold Integer values, while
     * "address" and "birthday" hold strings.
     */
    private HashMap hashMap;
    /**
     * Stays null until the first photo selection, which configures the shared picker once for this
     * fragment instance.
     */
    private ImagePicker imagePicker;
    /**
     * Path of the chosen avatar image; while it is null or empty, the next button stops at its
     * first check.
     */
    private String avatarPath;



    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public View initView(@NonNull LayoutInflater inflater,@Nullable  ViewGroup container,@Nullable  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_complete_userinfo,null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Created only once, so picks made earlier survive a repeat call.
        if (hashMap==null){
            hashMap=new HashMap();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @OnClick({R.id.act_complete_user_sex, R.id.act_complete_user_birth, R.id.act_complete_user_workdate, R.id.act_complete_user_salar, R.id.act_complete_user_address, R.id.act_complete_user_next_btn,R.id.act_complete_userinfo_avatar_linear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_complete_user_sex:
                // Below Android P the soft keyboard is hidden before a picker pops up; on P and
                // later it is left alone, and every picker case repeats this.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(getActivity());
                }
                customStringPick("请选择性别", Constant.SEX, actCompleteUserSexTv,"sex");
                break;
            case R.id.act_complete_user_birth:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(getActivity());
                }
                showDatePicker("请选择出生日期");
                break;
            case R.id.act_complete_user_workdate:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(getActivity());
                }
                customStringPick("请选择工作年限", Constant.WORK_TIME, actCompleteUserWorkdateTv,"workYear");
                break;
            case R.id.act_complete_user_salar:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(getActivity());
                }
                customStringPick("请选择期望薪资", Constant.SALARY, actCompleteSalaryTv,"salary");
                break;
            case R.id.act_complete_user_address:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(getActivity());
                }
                customStringPick("请选择现居地址", Constant.LIVE_ADDRESS, actCompleteUserAddressTv,"address");
                break;
            // Validation follows form order and stops at the first missing value with one toast;
            // for example, with an avatar and name but no sex chosen, only the sex prompt shows
            // and nothing is posted.
            case R.id.act_complete_user_next_btn:
                //发送数据
                if (TextUtils.isEmpty(avatarPath)){
                    ToastUtils.toast(getActivity(),"请选择你的头像");
                    return;
                }
                String name=actEtCompleteName.getText().toString();
                if (TextUtils.isEmpty(name)){
                    ToastUtils.toast(getActivity(),"请输入你的姓名");
                    return;
                }
                // Picker values are checked by key presence, since a key enters the map only when
                // a choice is confirmed.
                if (!hashMap.containsKey("sex")){
                    ToastUtils.toast(getActivity(),"请选择你的性别");
                    return;
                }
                if (!hashMap.containsKey("birthday")){
                    ToastUtils.toast(getActivity(),"请选择出生日期");
                    return;
                }
                if (!hashMap.containsKey("workYear")){
                    ToastUtils.toast(getActivity(),"请选择工作年限");
                    return;
                }
                String job=actEtCompleteJob.getText().toString();
                if (TextUtils.isEmpty(job)){
                    ToastUtils.toast(getActivity(),"请输入应聘岗位");
                    return;
                }
                if (!hashMap.containsKey("salary")){
                    ToastUtils.toast(getActivity(),"请选择期望薪资");
                    return;
                }
                if (!hashMap.containsKey("address")){
                    ToastUtils.toast(getActivity(),"请选择现居地址");
                    return;
                }
                // Avatar path, name and post join the map only after every check passes, so a
                // failed attempt leaves just the picker entries.
                hashMap.put("avatarPath",avatarPath);
                hashMap.put("fullName",name);
                hashMap.put("post",job);
                EventBusManager.getInstance().post(new CompleteResumeEvent(0,hashMap));
                break;

            case R.id.act_complete_userinfo_avatar_linear:
                selectPhoto();
                break;

            default:
                break;
        }
    }

    public  void selectPhoto() {
        // ImagePicker.getInstance() is shared, so these settings reach any other user of it; they
        // are applied only on this fragment's first call, but the activity is started every time.
        if (imagePicker == null) {
            //imagePicKer初始化
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());
            imagePicker.setShowCamera(true);
            imagePicker.setCrop(true);//单选裁剪
            imagePicker.setSaveRectangle(true); //裁剪后是否保存矩形图片
            imagePicker.setSelectLimit(1);//选择图片数量
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);
            imagePicker.setFocusWidth(800);//焦点宽度
            imagePicker.setFocusHeight(800);//焦点高度
            imagePicker.setOutPutX(1000);
            imagePicker.setOutPutY(1000);
        }
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        // Request code 110 is the one onActivityResult matches to read the avatar.
        startActivityForResult(intent, 110);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_ITEMS with non-null data is read. Anything else leaves avatarPath
        // unchanged.
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
          // Other request codes that arrive with the same result code are ignored.
          if (requestCode == 110) {
                //return result
                ArrayList<ImageItem> images =
                        (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
              // Only the first item is used, matching the select limit of 1 set in selectPhoto;
              // this path is what the next button checks first.
              avatarPath=images.get(0).path;
              // A new loader, as imagePicker is null in a fragment made again while the picker was open.
              new GlideImageLoader().displayImage(getActivity(),images.get(0).path,actCompleteAvatarIv,0,0);
          }
        }
    }

    /**
     * 自定义数组选择器
     */
    private void customStringPick(String textCancel, String[] chose, final TextView tv,String field) {
        // The callback's field parameter shadows the method argument, so the key comes from the
        // value the picker reports back, which it received through field(field).
        CustomStringsPickerPopWin pickerPopWin = new CustomStringsPickerPopWin.Builder(
                getActivity(), new CustomStringsPickerPopWin.OnTimePickListener() {
            @Override
            public void onTimePickCompleted(int pos, String selected, String field) {
                tv.setText(selected);
                // Address stores the label itself, while the other fields store a number.
                if ("address".equals(field)){
                    hashMap.put(field,selected);
                }else if ("salary".equals(field)){
                    // Two salary labels get fixed codes regardless of their list position: "30k以上"
                    // stores 5 and "20-30k" stores 6, so wherever "20-30k" sits, 6 is stored;
                    // every other salary stores its position.
                    if ("30k以上".equals(selected)){
                        hashMap.put(field,5);
                    }else if ("20-30k".equals(selected)){
                        hashMap.put(field,6);
                    }else {
                        hashMap.put(field,pos);
                    }
                }else {
                    // Sex and work years store the zero-based position in their list.
                    hashMap.put(field,pos);
                }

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

    /**
     * 年月日选择器
     */
    public void showDatePicker(String cancel) {

        // Birthday is stored as the picker's date string rather than the separate year, month and
        // day values, and the label shows that same string; only years within the range set below
        // can be chosen.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(
                getActivity(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                hashMap.put("birthday", dateDesc);
                actCompleteUserBirthTv.setText(dateDesc);
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel(cancel) //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#000000")) //color of cancel button
                .colorConfirm(Color.parseColor("#000000"))//color of confirm button
                .minYear(1940) //min year in loop
                .maxYear(2020) // max year in loop
                .dateChose("1990-01-01") // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(getActivity());
    }

}
