/*
 * Shows the user's profile panel. On start it reads a stored token, and if there is one it shows
 * the profile widgets and fills them from locally stored preferences. It then asks the server for
 * fresh user data and a bonus day count, writes each reply back to preferences and redraws the
 * screen. Without a token the profile widgets are hidden and only the login entry shows. A single
 * click handler sends every bound view to another screen, mostly gated on the login flag and on
 * the resume, userType and wallet-gesture values held in preferences.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.ACache;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.app.utils.TzobaPermissionUtil;
import com.no9.tzoba.mvp.model.entity.UserInfoEntry;
import com.no9.tzoba.mvp.ui.activity.ApplyEntryActivity;
import com.no9.tzoba.mvp.ui.activity.CompleteResumeActivity;
import com.no9.tzoba.mvp.ui.activity.CreateGestureActivity;
import com.no9.tzoba.mvp.ui.activity.DredgeVipActivity;
import com.no9.tzoba.mvp.ui.activity.GestureLoginActivity;
import com.no9.tzoba.mvp.ui.activity.LoginActivity;
import com.no9.tzoba.mvp.ui.activity.MyWallerActivity;
import com.no9.tzoba.mvp.ui.activity.RecommendActivity;
import com.no9.tzoba.mvp.ui.activity.SettingActivity;
import com.no9.tzoba.mvp.ui.activity.VideoResumeActivity;
import com.no9.tzoba.mvp.ui.activity.ViewVideoActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.customview.LoadingDialog;
import com.no9.tzoba.mvp.ui.customview.TzobaLoadingPopup;
import com.no9.tzoba.mvp.ui.event.UserTypeEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ResponseErrorListener so that goVideoResume can pass this fragment into the
 * RxErrorHandler it builds for the permission request.
 */
public class UserFragment extends BaseFragment implements ResponseErrorListener {

    @BindView(R.id.frag_user_info_avatar)
    ImageView fragUserInfoAvatar;
    @BindView(R.id.frag_user_info_name)
    TextView fragUserInfoName;
    @BindView(R.id.frag_user_info_post_name)
    TextView fragUserInfoPostName;
    @BindView(R.id.frag_user_info_apply_entry)
    TextView fragUserInfoApplyEntry;
    @BindView(R.id.frag_user_vip)
    ImageView fragUserVip;
    @BindView(R.id.frag_user_total_bounty)
    TextView fragUserTotalBounty;
    @BindView(R.id.frag_user_used_bounty)
    TextView fragUserUsedBounty;
    @BindView(R.id.frag_user_info_tv_lady)
    TextView tvLady;
    @BindView(R.id.frag_user_gay)
    ImageView ivGay;
    @BindView(R.id.frag_user_info_login_tv)
    TextView fragUserInfoLoginTv;
    @BindView(R.id.frag_user_info_dredge_vip)
    TextView fragUserInfoDredgeVip;
    @BindView(R.id.frag_user_count_down)
    TextView fragUserCountDown;
    @BindView(R.id.frag_user_info_bounty_linear)
    LinearLayout fragUserInfoBountyLinear;
    @BindView(R.id.frag_user_info_vip_rel)
    RelativeLayout fragUserInfoVipRel;
    @BindView(R.id.frag_user_info_div)
    View divView;
    TextView fragUserInfoVip;


    /**
     * Only initUserData sets these two fields, so onClick sees whatever that method last read.
     * resume 0 means no resume and picks both the apply button label and the screen it opens.
     * userType 1 switches the VIP button to its renew label and selects the VIP icon, and its
     * value is sent as the isVip parameter of the web profile page.
     */
    private int resume, userType;
    private boolean isLogin;//是否登录
    private String userID;//用户id

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_user_info, null);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void handleResponseError(Context context, Throwable t) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // As everywhere in this class, getInstance(getActivity()) is called right before the
        // static get and put calls on SharedPreferencesHelper.
        SharedPreferencesHelper.getInstance(getActivity());
        String token = SharedPreferencesHelper.get("token");//获取token
        isLogin = !TextUtils.isEmpty(token);//判断token是否为空 不为空为已登陆
        // A null or empty token takes the logged-out branch, which only hides widgets and starts
        // no network request.
        isLogin(isLogin);
    }

    /**
     * Each of the fifteen listed ids has its own case in the switch below. The VIP entries, the
     * login text, the settings row and the apartment page open without a login check; the rest
     * check isLogin first or do nothing when logged out.
     */
    @OnClick({R.id.frag_user_info_apply_entry, R.id.frag_user_info_dredge_vip,
            R.id.frag_user_info_vip_rel, R.id.frag_user_vip,
            R.id.frag_user_gay_linear, R.id.frag_user_lady_linear,
            R.id.frag_user_info_login_tv, R.id.frag_video_resume, R.id.frag_user_info_name, R.id.frag_user_info_post_name,
            R.id.frag_user_info_avatar, R.id.frag_user_wallet_linear,R.id.frag_user_wallet_setting,
            R.id.frag_user_apartment_linear, R.id.frag_user_gay_lin})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.frag_user_info_apply_entry://申请入职

                //判断是否有简历
                intent = new Intent(getActivity(), resume == 0 ? CompleteResumeActivity.class : ApplyEntryActivity.class);
                if (resume == 1) {
                    intent.setAction("apply_entry");
                }
                startActivity(intent);
                break;
            case R.id.frag_user_info_dredge_vip:
                //续费
                openActivity(DredgeVipActivity.class);
                //vip
                break;
            // The VIP row and the VIP icon open the same screen as the renew button.
            case R.id.frag_user_info_vip_rel:
                //vip
                openActivity(DredgeVipActivity.class);
                break;
            case R.id.frag_user_vip:
                //vip
                openActivity(DredgeVipActivity.class);
                break;
            case R.id.frag_user_lady_linear:
                //闺蜜推荐
                if (isLogin) {
                    openActivity(RecommendActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;

            //跳转到登录
            case R.id.frag_user_info_login_tv:
                openActivity(LoginActivity.class);

                break;

            case R.id.frag_user_wallet_linear:
                // On the first visit (first_inter_wallet defaults to true when absent) the user
                // goes to gesture creation. Later visits open the wallet directly if no gesture
                // pattern is cached; otherwise select_use_gesture, which defaults to true, chooses
                // between gesture login and the wallet.
                if (isLogin) {
                    SharedPreferencesHelper.getInstance(getActivity());
                    boolean isFirstIntentWallet = (boolean) SharedPreferencesHelper.get("first_inter_wallet", true);
                    if (isFirstIntentWallet) {
                        // 第一次进入钱包 跳转到手势密码创建页
                        Intent intentGesture = new Intent(getActivity(), CreateGestureActivity.class);
                        intentGesture.setAction("first_inter_wallet");
                        startActivity(intentGesture);
                        SharedPreferencesHelper.getInstance(getActivity());
                        // The flag is cleared right after the creation screen starts, so the next
                        // tap skips creation whether or not a pattern was saved.
                        SharedPreferencesHelper.put("first_inter_wallet", false);
                        // Nothing follows the switch, so this return ends the handler just as a
                        // break would.
                        return;
                    }
                    // The pattern is kept in ACache under GesturePassword, not in preferences; a
                    // missing or empty entry counts as no gesture set.
                    String pattern = ACache.get(getActivity()).getAsString("GesturePassword");
                    if (TextUtils.isEmpty(pattern)) {
                        // 钱包
                        openActivity(MyWallerActivity.class);
                    } else {
                        //手势登陆页or钱包
                        SharedPreferencesHelper.getInstance(getActivity());
                        boolean isUseGesturePassword = (boolean) SharedPreferencesHelper.get("select_use_gesture", true);
                        if (isUseGesturePassword) {
                            openActivity(GestureLoginActivity.class);
                        } else {
                            openActivity(MyWallerActivity.class);
                        }

                    }
                } else {
                    //登陆
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.frag_user_info_avatar:
            case R.id.frag_user_info_name:
            case R.id.frag_user_info_post_name:
                //跳转H5完善简历
                if (isLogin) {
                    // When logged out, tapping the avatar, name or post does nothing.
                    SharedPreferencesHelper.getInstance(getActivity());
                    String id = SharedPreferencesHelper.get("id");
                    intent = new Intent(getActivity(), WebActivity.class);
                    // The action string doubles as a format template. Its three %s slots get the
                    // stored id, userType as text and a fixed 0, so id 42 with userType 1 yields
                    // id=42, isVip=1 and selected=0.
                    intent.setAction("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s");
                    intent.putExtra("web_url", String.format(intent.getAction(), id, userType + "", "0"));
                    // Started for a result with request code 1000.
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.frag_user_gay_linear:
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.show(getFragmentManager(), "login");
                break;

            case R.id.frag_user_gay_lin:
                new TzobaLoadingPopup(getActivity()).showPopupWindow();
                break;
            case R.id.frag_user_wallet_setting:
                openActivity(SettingActivity.class);
                break;
            case R.id.frag_user_apartment_linear:
                // The apartment page is a fixed address tagged with the web_oba action, opened
                // whatever the login state.
                intent = new Intent(getActivity(), WebActivity.class);
                intent.setAction("web_oba");
                intent.putExtra("web_url", "https://203.0.113.1:9090/skip.html?index=oba");
                startActivity(intent);
                break;
            case R.id.frag_video_resume:
                if (isLogin) {
                    // The server reply decides between viewing an existing video and recording a
                    // new one.
                    getVideo();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }

    }


    /**
     * Starts cls from the host activity rather than from the fragment, so no result comes back to
     * this fragment. The fragment must be attached, because getActivity() supplies both the
     * starter and the context.
     */
    public void openActivity(Class cls) {

        getActivity().startActivity(new Intent(getActivity(), cls));

    }


    /**
     * When logged in it shows the profile widgets, fills them from preferences, asks the server
     * for fresh user data, shows the cached countdown and then requests a new one. The VIP row is
     * made visible by initUserData, not here, while the logged-out branch hides it directly.
     */
    public void isLogin(boolean isLogin) {
        if (isLogin) {
            //已登录——获取用户数据
            fragUserInfoName.setVisibility(View.VISIBLE);
            fragUserInfoPostName.setVisibility(View.VISIBLE);
            fragUserVip.setVisibility(View.VISIBLE);
            fragUserInfoApplyEntry.setVisibility(View.VISIBLE);
            fragUserInfoBountyLinear.setVisibility(View.VISIBLE);
            divView.setVisibility(View.VISIBLE);
            fragUserInfoLoginTv.setVisibility(View.GONE);
            //初始化用户数据
            initUserData();
            //获取服务器用户数据
            getUserInfo();
            //用户id
            if (userID == null) {
                // userID is read from preferences once and kept on later calls.
                SharedPreferencesHelper.getInstance(getActivity());
                userID = SharedPreferencesHelper.get("id");
            }
            SharedPreferencesHelper.getInstance(getActivity());
            String rabbitCountDown = SharedPreferencesHelper.get("rabbit_count_down");
            // A missing or empty cached count shows the zero-day placeholder until
            // getRabbitCountDown replies.
            if(TextUtils.isEmpty(rabbitCountDown)){
                fragUserCountDown.setText("0天");
            }else{
                fragUserCountDown.setText(rabbitCountDown);
            }
            // Runs after the cached value is shown, so a successful reply overwrites the text when
            // it arrives.
            getRabbitCountDown();
        } else {
            fragUserInfoName.setVisibility(View.GONE);
            fragUserInfoPostName.setVisibility(View.GONE);
            fragUserVip.setVisibility(View.GONE);
            fragUserInfoApplyEntry.setVisibility(View.GONE);
            fragUserInfoBountyLinear.setVisibility(View.GONE);
            fragUserInfoVipRel.setVisibility(View.GONE);
            divView.setVisibility(View.GONE);
            fragUserInfoLoginTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * EventBus subscriber. Only a UserTypeEvent whose type is 1 reloads user data from the server;
     * other types are ignored.
     */
    @Subscribe
    public void refreshUserType(UserTypeEvent userTypeEvent) {
        if (userTypeEvent.getUserType() == 1) {
            getUserInfo();
        }
    }

    /**
     * Reads every profile value from preferences, where numeric keys default to 0, and paints it.
     * sex 0 picks the lady label and icon and any other value the gay ones. resume 0 picks the
     * create-resume label, and userType 1 picks the renew label with a selected VIP icon.
     */
    private void initUserData() {
        SharedPreferencesHelper.getInstance(getActivity());
        String fullname = SharedPreferencesHelper.get("fullname");
        String post = SharedPreferencesHelper.get("post");
        // The casts assume these keys were stored as int values.
        int sex = (int) SharedPreferencesHelper.get("sex", 0);
        resume = (int) SharedPreferencesHelper.get("isResume", 0);
        userType = (int) SharedPreferencesHelper.get("userType", 0);
        String userAvatarUrl = SharedPreferencesHelper.get("user_avatar_url");
        int income = (int) SharedPreferencesHelper.get("income", 0);
        int balanceMoney = (int) SharedPreferencesHelper.get("balance_money", 0);
        if (!TextUtils.isEmpty(fullname)) {
            fragUserInfoName.setText(fullname);
        } else {
            fragUserInfoName.setText("未填写");
        }
        if (!TextUtils.isEmpty(post)) {
            fragUserInfoPostName.setText(post);
        } else {
            fragUserInfoPostName.setText("未填写");
        }
        fragUserInfoApplyEntry.setText(resume == 0 ? "创建简历" : "申请入职");
        if (sex == 0) {
            tvLady.setText("闺蜜");
            ivGay.setImageResource(R.drawable.icon_ladybro);
        } else {
            tvLady.setText("基友");
            ivGay.setImageResource(R.drawable.icon_gay);
        }
        if (userType == 1) {
            fragUserInfoDredgeVip.setText("续费");
            fragUserVip.setSelected(true);
        } else {
            fragUserInfoDredgeVip.setText("立即开通");
            fragUserVip.setSelected(false);
        }
        fragUserInfoVipRel.setVisibility(View.VISIBLE);
        // income and balance_money appear as plain integers: a stored 1500 shows as the text 1500,
        // with no unit or grouping.
        fragUserTotalBounty.setText(income + "");
        fragUserUsedBounty.setText(balanceMoney + "");
        // With no stored avatar URL, the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(userAvatarUrl)) {
            //glide设置图片
            Glide.with(getActivity())
                    .load(userAvatarUrl)
                    .into(fragUserInfoAvatar);
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // POSTs the stored id. When the reply code equals RBT_000000, the data block is saved
        // through saveUserData and the screen is repainted by initUserData, so server values
        // appear only after they are stored locally.
        SharedPreferencesHelper.getInstance(getActivity());
        String userId = SharedPreferencesHelper.get("id");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id", userId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/selectUserById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                try {
                    UserInfoEntry userInfoEntry = gson.fromJson(data, UserInfoEntry.class);
                    // A reply without a code throws here and lands in the catch, leaving the
                    // cached values on screen.
                    if (userInfoEntry.getCode().equals("RBT_000000")) {
                        UserInfoEntry.DataBean userInfo = userInfoEntry.getData();
                        //保存到本地
                        SharedPreferencesHelper.getInstance(getActivity()).saveUserData(userInfo);
                        //初始化数据
                        initUserData();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int failed) {

            }
        });
    }


    /**
     * Fetches the bonus day count for the stored id. On a matching code, the day value is shown
     * and cached under rabbit_count_down. Any other code or malformed JSON empties the cache, so
     * the next isLogin shows the zero-day placeholder, while the text now on screen stays.
     */
    private void getRabbitCountDown() {
        SharedPreferencesHelper.getInstance(getActivity());
        String userId = SharedPreferencesHelper.get("id");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id", userId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/account/selectInTheBonus", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if ("RBT_000000".equals(jsonObject.getString("code"))) {
                        // data is read as a string and parsed again, which works whether the
                        // server sends it as a nested object or as JSON text.
                        String json = jsonObject.getString("data");
                        JSONObject dataObject = new JSONObject(json);
                        String day = dataObject.getString("day");
                        fragUserCountDown.setText(day);
                        SharedPreferencesHelper.getInstance(getActivity())
                                .putString("rabbit_count_down",day);
                    }else{
                        SharedPreferencesHelper.getInstance(getActivity())
                                .putString("rabbit_count_down","");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure clears the cached count just as a non-matching code does.
                    SharedPreferencesHelper.getInstance(getActivity())
                            .putString("rabbit_count_down","");
                }
            }

            @Override
            public void onFailed(int failed) {

            }
        });
    }



    /**
     * Asks the server whether a video resume exists. On a matching code, data holds the video URL,
     * passed to ViewVideoActivity as url; any other code leads to recording through goVideoResume.
     * Network failures and parse errors do nothing.
     */
    private void getVideo() {
        SharedPreferencesHelper.getInstance(getActivity());
        String userId = SharedPreferencesHelper.get("id");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id", userId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/lookVideo", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if ("RBT_000000".equals(jsonObject.getString("code"))) {
                        getActivity().startActivity(new Intent(getActivity(), ViewVideoActivity.class)
                                .putExtra("url", jsonObject.getString("data")));
                    } else {
                        goVideoResume();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int failed) {

            }
        });
    }


    private void goVideoResume() {
        // Requests the needed permissions with an RxPermissions bound to this fragment. A grant
        // opens VideoResumeActivity; a denial shows a toast pointing to settings, and a permanent
        // denial a toast naming the camera. Errors in the request flow go to this fragment's
        // handleResponseError through the built RxErrorHandler.
        TzobaPermissionUtil.videoResume(new TzobaPermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                openActivity(VideoResumeActivity.class);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                ToastUtils.toast(getActivity(), "请到设置允许兔子需要的权限");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                ToastUtils.toast(getActivity(), "该功能需要摄像头权限");
            }
        }, new RxPermissions(this),
                RxErrorHandler.builder().with(getContext())
                        .responseErrorListener(UserFragment.this)
                        .build());
    }

}
