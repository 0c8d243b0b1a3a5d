/*
 * Form-encoded counterpart of the POST base: execute fills signature, a string timestamp, the
 * stored city if any, and the os tag from one clock reading, then calls the parent execute.
 */
package com.lc.dsq.conn;

import android.content.Context;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpServer;

@HttpServer("http://api.mall.example/index.php/interfaces/")
public class BaseAsyPostForm<T> extends AsyPostForm<T> {
    public String signature;
    public String timestamp;
    public String os;
    public String city_name;

    public BaseAsyPostForm(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    public void execute(Context context, boolean dialog, int tag, Object object) {
        long curTime = DSQTimeUtils.getCurTime();
        // Unlike the plain POST base, the signature uses the "POSTFROM" label and passes
        // SECRET_REQUEST in place of null.
        signature = DSQUtils.getSignature(this, curTime, "POSTFROM", SECRET_REQUEST);
        timestamp = curTime + "";
        if (BaseApplication.BasePreferences.readCity() != null) {
            city_name = BaseApplication.BasePreferences.readCity();
        }

        os = "android";
        super.execute(context, dialog, tag, object);
    }
}
