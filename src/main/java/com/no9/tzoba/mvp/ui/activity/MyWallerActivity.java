/*
 * Each time the screen resumes, it first shows the balance and income held in
 * SharedPreferencesHelper. Then, if a user id is stored, it asks MainPresenter for the user info
 * and posts the id to the account service to learn the bound bank card. getUserInfoSuccess saves
 * the returned data and calls show() again, so server values replace the cached ones. The
 * bank-card row starts AddBankCardActivity with request code 1, and a card bound there is shown
 * straight from its result without waiting for the server.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.contract.MainContact;
import com.no9.tzoba.mvp.model.entity.AccountBankCardBalance;
import com.no9.tzoba.mvp.model.entity.UserInfoEntry;
import com.no9.tzoba.mvp.presenter.MainPresenter;

/** 我的钱包: balance and total income, and the way to the bill, withdrawal, bank card and the rabbit-coin rules. */
public class MyWallerActivity extends TzobaBaseActivity implements MainContact.View {
    /**
     * Bound in initData and filled only by show().
     */
    private TextView balance;
    private TextView income;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_my_wallet;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        balance = findViewById(R.id.act_wallet_balance);
        income = findViewById(R.id.act_wallet_income);
        findViewById(R.id.act_wallet_back).setOnClickListener(v -> finish());
        findViewById(R.id.act_wallet_bill).setOnClickListener(v -> startActivity(new Intent(this, BillActivity.class)));
        findViewById(R.id.act_wallet_withdraw).setOnClickListener(v -> startActivity(new Intent(this, Withdraw2BankActivity.class)));
        // Request code 1 is the one onActivityResult checks for.
        findViewById(R.id.act_wallet_bank_card).setOnClickListener(v -> startActivityForResult(new Intent(this, AddBankCardActivity.class), 1));
        findViewById(R.id.act_wallet_explain).setOnClickListener(v -> startActivity(new Intent(this, RabbitCornExplainActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cached values go up first so the screen is filled before any network answer arrives.
        show();
        String id = SharedPreferencesHelper.get("id");
        // Without a stored id, neither request is made and only the cached values show.
        if (!TextUtils.isEmpty(id)) {
            new MainPresenter(this).getUserInfo(id);
            HttpUtil httpUtil = new HttpUtil();
            httpUtil.add("id", id);
            httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/account/selectAccountBankCard", new HttpUtil.OnHttpListener() {
                @Override
                public void onSuccess(String body) {
                    AccountBankCardBalance answer = new Gson().fromJson(body, AccountBankCardBalance.class);
                    // The card row changes only on the success code with a card present; any other
                    // answer, or onFailed, leaves the row as it was.
                    if ("RBT_000000".equals(answer.getCode()) && answer.getData().getBankCard() != null) {
                        showCard(answer.getData().getBankCard().getBankName(), answer.getData().getBankCard().getCardNo());
                    }
                }

                @Override
                public void onFailed(int code) {
                }
            });
        }
    }

    /** The card the server holds, or one just bound, shows as the bank and the card number's last four digits. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            showCard(data.getStringExtra("bank_name"), data.getStringExtra("bank_no"));
        }
    }

    /**
     * Keeps the last four characters of the number, so "6222021234567890" shows as "7890";
     * Math.max keeps shorter numbers whole, so "123" gives substring(0), which is "123".
     */
    private void showCard(String bankName, String number) {
        ((TextView) findViewById(R.id.act_wallet_bank_card)).setText(bankName + " 尾号" + number.substring(Math.max(0, number.length() - 4)));
    }

    private void show() {
        SharedPreferencesHelper.getInstance(this);
        // Missing keys read as 0.
        balance.setText(String.valueOf(SharedPreferencesHelper.get("balance_money", 0)));
        income.setText(String.valueOf(SharedPreferencesHelper.get("income", 0)));
    }

    @Override
    public void getUserInfoSuccess(UserInfoEntry.DataBean data) {
        // Saved before show() so that show() reads the new values.
        SharedPreferencesHelper.getInstance(this).saveUserData(data);
        show();
    }
}
