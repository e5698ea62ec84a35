/*
 * Runs the screen where a user fills in resume basics (name, sex, birthday, work years, expected
 * salary, address and job), changes the avatar and manages a grid of job photos. initData reads
 * the stored user id, shows a loading dialog and asks the presenter for the resume.
 * queryUserInfoSuccess fills the form on the first load (update false), and after any photo upload
 * or delete it rebuilds only the photo grid and avatar (update true). The pickers write their
 * choices into the sexType, workYear, salary, address and birthday fields. The save handler checks
 * those fields, where -1 or an empty string means not chosen, before it calls
 * presenter.updateUserInfo. Photos are picked through ImageGridActivity with request code 110 for
 * the avatar and 120 for an extra photo. Request code 200 marks a return from the membership
 * screen.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.Constant;
import com.no9.tzoba.app.utils.GlideImageLoader;
import com.no9.tzoba.app.utils.InputUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.CompleteUserInfoContact;
import com.no9.tzoba.mvp.model.entity.ImageItem;
import com.no9.tzoba.mvp.model.entity.PersonResumeBasicEntry;
import com.no9.tzoba.mvp.presenter.CompleteUserInfoPresenter;
import com.no9.tzoba.mvp.ui.adapter.AddMorePhotoAdapter;
import com.no9.tzoba.mvp.ui.customview.CropImageView;
import com.no9.tzoba.mvp.ui.customview.CustomStringsPickerPopWin;
import com.no9.tzoba.mvp.ui.customview.DatePickerPopWin;
import com.no9.tzoba.mvp.ui.customview.LoadingDialog;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.customview.NoticePopupWindow;
import com.no9.tzoba.mvp.ui.holder.ImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callback and as the listener the photo adapter calls for its add
 * and delete actions.
 */
public class CompleteUserInfoActivity extends TzobaBaseActivity implements CompleteUserInfoContact.View, AddMorePhotoAdapter.AddmorePhotoListener {
    @BindView(R.id.act_complete_avatar_iv)
    ImageView actCompleteAvatarIv;
    @BindView(R.id.act_complete_name_tv)
    TextView actCompleteNameTv;
    @BindView(R.id.act_et_complete_name)
    EditText actEtCompleteName;
    @BindView(R.id.act_complete_user_sex_tv)
    TextView actCompleteUserSexTv;
    @BindView(R.id.act_complete_user_birth_tv)
    TextView actCompleteUserBirthTv;
    @BindView(R.id.act_complete_user_workdate_tv)
    TextView actCompleteUserWorkdateTv;
    @BindView(R.id.act_complete_user_address_tv)
    TextView actCompleteUserAddressTv;
    @BindView(R.id.act_et_complete_job)
    EditText actEtCompleteJob;
    @BindView(R.id.act_complete_user_salar_tv)
    TextView actCompleteUserSalarTv;
    @BindView(R.id.act_complete_account_info_recycler)
    RecyclerView actCompleteAccountInfoRecycler;
    @BindView(R.id.act_add_more_photo_tv)
    TextView tvAddMore;
    private CompleteUserInfoPresenter presenter;
    private String userId;//用户id
    /**
     * -1 means no sex has been chosen yet, and save is refused while it stays -1; otherwise it
     * holds the picker position or the server value.
     */
    private int sexType = -1;//性别
    /**
     * Used both as a picker position and as an index into Constant.WORK_TIME when the server value
     * is shown; -1 blocks save.
     */
    private int workYear = -1;//工作年限
    /**
     * Normally the salary picker position, except that two labels map to fixed codes 5 and 6; -1
     * blocks save.
     */
    private int salary = -1;//工资范围
    /**
     * An empty string means unset, and save is refused until the address picker or the server
     * fills it.
     */
    private String address = "";//居住地址
    /**
     * Holds the date text from the date picker or the server, and it seeds the date picker's start
     * date when it is not empty.
     */
    private String birthday = "";//生日
    private LoadingDialog loadingDialog;
    private LoadingPopup loadingPopup;
    private ImagePicker imagePicker;
    /**
     * The exact list handed to the photo adapter; it may end with one blank bean that acts as the
     * add slot, so its size is one more than the real photo count.
     */
    private List<PersonResumeBasicEntry.DataBean.PersonImagesExtsBean> personImagesExts;
    //  0 free   1  vip
    private int userType;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_complete_account_info;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        SharedPreferencesHelper.getInstance(this);
        userId = SharedPreferencesHelper.get("id");
        presenter = new CompleteUserInfoPresenter(this);
        loadingDialog = new LoadingDialog();
        // The dialog is shown before the request goes out and is dismissed only by the query
        // callbacks with update false.
        loadingDialog.show(getSupportFragmentManager(), "loading");
        presenter.getPersonResumeInfo(userId, false);
        // Save, upload and delete progress use this popup rather than the dialog, and every
        // callback null-checks it before dismissing.
        loadingPopup = new LoadingPopup(this);
    }


    @OnClick({R.id.act_complete_account_back, R.id.act_complete_userinfo_avatar_linear,
            R.id.act_complete_user_sex, R.id.act_complete_user_birth, R.id.act_complete_user_workdate,
            R.id.act_complete_user_salar, R.id.act_complete_user_address, R.id.act_complete_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_complete_account_back:
                finish();
                break;
            //更換头像
            case R.id.act_complete_userinfo_avatar_linear:
                selectPhoto(true);
                break;
            //修改性别
            case R.id.act_complete_user_sex:
                // The soft keyboard is hidden here only below Android P, before the popup opens.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(this);
                }
                // The last argument is a tag that the picker hands back to its callback, and the
                // callback uses it to choose which state field to set.
                customStringPick("请选择性别", Constant.SEX, actCompleteUserSexTv, "sex");
                break;
            //选择生日
            case R.id.act_complete_user_birth:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(this);
                }
                showDatePicker("请选择出生日期");
                break;
            //选择年限
            case R.id.act_complete_user_workdate:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(this);
                }
                customStringPick("请选择工作年限", Constant.WORK_TIME, actCompleteUserWorkdateTv, "workYear");
                break;
            //选择期望工资
            case R.id.act_complete_user_salar:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(this);
                }
                customStringPick("请选择期望薪资", Constant.SALARY, actCompleteUserSalarTv, "salary");
                break;
            //选择居住地址
            case R.id.act_complete_user_address:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    InputUtil.hideInput(this);
                }
                customStringPick("请选择现居地址", Constant.LIVE_ADDRESS, actCompleteUserAddressTv, "address");
                break;
            //保存
            case R.id.act_complete_save:
                // The checks run in a fixed order: name, job, address, birthday, sex, work years,
                // salary. The first failure shows a toast and returns, so nothing is sent until
                // all seven are filled.
                String fullName = actEtCompleteName.getText().toString();
                if (TextUtils.isEmpty(fullName)) {
                    ToastUtils.toast(this, "请输入你的姓名");
                    return;
                }
                String jobName = actEtCompleteJob.getText().toString();
                if (TextUtils.isEmpty(jobName)) {
                    ToastUtils.toast(this, "请输入应聘岗位");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.toast(this, "请选择现居地址");
                    return;
                }
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.toast(this, "请选择出生年月");
                    return;
                }
                if (sexType == -1) {
                    ToastUtils.toast(this, "请选择你的性别");
                    return;
                }
                if (workYear == -1) {
                    ToastUtils.toast(this, "请选择工作年限");
                    return;
                }
                if (salary == -1) {
                    ToastUtils.toast(this, "请选择期望薪资");
                    return;
                }
                if (loadingPopup != null) {
                    loadingPopup.setContent("正在保存");
                    loadingPopup.showPopupWindow();
                }
                // The result arrives in updateUserInfoSuccess or updateUserInfoFailed, and both
                // dismiss the popup shown just above.
                presenter.updateUserInfo(userId, fullName, birthday, sexType, jobName, workYear, salary, address);
                break;
        }
    }

    @Override
    public void queryUserInfoSuccess(PersonResumeBasicEntry.DataBean basicInfo, boolean update) {
        // update is true only for the re-queries after a photo change, and those were preceded by
        // the popup rather than the dialog.
        if (loadingDialog != null && !update) {
            loadingDialog.dismiss();
        }
        userType = basicInfo.getUserType();
        personImagesExts = basicInfo.getPersonImagesExts();
        // From here on the list is non-null, so the adapter and the size checks in addMorePhoto
        // can rely on it.
        if (personImagesExts == null) {
            personImagesExts = new ArrayList<>();
        }
        // A blank bean is added as an add slot while the list is under the limit: 2 entries for
        // userType 0 and 5 otherwise. For example, a free user with 1 photo gets [photo, blank],
        // and with 2 photos no blank is added.
        if (userType == 0) {
            if (personImagesExts == null || personImagesExts.size() < 2) {
                personImagesExts.add(new PersonResumeBasicEntry.DataBean.PersonImagesExtsBean());
            }
        } else {
            if (personImagesExts == null || personImagesExts.size() < 5) {
                personImagesExts.add(new PersonResumeBasicEntry.DataBean.PersonImagesExtsBean());
            }
        }
        //换照片
        actCompleteAccountInfoRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        AddMorePhotoAdapter addMorePhotoAdapter = new AddMorePhotoAdapter(personImagesExts, this);
        addMorePhotoAdapter.setAddmorePhotoListener(this);
        actCompleteAccountInfoRecycler.setAdapter(addMorePhotoAdapter);
        // Form fields are filled only on the first load, so a refresh after a photo change keeps
        // whatever the user has typed or picked.
        if (!update) {
            //名字
            actEtCompleteName.setText(basicInfo.getFullName());
            actEtCompleteName.setSelection(TextUtils.isEmpty(basicInfo.getFullName()) ? 0 : basicInfo.getFullName().length());
            //性别
            sexType = basicInfo.getSex();
            // A server value of 0 shows the first label and any other value shows the second,
            // while sexType keeps the raw server value.
            actCompleteUserSexTv.setText(sexType == 0 ? "女" : "男");
            //生日
            birthday = basicInfo.getDate();
            actCompleteUserBirthTv.setText(basicInfo.getDate());

            workYear = basicInfo.getWorkYear();
            //工作年限
            actCompleteUserWorkdateTv.setText(Constant.WORK_TIME[basicInfo.getWorkYear()]);
            //工作岗位
            actEtCompleteJob.setText(basicInfo.getPost());
            //期望工资
            salary = basicInfo.getSalary();
            // The server salary value is used directly as an index into Constant.SALARY.
            actCompleteUserSalarTv.setText(Constant.SALARY[basicInfo.getSalary()]);
            //居住地址
            address = basicInfo.getAddress();
            actCompleteUserAddressTv.setText(basicInfo.getAddress());
        }

        //头像
        String fullPath = basicInfo.getFileInfo().getFullPath();
        if (!TextUtils.isEmpty(fullPath)) {
            Glide.with(this).load(fullPath).into(actCompleteAvatarIv);
        }

    }

    @Override
    public void queryUserInfoFailed(String msg, boolean update) {
        if (loadingDialog != null && !update) {
            loadingDialog.dismiss();
        }
        ToastUtils.toast(this, msg);
    }

    @Override
    public void updateUserInfoSuccess(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, msg);
        // Tells the starting screen that the profile was saved before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateUserInfoFailed(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, msg);
    }

    @Override
    public void deletePhotoSuccess(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // Re-queries with update true so the grid drops the deleted photo without resetting the
        // form.
        presenter.getPersonResumeInfo(userId, true);
        ToastUtils.toast(this, msg);
    }

    @Override
    public void deletePhotoFailed(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, msg);
    }

    @Override
    public void updatePhotoSuccess(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // The same refresh path as after a delete. It also covers an avatar upload, because the
        // avatar is reloaded on every query.
        presenter.getPersonResumeInfo(userId, true);
        ToastUtils.toast(this, msg);
    }

    @Override
    public void updatePhotoFailed(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, msg);
    }


    /**
     * The picker is set up only on first use. It allows one image, shows the camera, and crops to
     * an 800 by 800 box with an output of 1000 by 1000. selectHead picks request code 110 for the
     * avatar or 120 for a grid photo, and onActivityResult branches on that code.
     */
    public void selectPhoto(boolean selectHead) {
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);  //显示拍照按钮
            imagePicker.setCrop(true);        //允许裁剪
            imagePicker.setSaveRectangle(true);
            imagePicker.setSelectLimit(1);
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);
            imagePicker.setFocusWidth(800);   //裁剪框的宽度
            imagePicker.setFocusHeight(800);  //裁剪框的高度
            imagePicker.setOutPutX(1000);
            imagePicker.setOutPutY(1000);
        }
        Intent intent = new Intent(CompleteUserInfoActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, selectHead ? 110 : 120);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_ITEMS is handled as a pick. Any other code, including a cancel, skips
        // this block. Just the first item is read, which matches the select limit of 1.
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 110) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (loadingPopup != null) {
                    loadingPopup.setContent("正在上传");
                    loadingPopup.showPopupWindow();
                }
                // The third argument tells the presenter whether this upload is the avatar (true
                // here) or a grid photo (false below).
                presenter.uploadPhoto(images.get(0).path, userId, true);
            } else if (data != null && requestCode == 120) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                String path = images.get(0).path;
                if (loadingPopup != null) {
                    loadingPopup.setContent("正在上传");
                    loadingPopup.showPopupWindow();
                }
                presenter.uploadPhoto(path, userId, false);
            } else {
                Toast.makeText(this, "没有选择图片", Toast.LENGTH_SHORT).show();
            }
        }
        // A successful return from the membership screen treats the user as a member locally and
        // opens the picker at once, skipping the limit check in addMorePhoto.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            userType = 1;
            selectPhoto(false);
        }
    }

    /**
     * field names the form field that receives the choice, and the popup hands it back in the callback.
     * sexType and workYear store the list position of the chosen entry.
     */
    private void customStringPick(String title, String[] arrayString, final TextView textView, String field) {
        new CustomStringsPickerPopWin.Builder(CompleteUserInfoActivity.this, new CustomStringsPickerPopWin.OnTimePickListener() {
            @Override
            public void onTimePickCompleted(int position, String selected, String field) {
                textView.setText(selected);
                if ("address".equals(field)) {
                    address = selected;
                } else if ("salary".equals(field)) {
                    // Salary is stored as the list position, except for two labels that map to
                    // fixed codes. Picking "30k以上" stores 5 and "20-30k" stores 6, whatever their
                    // position in the list.
                    if ("30k以上".equals(selected)) {
                        salary = 5;
                    } else if ("20-30k".equals(selected)) {
                        salary = 6;
                    } else {
                        salary = position;
                    }
                } else if ("workYear".equals(field)) {
                    workYear = position;
                } else if ("sex".equals(field)) {
                    sexType = position;
                }
            }
        }).textConfirm("确定").textCancel(title).btnTextSize(16)
                .viewTextSize(25).field(field).customStringArray(arrayString)
                .colorCancel(Color.parseColor("#000000")).colorConfirm(Color.parseColor("#000000"))
                .build().showPopWin(CompleteUserInfoActivity.this);
    }

    /**
     * The initial date is the current birthday, or 1990-01-01 when none is set. Selectable years
     * run from 1940 to 2020.
     */
    public void showDatePicker(String title) {
        new DatePickerPopWin.Builder(CompleteUserInfoActivity.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // The picker's formatted date text is stored as is and sent as the birthday on
                // save.
                birthday = dateDesc;
                actCompleteUserBirthTv.setText(dateDesc);
            }
        }).textConfirm("确定").textCancel(title).btnTextSize(16)
                .viewTextSize(25).colorCancel(Color.parseColor("#000000"))
                .colorConfirm(Color.parseColor("#000000")).minYear(1940).maxYear(2020)
                .dateChose(TextUtils.isEmpty(birthday) ? "1990-01-01" : birthday).build().showPopWin(CompleteUserInfoActivity.this);
    }

    @Override
    public void addMorePhoto() {
        // For userType 0 a list size of 2 means the blank add slot already sits next to one real
        // photo. The user then gets the membership offer instead of the picker, while with 0
        // photos (size 1) the picker opens.
        if (userType == 0) {
            if (personImagesExts.size() == 2) {
                NoticePopupWindow noticePopupWindow = new NoticePopupWindow(this);
                noticePopupWindow.setContent("非会员只能上传一张求职照");
                noticePopupWindow.setComfin("去开通会员");
                noticePopupWindow.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
                    @Override
                    public void comfin() {
                        Intent intent = new Intent(CompleteUserInfoActivity.this, DredgeVipActivity.class);
                        intent.setAction("complete_info");
                        // Request code 200 brings the result back to onActivityResult, which opens
                        // the picker when the membership screen returns RESULT_OK.
                        startActivityForResult(intent, 200);
                    }
                });
                noticePopupWindow.showPopupWindow();
            } else {
                selectPhoto(false);
            }
        } else {
            selectPhoto(false);
        }
    }

    @Override
    public void deletePhoto(String id) {
        NoticePopupWindow noticePopupWindow = new NoticePopupWindow(this);
        noticePopupWindow.setContent("确定删除当前求职照");
        noticePopupWindow.setComfin("确定");
        noticePopupWindow.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
            @Override
            public void comfin() {
                // Runs only after the user confirms. The result arrives in deletePhotoSuccess,
                // which re-queries the resume, or in deletePhotoFailed.
                presenter.deletePhoto(userId, id);
            }
        });
        noticePopupWindow.showPopupWindow();
    }
}
