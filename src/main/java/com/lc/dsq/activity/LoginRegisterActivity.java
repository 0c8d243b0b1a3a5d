/*
 * Two-tab screen that pages between LoginFragment and RegisterFragment. The layout is inflated
 * asynchronously, and onAsyLayoutInit then reads the "code" extra, builds the pager navigation,
 * and highlights the tab of the page being shown. The static callback, code and
 * CheckLoginStartActivity follow the same rules as in LoginActivity, and code again decides what
 * back navigation does.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.fragment.LoginFragment;
import com.lc.dsq.fragment.RegisterFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;
import com.zcx.helper.fragment.navigation.OnNavigationChangeCallBack;
import com.zcx.helper.util.UtilKeyBoard;

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener{
	@BoundView(isClick = true, value = R.id.login_register_login)
	private ViewGroup login;
	@BoundView(isClick = true, value = R.id.login_register_register)
	private ViewGroup register;
	private NavigationManager navigationManager;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentViewAsy(R.layout.activity_login_register);
	}

	@Override
	public void onAsyLayoutInit(Bundle arg0) {
        try {
            // getStringExtra returns null when the extra is absent. CheckLoginStartActivity adds
            // no extra, so this replaces its stored code with null, and back then just finishes.
            code = getIntent().getStringExtra("code");
        } catch (Exception e) {

        }
		navigationManager = NavigationManagerFactory.createV4Pager(this, (ViewPager) findViewById(R.id.login_register_view_pager));
		navigationManager.setOnNavigationChangeCallBack(new OnNavigationChangeCallBack() {
			
			@Override
			public void onNavigationChange(Object arg0, int arg1) {
				// Both tabs are reset before the selected one is lit, so exactly one indicator
				// shows for page 0 or 1.
				setTab(login, false);
				setTab(register, false);
				switch (arg1) {
				case 0:
					setTab(login, true);
					break;
				case 1:
					setTab(register, true);
					break;
				}
			}
			
			public void setTab(ViewGroup v, boolean show) {
				// Toggles the tab group's second child. INVISIBLE keeps its layout space, so the
				// tabs do not shift.
				if(show)
					v.getChildAt(1).setVisibility(View.VISIBLE);
				else
					v.getChildAt(1).setVisibility(View.INVISIBLE);
			}
		});
		// Registration order sets the page indexes: LoginFragment is 0 and RegisterFragment is 1,
		// matching the switch above.
		navigationManager.addFragment(LoginFragment.class, RegisterFragment.class);
		// Restores the page saved in the bundle when possible, otherwise opens the login page.
		if(!navigationManager.show(arg0))
			navigationManager.show(LoginFragment.class);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.login_register_login:
			navigationManager.show(LoginFragment.class);
			break;
		case R.id.login_register_register:
			navigationManager.show(RegisterFragment.class);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoginCallBack = null;
	}
	public static LoginCallBack LoginCallBack;
	public static String code = "0";

	public static boolean CheckLoginStartActivity(Context context, LoginCallBack LoginCallBack) {
        if (BaseApplication.BasePreferences.readUid().equals("")) {
        	LoginRegisterActivity.LoginCallBack = LoginCallBack;
            context.startActivity(new Intent(context, LoginRegisterActivity.class));
            return false;
        } else {
        	LoginCallBack.login(BaseApplication.BasePreferences.readUid());
            return true;
        }
    }
	/**
	 * With no saved uid, stores the callback and code and opens this screen. Otherwise it calls
	 * the callback with the saved uid and returns true.
	 */
	public static boolean CheckLoginStartActivity(Context context, LoginCallBack LoginCallBack, String code) {
		if (BaseApplication.BasePreferences.readUid().equals("")) {
			LoginRegisterActivity.LoginCallBack = LoginCallBack;
			context.startActivity(new Intent(context, LoginRegisterActivity.class));
			LoginRegisterActivity.code = code;
			
			return false;
		} else {
			LoginCallBack.login(BaseApplication.BasePreferences.readUid());
			return true;
		}
	}
	
	public interface LoginCallBack {
		void login(String uid);
	}

	@Override
	public void onBack(View v) {
		onBackPressed();
	}


	@Override
	public void onBackPressed() {
		Log.e("onBackPressed: ","111111111" );
		try {
			UtilKeyBoard.closeKeybord((EditText) findViewById(R.id.login_username));
		} catch (Exception e) {

		}

		try {
			// null or "0" only finishes. Any other code asks NavigationActivity to show home and
			// keeps only that activity, then super runs as well.
			if (code == null) {
				finish();
			} else {
				if (code.equals("0")) {
					finish();
				} else {
					try {
						((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onHome();
					} catch (Exception e) {

					}
					BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
				}
			}
		} catch (Exception e) {

		}

		super.onBackPressed();
	}
}
