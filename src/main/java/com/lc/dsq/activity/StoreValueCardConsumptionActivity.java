/*
 * Lets a stored-value card member enter an amount and pay it from the card. Typing keeps price and
 * the amount label in step through a TextWatcher. The confirm button copies shopId and price into
 * the MemberStoredCardConsumption request and executes it, unless price is empty. On success the
 * callback shows a reused popup stating the deducted amount, dims the window and notifies the
 * ChangeMoneyCallBack registered with BaseApplication. Dismissing the popup, by its button or by
 * an outside touch, restores the window's brightness.
 */
package com.lc.dsq.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberStoredCardConsumption;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 储值卡会员消费页面
 */
public class StoreValueCardConsumptionActivity extends BaseActivity implements View.OnClickListener {
	
	private Button mButtion;                                            //确认支付按钮
	private LinearLayout mBack;                                        //返回主界面
	private String price;                                               //从EditText获得的金额
	private TextView mTextView;                                        //当前支付金额对应的TextView
	public EditText mEditText;                                          //输入支付金额
	private String shopId;                                              //店铺ID
	private TextView kouKuan;
	
	private PopupWindow popupWindow;
	private TranslateAnimation animation;
	private View popupView;
	
	/**
	 * BaseApplication looks this hook up by its class, and onSucceed is called after each
	 * successful consumption request.
	 */
	public abstract static class ChangeMoneyCallBack implements AppCallBack {
		public abstract void onSucceed();
	}
	
	/**
	 * Builds the confirmation popup on the first successful consumption and reuses it afterwards.
	 * kouKuan is filled with the current price on every call.
	 */
	private void changeIcon() {
		
		// Lazy creation keeps a single PopupWindow and kouKuan for the activity's lifetime. Later
		// calls skip this block and only refresh the text and the button listener.
		if (popupWindow == null) {
			popupView = View.inflate(context, com.lc.dsq.R.layout.store_value_card_consumption, null);
			popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			kouKuan = (TextView)popupView.findViewById(R.id.tv_koukuan);
			// Any dismissal, including the outside touch enabled below, sets full window alpha
			// again and undoes the lightoff call made after changeIcon in the request callback.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					lighton();
				}
			});
			// 给popupwindow设置背景
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 点击主布局是否消失
			popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
			popupWindow.setOutsideTouchable(true);//设置PopupWindow外部可触摸
		}
		kouKuan.setText("您的储值卡将扣除"+price+"元");
		// The listener is replaced on every call rather than added, so repeated successes do not
		// stack handlers.
		popupView.findViewById(com.lc.dsq.R.id.button_sure_zhifu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				lighton();
			}
		});
		// 消失
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			lighton();
		}// 显示
		// The confirm button serves only as the anchor that supplies the window. Gravity.CENTER
		// with zero offsets centres the popup on the screen.
		popupWindow.showAtLocation((View) findViewById(com.lc.dsq.R.id.bt_sure_money_two), Gravity.CENTER, 0, 0);
		
	}
	
	/**
	 * 窗口变暗
	 */
	private void lightoff() {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// An alpha of 0.3 dims the whole activity window behind the popup, and lighton sets it
		// back to 1.
		layoutParams.alpha = 0.3f;
		getWindow().setAttributes(layoutParams);
	}
	
	/**
	 * 窗口变亮
	 */
	private void lighton() {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = 1f;
		getWindow().setAttributes(layoutParams);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_value_card_consumption);
		initView();
		initClick();
	}
	
	private void initView() {
		// The activity must be started with extras. The shopIdOne value is later sent as card_id
		// of the consumption request.
		shopId = (String)getIntent().getExtras().get("shopIdOne");
		mEditText = (EditText) findViewById(R.id.et_sure_money);
		mButtion = (Button) findViewById(R.id.bt_sure_money_two);
		mTextView = (TextView) findViewById(R.id.tv_current_money);
		mBack = (LinearLayout) findViewById(R.id.ll_back);
		
		mButtion.setOnClickListener(this);
		mBack.setOnClickListener(this);
		
	}
	
	private void initClick() {
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void afterTextChanged(Editable edit) {
				// price stays null until the first edit, so a click on confirm before any typing
				// is caught by the empty check in onClick.
				price = mEditText.getText().toString(); //从输入框获得的金额
				if (price.equals("")) {
					mTextView.setText("");
				} else {
					mTextView.setText("当前消费金额" + price + "元");
				}
				if (TextUtils.isEmpty(price)) {
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_sure_money_two:
				
				// The same request object is reused for every click, and its fields are
				// overwritten each time before execute.
				memberStoredCardConsumption.card_id = shopId;
				memberStoredCardConsumption.amount = price;
				
				// TextUtils.isEmpty covers both null (nothing typed yet) and a cleared field. No
				// numeric check happens here, so the text is sent exactly as typed.
				if (TextUtils.isEmpty(memberStoredCardConsumption.amount)) {
					UtilToast.show("消费金额不能为空");
				} else {
					
					memberStoredCardConsumption.execute();
				}
				
				break;
			case R.id.ll_back:
				finish();
				break;
		}
	}
	
	private MemberStoredCardConsumption memberStoredCardConsumption = new MemberStoredCardConsumption(new AsyCallBack<MemberStoredCardConsumption.Info>() {
		@Override
		public void onSuccess(String toast, int type, Object o, MemberStoredCardConsumption.Info info) throws Exception {
			// changeIcon runs before lightoff, so the window dims only once the popup is on
			// screen.
			changeIcon();
			lightoff();
			((ChangeMoneyCallBack)BaseApplication.INSTANCE.getAppCallBack(ChangeMoneyCallBack.class)).onSucceed();
		}
		
		@Override
		public void onFail(String toast, int type) throws Exception {
			UtilToast.show("请求失败");
		}
		
		@Override
		public void onEnd(String toast, int type) throws Exception {
		
		}
	});
	
}
