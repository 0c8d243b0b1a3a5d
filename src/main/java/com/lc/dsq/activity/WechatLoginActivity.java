/*
 * Completes a WeChat sign-in by binding a phone number to the WeChat profile. The profile arrives
 * in the "info" extra and is copied into the login request in onCreate. The user then asks for an
 * SMS code, sent with type "reg", and the response holds the expected code. On commit, the typed
 * code is compared locally with that code, the agreement toggle must be on, and only then is the
 * login request sent. A non-null result saves the phone, closes this screen and hands the result
 * as a String to LoginActivity's registered callback.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberGetCodePost;
import com.lc.dsq.conn.WeChatLoginGet;
import com.lc.dsq.conn.WechatLoginPost;
import com.lc.dsq.view.AppUsername;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppPassword;
import com.zcx.helper.view.AppVerification;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WechatLoginActivity extends BaseActivity implements View.OnClickListener {


	@BoundView(value = R.id.agree, isClick = true)
	private ImageView agree;

	@BoundView(isClick = true,value = R.id.clear)
	private ImageView clear;

	@BoundView(value = R.id.commit,isClick = true)
	private TextView commit;
	@BoundView(value = R.id.get_verification, isClick = true)
	private AppGetVerification getVerification;

	@BoundView(R.id.first_psw)
	private AppPassword first;

	@BoundView(R.id.verification)
	private AppVerification verification;

	@BoundView(R.id.username)
	private AppUsername username;
	/**
	 * Starts false, so commit refuses until the agreement icon has been tapped an odd number of
	 * times.
	 */
	private boolean isAgree;

	@BoundView(isClick = true,value = R.id.head)
	private ImageView head;
	/**
	 * Response to the code request. Commit compares the typed code with its dataCode, and a
	 * successful login saves its phone rather than the text in the field.
	 */
	private MemberGetCodePost.Info currentInfo;


	private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {

		@Override
		public void onSuccess(String toast, int type, MemberGetCodePost.Info info) throws Exception {

			currentInfo = info;

			// The resend countdown starts only after the code request succeeds.
			getVerification.startCountDown();
		}

		@Override
		public void onEnd(String toast, int type) throws Exception {
			// The server message is shown whatever the outcome.
			UtilToast.show(toast);

		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechat_login);
		// Passwords are limited to 16 characters, and each inserted chunk must consist entirely of
		// ASCII letters or digits or it is dropped whole. For example, pasting "ab!" inserts
		// nothing. Deletions pass an empty source, which returns "" and leaves them unaffected.
		first.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Pattern p = Pattern.compile("[0-9a-zA-Z]+");
				Matcher m = p.matcher(source.toString());
				if (!m.matches()) {
					return "";

				} else {
					return source;
				}

			}
		}
		});
		WeChatLoginGet.Info info = (WeChatLoginGet.Info) getIntent().getSerializableExtra("info");
		wechatLoginPost.headimgurl = info.headimgurl;
		GlideLoader.getInstance().get(info.headimgurl,head);


		wechatLoginPost.nickname = info.nickname;
		wechatLoginPost.unionid = info.unionid;
		wechatLoginPost.sex = info.sex;

		// Adds an underline to the get-code text.
		getVerification.getPaint().setFlags(getVerification.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

		username.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// The clear button is shown only while the phone field has text.
				if (s.length() == 0) {
					clear.setVisibility(View.GONE);
				} else {
					clear.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	private WechatLoginPost wechatLoginPost = new WechatLoginPost(new AsyCallBack() {
		@Override
		public void onSuccess(String toast, int type, Object t) throws Exception {

			// A null result only shows the toast and keeps this screen open.
			if (t != null) {
				BaseApplication.BasePreferences.saveUsername(currentInfo.phone);
				// This screen finishes before the result is forwarded to the login screen's
				// callback.
				finish();
				((LoginActivity.LoginCallBakc) getAppCallBack(LoginActivity.class)).loginWechat((String) t);

			}


			UtilToast.show(toast);
		}
	});

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.clear:
				username.setText("");
				break;
			case R.id.get_verification:

				try {
					memberGetCodePost.phone = username.getTextString();
					memberGetCodePost.type = "reg";
					memberGetCodePost.execute(this);
				} catch (Exception e) {

				}

				break;

			case R.id.agree:
				// The icon is chosen from the old value before it flips, so an unchecked state
				// shows the checked image.
				agree.setImageResource(isAgree ? R.mipmap.dl_yyd2_03 : R.mipmap.dl_yyd_03);
				isAgree = !isAgree;
				break;
			case R.id.agreement:
				startVerifyActivity(WebActivity.class,new Intent().putExtra("url","http://www.host.example/index.php/interfaces/Merchant_member/help_detail?id=42"));
				break;
			case R.id.commit:

				try {
					wechatLoginPost.tel = username.getTextString();
					String phone = verification.getTextString();
					// The code is checked against the stored response. If no code has been
					// requested yet, or the code does not match, a code error is shown.
					if(currentInfo != null && currentInfo.dataCode.equals(phone)){

						wechatLoginPost.password = first.getTextString(null);

						// Agreement is checked only after the code matches, so a wrong code
						// reports the code error first.
						if (!isAgree) {
							UtilToast.show("请同意网站注册协议");
							return;
						}

						wechatLoginPost.execute();
					}else{
						UtilToast.show("验证码错误");
					}

				} catch (Exception e) {

				}

				break;

		}
	}

}
