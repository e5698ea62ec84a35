/*
 * Records a new lock pattern in two passes. The first drawing of at least MIN_CELLS dots is hashed
 * and held in first; a second drawing with the same hash is stored in ACache as GesturePassword,
 * and select_use_gesture is set to true. A mismatch clears first, so both drawings start again.
 * The intent action then picks the exit: "first_inter_wallet" opens MyWallerActivity and also
 * shows a skip link that goes there without a pattern, and "create_gesture_first" answers
 * RESULT_OK.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.ACache;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.ui.customview.LockPatternUtil;
import com.no9.tzoba.mvp.ui.customview.LockPatternView;

import java.util.Arrays;
import java.util.List;

/**
 * 创建手势密码: draw a pattern of at least four dots, then the same again; it is kept as
 * GesturePassword and the lock is switched on. "first_inter_wallet" goes on into the wallet (or
 * skips the lock); "create_gesture_first" answers RESULT_OK.
 */
public class CreateGestureActivity extends TzobaBaseActivity implements LockPatternView.OnPatternListener {
    /**
     * Shorter drawings are rejected before hashing and do not reset first.
     */
    private static final int MIN_CELLS = 4;
    private LockPatternView lockPatternView;
    private TextView message;
    /**
     * Hash of the first accepted drawing; null while the first pass is still awaited.
     */
    private byte[] first;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_create_gesture;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        lockPatternView = findViewById(R.id.act_create_gesture_pattern);
        message = findViewById(R.id.act_create_gesture_message);
        lockPatternView.setOnPatternListener(this);
        findViewById(R.id.act_create_gesture_back).setOnClickListener(v -> finish());
        View skip = findViewById(R.id.act_create_gesture_skip);
        boolean firstWallet = "first_inter_wallet".equals(getIntent().getAction());
        skip.setVisibility(firstWallet ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> {
            startActivity(new Intent(this, MyWallerActivity.class));
            finish();
        });
    }

    @Override
    public void onPatternStart() {
        // Cancels a pending clear, so it cannot wipe the line the user has just begun.
        lockPatternView.removePostClearPatternRunnable();
    }

    @Override
    public void onPatternComplete(List<LockPatternView.Cell> pattern) {
        if (pattern.size() < MIN_CELLS) {
            showError("至少连接" + MIN_CELLS + "个点，请重新绘制");
            return;
        }
        byte[] hash = LockPatternUtil.patternToHash(pattern);
        if (first == null) {
            first = hash;
            message.setText("请再次绘制手势密码");
            message.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            // The accepted first drawing stays on screen for 300 ms before it is cleared.
            lockPatternView.postClearPatternRunnable(300);
        } else if (Arrays.equals(first, hash)) {
            ACache.get(this).put("GesturePassword", hash);
            SharedPreferencesHelper.getInstance(this);
            SharedPreferencesHelper.put("select_use_gesture", true);
            done();
        } else {
            // Both drawings are asked for again.
            first = null;
            showError("两次绘制不一致，请重新绘制");
        }
    }

    private void showError(String text) {
        message.setText(text);
        message.setTextColor(ContextCompat.getColor(this, R.color.red_f4333c));
        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        lockPatternView.postClearPatternRunnable(1000);
    }

    /**
     * Any other action just finishes with the default result.
     */
    private void done() {
        String action = getIntent().getAction();
        if ("first_inter_wallet".equals(action)) {
            startActivity(new Intent(this, MyWallerActivity.class));
        } else if ("create_gesture_first".equals(action)) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
