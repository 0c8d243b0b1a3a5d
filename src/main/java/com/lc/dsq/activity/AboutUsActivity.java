/*
 * Shows the about-us screen. On layout init it requests the customer-service phone number through
 * contactGet and, when DSQCongfig.isShowVersion is set, shows a version label built from
 * DSQUtils.getVerName. Tapping the aboutus_checkupdate view dials whatever number the phone view
 * holds at that moment. An UpdateVersionGet callback is also defined; on codes 200 or 401 it
 * starts DSQUpdataService to download from the returned data.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.lc.dsq.conn.ContactGet;
import com.lc.dsq.conn.UpdateVersionGet;
import com.lc.dsq.utils.DSQUpdataService;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

public class AboutUsActivity extends com.lc.dsq.activity.BaseActivity implements View.OnClickListener {

    @BoundView(R.id.phone)
    private TextView phone;
    @BoundView(R.id.version)
    private TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_about_us);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("关于我们");
        // The request runs asynchronously, so until its reply arrives the phone view still shows
        // its layout text, and a tap dials that text.
        contactGet.execute();
        findViewById(R.id.aboutus_checkupdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilApp.call(phone.getText().toString());
            }
        });

        if (DSQCongfig.isShowVersion) {
            String tip = "大商圈 V:" + DSQUtils.getVerName(this);
            version.setText(tip);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Reads versionCode from the package manager for this app's own package and returns it as a
     * decimal string, so 12 becomes "12". If the package lookup fails it prints the stack trace
     * and returns an empty string.
     */
    public String getVersionCode(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            return info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private ContactGet contactGet = new ContactGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int state, String phone_cs) throws Exception {
            // Only a non-empty number replaces the phone text; an empty reply shows the reply's
            // message instead.
            if(!phone_cs.equals("")){
                phone.setText(phone_cs);
            }else{
                UtilToast.show(toast);
            }
        }
    });

    private UpdateVersionGet update = new UpdateVersionGet(new AsyCallBack<UpdateVersionGet.Info>() {
        @Override
        public void onSuccess(String s, int i, Object o, final UpdateVersionGet.Info info) throws Exception {
            UtilToast.show(s);
            // Both 200 and 401 are treated as a newer version being available, and any other code
            // shows the already-latest message. The toast with the server text is shown first in
            // every case.
            if (200 == info.code || info.code == 401) {
                UtilToast.show("开始下载");
                DSQUpdataService.StartService(new DSQUpdataService.CallBack() {
                    @Override
                    public void onCallBack(DSQUpdataService service) {
                        service.updata(info.data, getResources().getString(R.string.app_name));
                    }
                });
            } else {
                UtilToast.show("已是最新版本");
            }
        }

        @Override
        public void onFail(String s, int i) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });
}
