/*
 * Share dialog driven by a PaiquanShareConfig. One button shares the title, content, icon and link
 * via the friend share. The other shares circleContent, the icon and the link via the Qzone share.
 * Both buttons count progress in share_num, which starts from the config's cur_num. Each completed
 * share reports to OnShareCallBack, adds one to the count, and closes the dialog once the count
 * reaches the config's share_num target. Errors and cancels are only logged and leave the count
 * unchanged.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lc.dsq.R;
import com.lc.dsq.utils.AndroidtoJs;
import com.lc.dsq.utils.ShareUtils;

import java.util.HashMap;

public class PaiquanShareDailog extends BaseDialog {
    /**
     * Completed shares so far. It is seeded from cur_num and compared with the target after each
     * success.
     */
    public int share_num = 0;
    private TextView tv_share_tips;
    private RelativeLayout rl_share_app_message;
    private RelativeLayout rl_share_time_line;
    private ImageView iv_close;
    public AndroidtoJs.PaiquanShareConfig paiquanShareConfig;
    public OnShareCallBack onShareCallBack;

    public PaiquanShareDailog(Context context, final AndroidtoJs.PaiquanShareConfig paiquanShareConfig, final OnShareCallBack onShareCallBack) {
        super(context);

        setContentView(R.layout.dialog_paiquan_share);


        tv_share_tips = (TextView) findViewById(R.id.tv_share_tips);
        rl_share_app_message = (RelativeLayout) findViewById(R.id.rl_share_app_message);
        rl_share_time_line = (RelativeLayout) findViewById(R.id.rl_share_time_line);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        this.onShareCallBack = onShareCallBack;

        this.paiquanShareConfig = paiquanShareConfig;

        try{
            // A cur_num that is not a number starts the count at zero.
            share_num = Integer.valueOf(paiquanShareConfig.cur_num);
        }catch (NumberFormatException e){
            e.printStackTrace();

            share_num = 0;
        }

        // The tip shows the target as the config's raw share_num string.
        tv_share_tips.setText("请分享到朋友圈并分享到"+paiquanShareConfig.share_num+"个群");

        rl_share_app_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils().shareFriends(paiquanShareConfig.icon,
                        paiquanShareConfig.title,
                        paiquanShareConfig.content,
                        paiquanShareConfig.shareUrl, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                if (onShareCallBack!=null){

                                    // "1" marks a share from this button; the time-line button
                                    // reports "2".
                                    onShareCallBack.OnShareSuccess( paiquanShareConfig.paiquan_id,"1");

                                }


                                try {
                                    share_num++;

                                    // The target is re-parsed on every success. Example: cur_num
                                    // "1" and share_num "3" give a count of 2 after the first
                                    // success, so the dialog stays open; the second success makes
                                    // 3 and dismisses it. A non-numeric target throws after the
                                    // increment, so the count still rises but the dialog never
                                    // closes itself.
                                    if(share_num>= Integer.valueOf(paiquanShareConfig.share_num)){

                                        dismiss();
                                    }
                                }catch (NumberFormatException nume){
                                    nume.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Log.e("share", "onError");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Log.e("share", "onCancel");
                            }
                        });
            }
        });


        rl_share_time_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ShareUtils().shareQzone(paiquanShareConfig.icon,
                        paiquanShareConfig.circleContent,
                        paiquanShareConfig.shareUrl, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                if (onShareCallBack!=null){

                                    // "2" marks a share from the time-line button.
                                    onShareCallBack.OnShareSuccess(paiquanShareConfig.paiquan_id,"2");

                                }

                                try {
                                    share_num++;

                                    // Same threshold and parsing as the friend-share path, sharing
                                    // the one counter, so shares from both buttons add toward the
                                    // target.
                                    if(share_num>= Integer.valueOf(paiquanShareConfig.share_num)){

                                        dismiss();
                                    }
                                }catch (NumberFormatException nume){
                                    nume.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Log.e("share", "onError");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Log.e("share", "onCancel");
                            }
                        });
            }
        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports nothing to the callback.
                dismiss();

            }
        });
    }

    public interface OnShareCallBack{
        /**
         * Receives the paiquan id and the source code "1" (friend share) or "2" (time line) after
         * each completed share.
         */
        void OnShareSuccess(String paiquan_id,String share_from);


    }
}
