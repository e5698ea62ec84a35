/*
 * Hosts four tab fragments, created once in initData and swapped in main_frame by showTab. Each
 * intent, the first and every later one through onNewIntent, goes through handle: it posts
 * MainEvent and selects the tab from the "tab" extra. For the action "new_account" it also posts
 * DeliverEvent when the stored isResume is 1, then shows either an activation notice or a résumé
 * prompt. A later intent first posts LoginRefreshEvent and rebuilds the current tab's view. The
 * user info is fetched once at start and saved through SharedPreferencesHelper.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.contract.MainContact;
import com.no9.tzoba.mvp.model.entity.UserInfoEntry;
import com.no9.tzoba.mvp.presenter.MainPresenter;
import com.no9.tzoba.mvp.ui.customview.CompleteResumePopup;
import com.no9.tzoba.mvp.ui.customview.SingleComfinNoticePop;
import com.no9.tzoba.mvp.ui.event.ChangeColorEvent;
import com.no9.tzoba.mvp.ui.event.DeliverEvent;
import com.no9.tzoba.mvp.ui.event.IndexSpecEvent;
import com.no9.tzoba.mvp.ui.event.LoginRefreshEvent;
import com.no9.tzoba.mvp.ui.event.MainEvent;
import com.no9.tzoba.mvp.ui.fragment.DeliverJobFragment;
import com.no9.tzoba.mvp.ui.fragment.JobInfoFragment;
import com.no9.tzoba.mvp.ui.fragment.UserFragment;
import com.no9.tzoba.mvp.ui.fragment.UserMessageFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面: four tabs — 0 jobs, 1 my applications, 2 messages, 3 me. The extra "tab" picks one. Each
 * start after a sign-in refreshes the tabs and closes the sign-in screens; the action "new_account"
 * (after registering, binding WeChat or completing the résumé) also says what the new account
 * should do next.
 */
public class MainActivity extends TzobaBaseActivity implements MainContact.View {
    /**
     * Index i here and in fragments must name the same tab.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_job, R.id.main_tab_deliver, R.id.main_tab_message, R.id.main_tab_user};
    private final Fragment[] fragments = new Fragment[4];
    /**
     * -1 until the first showTab; handle uses it to keep the present tab when no extra is given.
     */
    private int current = -1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fragments[0] = new JobInfoFragment();
        fragments[1] = new DeliverJobFragment();
        fragments[2] = new UserMessageFragment();
        fragments[3] = new UserFragment();
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(tab));
        }
        // Runs before the user-info request, so a tab is on screen even when no id is stored.
        handle(getIntent());
        String id = SharedPreferencesHelper.get("id");
        // No request is made without a stored id.
        if (!TextUtils.isEmpty(id)) {
            new MainPresenter(this).getUserInfo(id);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // So later getIntent calls see this intent, not the one that started the activity.
        setIntent(intent);
        EventBusManager.getInstance().post(new LoginRefreshEvent(true));
        // Detach and then attach, in separate commits, tears down and rebuilds the current
        // fragment's view, so it redraws with the refreshed data.
        if (current >= 0) {
            getSupportFragmentManager().beginTransaction().detach(fragments[current]).commitNow();
            getSupportFragmentManager().beginTransaction().attach(fragments[current]).commitNow();
        }
        handle(intent);
    }

    private void handle(Intent intent) {
        EventBusManager.getInstance().post(new MainEvent(true));
        // Without the extra the current tab stays (0 on the first start); showTab ignores an
        // out-of-range value.
        showTab(intent.getIntExtra("tab", current < 0 ? 0 : current));
        if ("new_account".equals(intent.getAction())) {
            final boolean waitActivate = intent.getBooleanExtra("new_account", false);
            SharedPreferencesHelper.getInstance(this);
            // The stored value is cast to int, and only 1 counts as having a résumé.
            final boolean hasResume = (int) SharedPreferencesHelper.get("isResume", 0) == 1;
            if (hasResume) {
                EventBusManager.getInstance().post(new DeliverEvent(true));
            }
            // Posted to the decor view so the popup waits until the window can show it;
            // isFinishing covers a screen that closed in the meantime.
            getWindow().getDecorView().post(() -> {
                if (isFinishing()) {
                    return;
                }
                // The activation notice takes precedence; the résumé prompt shows only when no
                // activation is awaited and isResume is not 1.
                if (waitActivate) {
                    SingleComfinNoticePop notice = new SingleComfinNoticePop(this);
                    notice.setContent("账号注册成功，正在等待激活");
                    notice.showPopupWindow();
                } else if (!hasResume) {
                    new CompleteResumePopup(this).showPopupWindow();
                }
            });
        }
    }

    /** Shows the tab; the others' views are let go and made anew when they come back. */
    private void showTab(int tab) {
        // Repeat taps on the current tab and bad indexes do nothing.
        if (tab < 0 || tab >= fragments.length || tab == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.detach(fragments[current]);
        }
        // A fragment shown before was detached by an earlier switch, so it is attached back; a
        // fragment never shown is added.
        if (fragments[tab].isDetached()) {
            transaction.attach(fragments[tab]);
        } else {
            transaction.add(R.id.main_frame, fragments[tab]);
        }
        // commitNow, so current and the tab colours change together with the fragment.
        transaction.commitNow();
        current = tab;
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tv = findViewById(TAB_IDS[i]);
            tv.setSelected(i == tab);
            tv.setTextColor(ContextCompat.getColor(this, i == tab ? R.color.login : R.color.colorGray));
        }
    }

    @Subscribe
    public void switchTab(IndexSpecEvent event) {
        // Lets other screens pick a tab by index through the event bus; bad indexes are ignored.
        showTab(event.getSpec());
    }

    @Subscribe
    public void changeStatusBar(ChangeColorEvent event) {
        // The status-bar colour follows the event's expand flag.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, event.isExpand() ? R.color.colorPrimaryDark : R.color.colorWhite));
    }

    @Override
    public void getUserInfoSuccess(UserInfoEntry.DataBean data) {
        SharedPreferencesHelper.getInstance(this).saveUserData(data);
    }
}
