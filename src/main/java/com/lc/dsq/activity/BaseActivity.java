/*
 * Base for the app's screens. It locks them to portrait and reports page start and end to Umeng
 * analytics under the subclass's simple name. On destroy it unregisters from the default EventBus
 * if a subclass registered. It gives subclasses title-bar helpers that do nothing when the layout
 * lacks that view, plus empty click hooks to override. Back handling hides the soft keyboard and
 * dismisses the registered popup before the screen closes.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dsq.R;
import com.umeng.analytics.MobclickAgent;
import com.zcx.helper.activity.AppV4Activity;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilKeyBoard;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppV4Activity {

    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;
    /**
     * Set by a subclass so that onBackPressed also closes the keyboard for this field; null is
     * skipped.
     */
    public EditText editText;
    /**
     * Popup that onBackPressed dismisses if it is still showing.
     */
    public PopupWindow popupWindow;

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids the error EventBus raises when unregistering an object that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设定为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /******************************* 友盟页面跳转统计 ********************************/
    @Override
    protected void onResume() {
        // 友盟手动统计页面
        super.onResume();
        // Umeng pairs this onPageStart with the onPageEnd in onPause by the same name, so both use
        // getClassName.
        MobclickAgent.onPageStart(getClassName());
        MobclickAgent.onResume(this);
        Log.e("DSQUMENG A onPageStart", getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClassName());
        MobclickAgent.onPause(this);
        Log.e("DSQUMENG A onPageEnd", getClassName());
    }

    public void setTitleName(String pageName) {
        // findViewById gives null when the layout has no title view. The resulting exception is
        // swallowed, so screens without a title bar can still call this.
        try {
            TextView textView = findViewById(R.id.title_name);
            textView.setText(pageName);
        } catch (Exception e) {
        }
    }

    public void setRightName(String rightName) {
        try {
            TextView textView = findViewById(R.id.title_right_name);
            // A null name leaves the right text hidden instead of showing an empty label.
            if (rightName != null) {
                textView.setText(rightName);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public void setRightImage(int image) {
        try {
            ImageView imageView = findViewById(R.id.title_right_image);
            imageView.setImageResource(image);
            imageView.setVisibility(View.VISIBLE);

            // Clicks on the right image go to onRightClick, which subclasses override.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick(v);
                }
            });
        } catch (Exception e) {
        }
    }

    public void setRight1Image(int image) {
        try {
            ImageView imageView = findViewById(R.id.title_right_image1);
            imageView.setImageResource(image);
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public void setKeyword(String keyword) {
        try {
            EditText editText = findViewById(R.id.title_keyword);
            editText.setText(keyword);
            // Puts the cursor at the end of the text; a null keyword throws, and the swallowed
            // exception leaves the cursor unset.
            editText.setSelection(keyword.length());
        } catch (Exception e) {
        }
    }

    public String getKeyword() {
        // Stays an empty string when the layout has no keyword field.
        String keyword = "";
        try {
            EditText editText = findViewById(R.id.title_keyword);
            keyword = editText.getText().toString();
        } catch (Exception e) {
        }
        return keyword;
    }

    public void onRightClick(View view) {
    }

    public void onRight1ItemClick(View view) {
    }

    /**
     * Goes through onBackPressed rather than finish, so the keyboard and popup cleanup runs.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    public void onRightItemClick(View view) {
    }

    @Override
    public void onBackPressed() {
        try {
            EditText editText = findViewById(R.id.title_keyword);
            UtilKeyBoard.closeKeybord(editText);
        } catch (Exception e) {
        }

        // Hides any keyboard attached to the window, even if no known EditText holds it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        if (getEditText() != null)
            UtilKeyBoard.closeKeybord(getEditText());
        if (getPopupWindow() != null && getPopupWindow().isShowing()) {
            getPopupWindow().dismiss();
        }
        // Called last, so the cleanup happens before the screen closes.
        super.onBackPressed();
    }


    /***************************
     * 友盟 获取到当前页面
     ************************************/
    protected String getClassName() {
        return getClass().getSimpleName();
    }

}
