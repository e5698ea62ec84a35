/*
 * Lets the user apply to start a job by choosing a start date, uploading up to three photos and,
 * unless the launching intent already supplies them, picking a company and a post, then sends it
 * all to ApplyEntryPresenter. The intent action sets the mode: "deliver_apply_entry" fills company
 * and post from extras and locks them, while "apply_entry" has the user pick both through
 * SelectEntryCompanyOrPostActivity under request codes 1000 and 1001. Photos are picked in
 * ImageGridActivity (request 110), uploaded by the presenter, and reported back through
 * uploadFileSuccess, which records them in hashmap and the grid. A single loading popup is shown
 * before each presenter call and dismissed by the View callback that answers it.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.GlideImageLoader;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.ApplyEntryContact;
import com.no9.tzoba.mvp.model.entity.ImageItem;
import com.no9.tzoba.mvp.presenter.ApplyEntryPresenter;
import com.no9.tzoba.mvp.ui.adapter.ApplyEntryAdapter;
import com.no9.tzoba.mvp.ui.customview.CropImageView;
import com.no9.tzoba.mvp.ui.customview.DatePickerPopWin;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.holder.ImagePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 征职申请入职界面 <p>
 *
 */
public class ApplyEntryActivity extends TzobaBaseActivity implements ApplyEntryAdapter.AddOrDeletePhotoListener, ApplyEntryContact.View {

    @BindView(R.id.act_web_back)
    ImageView actWebBack;
    @BindView(R.id.act_apply_entry_company)
    TextView actApplyEntryCompany;
    @BindView(R.id.act_apply_entry_post)
    TextView actApplyEntryPost;
    @BindView(R.id.act_apply_entry_date)
    TextView actApplyEntryDate;
    @BindView(R.id.act_apply_entry_date_iv)
    ImageView actApplyEntryDateIv;
    @BindView(R.id.act_apply_entry_recycler)
    RecyclerView actApplyEntryRecycler;
    @BindView(R.id.act_apply_entry_btn)
    TextView actApplyEntryBtn;

    /**
     * Backing list of the photo grid; an empty string is the add-photo cell, kept last while fewer
     * than three photos are shown, so item counts include it.
     */
    private List<String> photoPaths;
    /**
     * Maps each uploaded photo's local path, the same string shown in the grid, to the file id
     * from the upload; the values are what gets submitted and what deletePhoto receives.
     */
    private Map<String, String> hashmap;
    private ApplyEntryAdapter applyEntryAdapter;
    private ApplyEntryPresenter applyEntryPresenter;
    /**
     * dateText is the picker's description of the chosen date and gates submission; dateFormat is
     * only the picker's starting date, in yyyy-MM-dd; companyId and postId come from the picker
     * results and userId is read lazily on submit.
     */
    private String dateText, dateFormat, action, deliverId, postId, companyId, userId;
    private String postName,companyName;
    private LoadingPopup loadingPopup;
    private ImagePicker imagePicker;
    /**
     * Read from the "rabbit_num" extra with 0 as default and passed only in deliver mode.
     */
    private int rabbitNum;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_apply_entry;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        action = intent.getAction();
        // Deliver mode takes company and post from the intent and turns off clicking on both
        // views; "apply_entry" prefills nothing here.
        if ("deliver_apply_entry".equals(action)) {
            companyName = intent.getStringExtra("company_name");
            postName = intent.getStringExtra("post_name");
            deliverId = intent.getStringExtra("deliver_id");
            rabbitNum = intent.getIntExtra("rabbit_num", 0);
            actApplyEntryCompany.setText(companyName);
            actApplyEntryCompany.setTextColor(getResources().getColor(R.color.colorWhite));
            actApplyEntryPost.setTextColor(getResources().getColor(R.color.colorWhite));
            actApplyEntryPost.setText(postName);
            actApplyEntryPost.setClickable(false);
            actApplyEntryCompany.setClickable(false);
        } else if ("apply_entry".equals(action)) {

        }
        if (hashmap == null) {
            hashmap = new HashMap<>();
        }
        // Starts the grid with just the add cell, which is why submission treats a count of 1 as
        // no photos.
        photoPaths = new ArrayList<>();
        photoPaths.add("");
        applyEntryAdapter = new ApplyEntryAdapter(photoPaths, this);
        applyEntryAdapter.setAddOrDeletePhotoListener(this);
        actApplyEntryRecycler.setAdapter(applyEntryAdapter);
        // Three columns fit the three-photo cap enforced in uploadFileSuccess.
        actApplyEntryRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        applyEntryPresenter = new ApplyEntryPresenter(this);
        loadingPopup = new LoadingPopup(this);
    }


    @OnClick({R.id.act_apply_entry_btn, R.id.act_apply_entry_company, R.id.act_apply_entry_post, R.id.act_apply_entry_date_iv, R.id.act_web_back})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //确认申请
            case R.id.act_apply_entry_btn:
                // Checks run date first, then photos, then, in apply_entry mode only, company and
                // post, and each failure stops with a toast.
                if (TextUtils.isEmpty(dateText)) {
                    ToastUtils.toast(this, "请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(userId)) {
                    // getInstance is called for its side effect before the static get reads the
                    // stored "id" entry.
                    SharedPreferencesHelper.getInstance(this);
                    userId = SharedPreferencesHelper.get("id");
                }
                // A count of 1 is only the add cell; with three photos the add cell is gone, so a
                // count of 3 still passes.
                if (applyEntryAdapter.getItemCount() <= 1) {
                    ToastUtils.toast(this, "请至少上传一张求职照");
                    return;
                }

                // Collects the uploaded file ids, not the local paths, from the map values.
                List<String> photoList = new ArrayList<>();
                Iterator<Map.Entry<String, String>> iterator = hashmap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    photoList.add(next.getValue());
                }

                // The popup is shown before the mode checks, so the company and post failures
                // below have to dismiss it themselves.
                if (loadingPopup != null) {
                    loadingPopup.setContent("正在申请");
                    loadingPopup.showPopupWindow();
                }
                if ("deliver_apply_entry".equals(action)) {
                    applyEntryPresenter.applyEntryByDeliver(userId, deliverId, dateText, rabbitNum, photoList);
                } else if ("apply_entry".equals(action)) {
                    if (TextUtils.isEmpty(companyId)) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        ToastUtils.toast(this, "请选择入职公司");
                        return;
                    }
                    if (TextUtils.isEmpty(postId)) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        ToastUtils.toast(this, "请选择入职职位");
                        return;
                    }
                    applyEntryPresenter.applyEntryByUser(userId, companyId, postId, dateText, photoList);
                }
                break;
            //选择公司
            case R.id.act_apply_entry_company:
                intent = new Intent(this, SelectEntryCompanyOrPostActivity.class);
                // Request code 1000 routes the picked company to the matching case in
                // onActivityResult.
                intent.setAction("https://203.0.113.10:9090/work/selectCompany");
                startActivityForResult(intent, 1000);
                break;
            case R.id.act_web_back:
                finish();
                break;
            // 选择日期
            case R.id.act_apply_entry_date_iv:
                // Filled only when empty and never updated by the picker callback, so the picker
                // opens on the date computed here each time.
                if (TextUtils.isEmpty(dateFormat)) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    dateFormat = formatter.format(curDate);
                }
                showDatePicker("请选择入职时间");
                break;
            //选择职位
            case R.id.act_apply_entry_post:
                // The post picker is given companyId as an extra, so a company must be chosen
                // first.
                if (TextUtils.isEmpty(companyId)) {
                    ToastUtils.toast(this, "请先选择申请入职的公司");
                    return;
                }
                intent = new Intent(this, SelectEntryCompanyOrPostActivity.class);
                intent.setAction("https://203.0.113.10:9090/work/selectPost");
                intent.putExtra("companyId", companyId);
                startActivityForResult(intent, 1001);
                break;
            default:
                break;
        }
    }

    /**
     * 选择时间
     *
     * @param title
     */
    public void showDatePicker(String title) {
        // dateText is set only when a date is confirmed; the title goes to textCancel, so the
        // cancel button shows it, and years run from the current one to the next.
        new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                dateText = dateDesc;
                actApplyEntryDate.setText(dateDesc);
                actApplyEntryDate.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        })
                .textConfirm("确定") //text of confirm button
                .textCancel(title) //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#000000")) //color of cancel button
                .colorConfirm(Color.parseColor("#000000"))//color of confirm button
                .minYear(Calendar.getInstance().get(Calendar.YEAR)) //min year in loop
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1) // max year in loop
                .dateChose(dateFormat) // date chose when init popwindow
                .build()
                .showPopWin(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        //选择图片返回
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && intent != null) {
            // The image screen answers with RESULT_CODE_ITEMS rather than RESULT_OK, so it is
            // checked apart from the company and post results. 110 is the request code used in
            // selectPhoto.
            if (requestCode == 110) {
                // The picker is limited to one selection, so only the first item's path is
                // uploaded; the popup stays up until uploadFileSuccess or operateFailed.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                if (loadingPopup != null) {
                    loadingPopup.setContent("正在上传");
                    loadingPopup.showPopupWindow();
                }

                applyEntryPresenter.uploadPhoto(images.get(0).path);
            }
        }

        // Company (1000) and post (1001) results store the id for submission and show the name.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择公司返回
                case 1000:
                    String name = intent.getStringExtra("companyName");
                    companyId = intent.getStringExtra("companyId");
                    actApplyEntryCompany.setText(name);
                    actApplyEntryCompany.setTextColor(getResources().getColor(R.color.colorWhite));
                    break;
                //选择职位返回
                case 1001:
                    String postName = intent.getStringExtra("postName");
                    postId = intent.getStringExtra("postId");
                    actApplyEntryPost.setText(postName);
                    actApplyEntryPost.setTextColor(getResources().getColor(R.color.colorWhite));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打开图片选择
     */
    public void selectPhoto() {
        //打开选择,本次允许选择的数量
        if (imagePicker == null) {
            // ImagePicker is a shared instance, configured once per activity: one image, camera
            // shown, rectangular 800x800 crop box, saved at 1000x1000 pixels.
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);                      //显示拍照按钮
            imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
            imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
            imagePicker.setSelectLimit(1);                        //选中数量限制
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
            imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
            imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
            imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
            imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
        }

        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 110 must match the check in onActivityResult.
        startActivityForResult(intent, 110);
    }

    @Override
    public void add() {
        selectPhoto();
    }

    @Override
    public void delete(int position) {
        // Removes the photo from the server by its file id, then from the map and the grid, and
        // appends the add cell back if the last item is now a photo. Example: [c, a, b] with b
        // deleted becomes [c, a], whose last item "a" is not empty, so it becomes [c, a, ""].
        String path = applyEntryAdapter.getItem(position);
        // No popup is shown for deletion; deleteFileSuccess only dismisses one left from an
        // earlier call.
        applyEntryPresenter.deletePhoto(hashmap.get(path));
        hashmap.remove(path);
        if (position < applyEntryAdapter.getItemCount()) {
            applyEntryAdapter.remove(position);
            String item = applyEntryAdapter.getItem(applyEntryAdapter.getItemCount() - 1);
            if (!TextUtils.isEmpty(item)) {
                applyEntryAdapter.addData("");
            }
        }
    }

    /**
     * Shared failure path for every presenter call, so it always clears the popup before showing
     * the message.
     */
    @Override
    public void operateFailed(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, msg);
    }

    /**
     * imagePath is both the grid entry and the map key, while fileId is the value that gets
     * submitted.
     */
    @Override
    public void uploadFileSuccess(String fileId, String imagePath) {
        // The new photo goes to the front, leaving the add cell last; a fourth item means three
        // photos plus the add cell, so the last item is dropped. Example: [b, a, ""] after
        // uploading c becomes [c, b, a, ""], count 4, then [c, b, a].
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }

        hashmap.put(imagePath, fileId);
        applyEntryAdapter.addData(0, imagePath);
        if (applyEntryAdapter.getItemCount() == 4) {
            applyEntryAdapter.remove(applyEntryAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void deleteFileSuccess(int position, String fileUrl) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void applyEntrySuccess(String msg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, "入职申请提交成功，请耐心等候");
        // RESULT_OK tells the launching screen the application was submitted before this one
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void applyEntryRepetition() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, "您已经申请过该职位，勿重复申请");
    }
}
