/*
 * Fetches the member's JingCai earnings, with status preset to "0". parser logs the whole reply,
 * returns null unless code is 200, and otherwise returns both commissions as Double values.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 竞彩我的收益
 */
@HttpFinish(true)
@HttpInlet("Distribution/getJingCaiConnission")
public class JingCaiConnissionGet extends BaseAsyGet<JingCaiConnissionGet.Info> {
    public String member_id= BaseApplication.BasePreferences.readUid();
    public String status="0";

    public JingCaiConnissionGet(AsyCallBack<JingCaiConnissionGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {

        // Logs every reply at error level, before the code is checked.
        Log.e("我的收益",jsonObject.toString());

        if (jsonObject.optInt("code")==200){
            Info info=new Info();
            // Without a "data" object (no earnings), both commissions stay 0. If "data" exists but a key
            // is missing, optDouble gives NaN.
            if (jsonObject.optJSONObject("data")!=null){
                JSONObject object=jsonObject.optJSONObject("data");
                info.goods_commission=object.optDouble("goods_commission");
                info.royalty_commission=object.optDouble("royalty_commission");
            }
            return info;
        }
        return null;
    }

    public class Info {
        /**
         * Boxed Doubles that start at 0, the values a caller sees when the reply has no data
         * object.
         */
        public Double goods_commission = 0d;
        public Double royalty_commission = 0d;
    }
}
