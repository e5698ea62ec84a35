/*
 * Receives WeChat SDK results in an activity: onCreate passes the launching intent to the SDK,
 * which calls back onResp. A successful login yields an authorization code. That code is exchanged
 * over HTTP for an access token and openid, which then fetch the user profile. The profile and the
 * code are posted together as a WxLoginEvent on the event bus. Share success, cancel, denial and
 * other codes show a toast or log, then close the activity.
 */
package com.no9.tzoba.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.model.entity.WxUserInfo;
import com.no9.tzoba.mvp.ui.event.WxLoginEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate when still null and used to dispatch the incoming intent.
	 */
	private IWXAPI api;
	// 微信登录，返回的是 1
	private static final int RETURN_MSG_TYPE_LOGIN = 1;
	// 微信分享，返回的是 2
	private static final int RETURN_MSG_TYPE_SHARE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_entry);

		if (api == null) {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
			api.registerApp("YOUR_WECHAT_APP_ID");
		}

		// Hands the result in the intent to this handler, which leads to onReq or onResp.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		// The error code is checked first, and only ERR_OK goes on to look at the response type.
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Toast.makeText(this, "微信分享取消", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(this, "微信分享取消", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				Log.d("TAG", "onResp: 发送成功");
				switch (baseResp.getType()) {
					case RETURN_MSG_TYPE_LOGIN:
						//拿到了微信返回的code
						String code = ((SendAuth.Resp) baseResp).code;
						getToken(code);

						break;
					case RETURN_MSG_TYPE_SHARE:
						Toast.makeText(this, "微信分享成功", Toast.LENGTH_SHORT).show();
						//分享成功
						finish();
						break;
				}
				break;
			// Any other error code closes the activity without a message.
			default:
				Log.d("TAG", "onResp: 发送返回");
				finish();
				break;
		}

	}


	/**
	 * Exchanges the one-time code for a token, and the result arrives through the listener
	 * callback.
	 */
	private void getToken(final String code) {
		HttpUtil httpUtil = new HttpUtil();
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID"
				+ "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code +
				"&grant_type=authorization_code";
		httpUtil.setOnGetlistener(url, new HttpUtil.OnHttpListener() {
			@Override
			public void onSuccess(String result) {
				// the response carries the access token, so it is not logged
				Log.d("WXEntryActivity", "result134 received");
				// The activity is finished at once, but this callback still parses the reply and
				// chains to getUserInfo.
				finish();
				try {
					JSONObject jsonObject = new JSONObject(result);
					// getString throws when a key is absent, as in an error reply, so that case
					// ends in the catch and its toast.
					String accessToken = jsonObject.getString("access_token");
					String openid = jsonObject.getString("openid");

					getUserInfo(accessToken, openid, code);

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(WXEntryActivity.this, "微信授权失败,请重新登录", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailed(int responseCode) {
				Toast.makeText(WXEntryActivity.this, "微信授权失败,请重新登录", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}


	/**
	 * The code is not used in the request and is only passed on into the posted event.
	 */
	private void getUserInfo(String access_token, String openid, final String code) {
		HttpUtil httpUtil = new HttpUtil();
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token
				+ "&openid=" + openid + "&lang=zh_CN";
		httpUtil.setOnGetlistener(url, new HttpUtil.OnHttpListener() {
			@Override
			public void onSuccess(String result) {
				Log.d("WXEntryActivity", "result165 =  " + result);

				try {
					WxUserInfo wxUserInfo = new Gson().fromJson(result, WxUserInfo.class);
					// The event carries the parsed profile and the original code. If parsing
					// throws, nothing is posted and the exception is only printed.
					EventBusManager.getInstance().post(new WxLoginEvent(wxUserInfo, code));
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(int responseCode) {
				Toast.makeText(WXEntryActivity.this, "获取微信信息失败,请重新登录", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

}
