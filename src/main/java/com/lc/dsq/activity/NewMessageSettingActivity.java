/*
 * Shows three notification switches (new-message alert, ringtone, vibration) whose on/off state is
 * kept in BaseApplication.BasePreferences. onCreate loads the layout asynchronously, so the bound
 * rows are only used once onAsyLayoutInit runs, and there each icon is painted from its stored
 * flag. Each tap on a row reaches onClick, which flips the matching flag, swaps the icon and shows
 * a toast.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilToast;

public class NewMessageSettingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Each row must hold its switch icon at child index 2, because both onAsyLayoutInit and
     * onClick cast that child to ImageView.
     */
    @BoundView(isClick = true, value = R.id.messagesetting_message)
    private ViewGroup message;//新消息提醒
    @BoundView(isClick = true, value = R.id.messagesetting_sound)
    private ViewGroup sound;//铃声
    @BoundView(isClick = true, value = R.id.messagesetting_vibrate)
    private ViewGroup vibrate;//震动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_new_message_setting);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Each icon then shows the saved flag: true gives message_button_on and false gives
        // message_button_off.
        setTitleName("新消息设置");

        ((ImageView)message.getChildAt(2)).setImageResource(BaseApplication.BasePreferences.readMessageWarn()? R.mipmap.message_button_on: R.mipmap.message_button_off);
        ((ImageView)sound.getChildAt(2)).setImageResource(BaseApplication.BasePreferences.readSound()? R.mipmap.message_button_on: R.mipmap.message_button_off);
        ((ImageView)vibrate.getChildAt(2)).setImageResource(BaseApplication.BasePreferences.readVibrate()? R.mipmap.message_button_on: R.mipmap.message_button_off);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.messagesetting_message:
                // The icon and toast follow the flag as it was before the tap, and the save below
                // stores its negation, so one tap flips the flag once; for example,
                // readMessageWarn() true gives the off icon, the closing toast and
                // saveMessageWarn(false).
                if (BaseApplication.BasePreferences.readMessageWarn()){
                    ((ImageView)message.getChildAt(2)).setImageResource(R.mipmap.message_button_off);
                    UtilToast.show("您已关闭新消息提醒");
                }else {
                    ((ImageView)message.getChildAt(2)).setImageResource(R.mipmap.message_button_on);
                    UtilToast.show("您已打开新消息提醒");
                }
                BaseApplication.BasePreferences.saveMessageWarn(!BaseApplication.BasePreferences.readMessageWarn());
                break;
            case R.id.messagesetting_sound:
                // Same order for the ringtone flag: readSound() false shows the on icon and then
                // stores true.
                if (BaseApplication.BasePreferences.readSound()){
                    ((ImageView)sound.getChildAt(2)).setImageResource(R.mipmap.message_button_off);
                    UtilToast.show("您已关闭铃声提醒");
                }else {
                    ((ImageView)sound.getChildAt(2)).setImageResource(R.mipmap.message_button_on);
                    UtilToast.show("您已打开铃声提醒");
                }
                BaseApplication.BasePreferences.saveSound(!BaseApplication.BasePreferences.readSound());
                break;
            case R.id.messagesetting_vibrate:
                // Vibration follows the same order of read, show, then save the negation.
                if (BaseApplication.BasePreferences.readVibrate()){
                    ((ImageView)vibrate.getChildAt(2)).setImageResource(R.mipmap.message_button_off);
                    UtilToast.show("您已关闭震动提醒");
                }else {
                    ((ImageView)vibrate.getChildAt(2)).setImageResource(R.mipmap.message_button_on);
                    UtilToast.show("您已打开震动提醒");
                }
                BaseApplication.BasePreferences.saveVibrate(!BaseApplication.BasePreferences.readVibrate());
                break;
        }
    }
}
