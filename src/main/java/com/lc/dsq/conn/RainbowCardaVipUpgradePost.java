/*
 * Posts the user id to the rainbow endpoint and parses the reply the same way as the
 * invitation-code request: Gson builds the bean and the first card in the list is flagged as
 * selected.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.google.gson.Gson;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.bean.RainbowCardOpenNewBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 上个彩虹卡宝箱
 */
@HttpInlet("rainbowcard_pay/rainbow")
@HttpFinish(true)
public class RainbowCardaVipUpgradePost extends BaseAsyPost<RainbowCardOpenNewBean> {
    public RainbowCardaVipUpgradePost(AsyCallBack back) {
        super(back);
    }
    public String user_id= BaseApplication.BasePreferences.readUid();
    @Override
    protected RainbowCardOpenNewBean parser(JSONObject jsonObject) throws Exception {
        // Unlike the invitation request, no toast is set from message here; the response is only
        // logged and parsed.
        Log.e("Rainbow数据信息",jsonObject.toString());

        // The card list must be non-null because its size is read directly; an empty list leaves
        // no card selected.
        RainbowCardOpenNewBean yxjInfo = new Gson().fromJson(jsonObject.toString(), RainbowCardOpenNewBean.class);
        // 默认选中第一张卡
        for (int i = 0; i < yxjInfo.getData().getRainbow_card_list().size(); i++) {
            RainbowCardOpenNewBean.DataBean.RainbowCardListBean one = yxjInfo.getData().getRainbow_card_list().get(i);
            if (i == 0) {
                one.setSelect("1");
            } else {
                one.setSelect("0");
            }
        }

        return yxjInfo;
    }


}
