/*
 * Lets the user withdraw balance to a bound bank card. initData shows a loading dialog and posts
 * the saved user id to the account endpoint. The reply fills balanceMoney, the balance text, the
 * bank icon, the bank name and the card number. Submitting checks the entered amount against a
 * minimum of 100 and the cached balanceMoney, then posts id and amount to the withdraw endpoint
 * behind a loading popup. The screen closes when the server returns the matching code. Until the
 * account reply arrives, balanceMoney stays 0, so every amount is refused as too large.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.StringUtils;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.model.entity.AccountBankCardBalance;
import com.no9.tzoba.mvp.ui.customview.LoadingDialog;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

import org.json.JSONException;
import org.json.JSONObject;

public class Withdraw2BankActivity extends TzobaBaseActivity
{
	@BindView(R.id.act_message_title)
	TextView actMessageTitle;
	@BindView(R.id.act_add_bank_back)
	ImageView actAddBankBack;
	@BindView(R.id.act_withdraw_balance)
	TextView  actWithdrawBalance;
	@BindView(R.id.act_withdraw_bank_card)
	ImageView actWithdrawBankCard;
	@BindView(R.id.act_withdraw_bank_name)
	TextView  actWithdrawBankName;
	@BindView(R.id.act_withdraw_bank_num)
	TextView  actWithdrawBankNum;
	@BindView(R.id.act_withdraw_submit)
	TextView  actWithdrawSubmit;
	@BindView(R.id.act_withdraw_et)
	EditText  actWithdrawEt;

	/**
	 * Created on the first submit and reused on later submits.
	 */
	private        LoadingPopup loadingPopup;
	private        LoadingDialog loadingDialog;
	/**
	 * Set from the account reply and lowered locally after a successful withdrawal; it is the
	 * limit submitApply checks against.
	 */
	private double               balanceMoney;
	/**
	 * Filled from shared preferences on the first submit if it is still empty.
	 */
	private  String userId;

	@Override
	public int initView(@Nullable Bundle savedInstanceState)
	{
		return R.layout.act_withdraw_bank;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState)
	{
		// The dialog is dismissed in both callbacks of getAccountInfo, whichever one arrives.
		loadingDialog = new LoadingDialog();
		loadingDialog.show(getSupportFragmentManager(), "loading");
		getAccountInfo();
	}

	@OnClick({R.id.act_add_bank_back, R.id.act_withdraw_submit})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.act_add_bank_back:// 返回
				finish();
				break;
			case R.id.act_withdraw_submit:// 提交
				submitApply();
				break;
		}
	}

	public void submitApply()
	{
		final String amount = actWithdrawEt.getText().toString();
		if (TextUtils.isEmpty(amount))
		{
			ToastUtils.toast(this, "请输入提现金额");
			return;
		}

		// Inputs of one or two characters, such as "50", are refused here before parsing; "150"
		// goes on to the numeric checks.
		if (amount.length() < 3)
		{
			ToastUtils.toast(this, "提现最低为100萝卜");
			return;
		}

		try
		{
			// parseInt accepts only whole numbers, so "150.5" or "abc" throw and land in the outer
			// catch with the invalid-amount message.
			final int withdrawalAmount = Integer.parseInt(amount);
			if (withdrawalAmount < 100)
			{
				ToastUtils.toast(this, "提现最低为100萝卜");
				return;
			}
			// Compares the int amount with the double balance: with balanceMoney 120.0, an amount
			// of 150 is refused and 100 passes.
			if (withdrawalAmount>balanceMoney)
			{
				ToastUtils.toast(this,"提现金额不能超过可提金额");
				return;
			}
			if (TextUtils.isEmpty(userId)){
				// getInstance is called with this context before the static get, in the same order
				// getAccountInfo uses.
				SharedPreferencesHelper.getInstance(Withdraw2BankActivity.this);
				userId = SharedPreferencesHelper.get("id");
			}
			if (loadingPopup==null){
				loadingPopup = new LoadingPopup(this);
				loadingPopup.setContent("正在提现");
			}

			loadingPopup.showPopupWindow();
			HttpUtil httpUtil = new HttpUtil();
			httpUtil.add("id", userId);// id
			httpUtil.add("transMoney", withdrawalAmount+"");
			// Both callbacks dismiss the popup first, so it closes whatever the outcome.
			httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/withdrawOrder/insertWithdraw",
					new HttpUtil.OnHttpListener()
					{
						@Override
						public void onSuccess(String json)
						{
							if (loadingPopup!=null){
								loadingPopup.dismiss();
							}
							try {
								JSONObject jsonObject = new JSONObject(json);
								// getString throws JSONException when either key is missing; that
								// case only prints the stack trace and shows no toast.
								String code = jsonObject.getString("code");
								String message = jsonObject.getString("message");
								if ("RBT_000000".equals(code))
								{
									// The balance drops locally, e.g. 500.0 minus 150 shows 350.0,
									// but the activity then finishes.
									balanceMoney-=withdrawalAmount;
									actWithdrawBalance.setText(""+balanceMoney);
									ToastUtils.toast(Withdraw2BankActivity.this,"提现申请成功");
									finish();

								}else{
									// On any other code, the server's message text is shown
									// unchanged.
									ToastUtils.toast(Withdraw2BankActivity.this,message);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailed(int responseCode)
						{
							if (loadingPopup!=null){
								loadingPopup.dismiss();
							}
							ToastUtils.toast(Withdraw2BankActivity.this, "请检查网络连接");
						}
					});
}catch (Exception e){
			// This catch covers all the validation and request setup, not just the parse, so any
			// exception there reports an invalid amount.
			ToastUtils.toast(this, "请输入正确的金额");
		}
	}

	/**
	 * 获取账户信息
	 */
	public void getAccountInfo(){
		SharedPreferencesHelper.getInstance(Withdraw2BankActivity.this);
		// This local userId shadows the field, so the lookup here does not fill the field that
		// submitApply uses.
		final String userId = SharedPreferencesHelper.get("id");
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.add("id", userId);// id
		httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/account/selectAccountBankCard",
				new HttpUtil.OnHttpListener()
				{
					@Override
					public void onSuccess(String json)
					{
						if (loadingDialog!=null){
							loadingDialog.dismiss();
						}
						Gson gson = new Gson();
						try
						{

							// Parsing and the screen update share one catch that discards every
							// error, so a malformed reply leaves the initial values in place.
							AccountBankCardBalance accountBankCardBalance = gson.fromJson(json,
									AccountBankCardBalance.class);
							// Only the matching code updates the screen; any other code is dropped
							// without a message.
							if ("RBT_000000".equals(accountBankCardBalance.getCode()))
							{
								AccountBankCardBalance.DataBean data = accountBankCardBalance.getData();
								updateAccountInfo(data);
							}
						}
						catch (Exception e)
						{
						}
					}

					@Override
					public void onFailed(int responseCode)
					{
						if (loadingDialog!=null){
							loadingDialog.dismiss();
						}
						ToastUtils.toast(Withdraw2BankActivity.this, "请检查网络连接");
					}
				});
	}

	/**
	 * Reads both the personal account part and the bank card part of data; it is called only from
	 * the getAccountInfo success branch.
	 */
	public void updateAccountInfo(AccountBankCardBalance.DataBean data) {
		balanceMoney = data.getPersonAcc().getBalanceMoney();
		actWithdrawBalance.setText(""+balanceMoney);


		// Order matters because contains tests for substrings: a name holding both "中国" and "工商"
		// gets the 工商 icon, since that branch comes first; names matching none get the generic
		// icon.
		String bankName = data.getBankCard().getBankName();
		if (bankName.contains("工商")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_gongshang);
		}else if (bankName.contains("光大")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_guangda);
		}else if (bankName.contains("广发")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_guangfa);
		}else if (bankName.contains("建设")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_jianshe);
		}else if (bankName.contains("交通")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_jiaotong);
		}else if (bankName.contains("民生")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_minsheng);
		}else if (bankName.contains("农业")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_nongye);
		}else if (bankName.contains("平安")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_pingan);
		}else if (bankName.contains("兴业")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_xingye);
		}else if (bankName.contains("招商")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_zhaoshang);
		}else if (bankName.contains("中国")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_zhonghang);
		}else if (bankName.contains("中信")){
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_zhongxin);
		} else{
			actWithdrawBankCard.setImageResource(R.drawable.icon_bank_other);
		}
		actWithdrawBankName.setText(bankName);
		// The card number is passed through StringUtils.getBankCardNum before it is shown.
		String cardNo = data.getBankCard().getCardNo();
		actWithdrawBankNum.setText(StringUtils.getBankCardNum(cardNo));
	}




	/**
	 * No injected components are used, so this hook is left empty.
	 */
	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent)
	{

	}

}
