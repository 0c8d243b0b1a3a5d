/*
 * Posts a request for the current user's logistics entries and turns the response into a list of
 * MyCenterLogisticsItem objects. parser stores the server's message in TOAST for every response.
 * It builds an Info only when code is 200, wrapping each element of the data array in one item.
 * Any other code yields null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.MyCenterLogisticsItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/get_express_order")
public class MemberOrderGetExpressOrderPost extends BaseAsyPost<MemberOrderGetExpressOrderPost.Info> {
    /**
     * The user id is read from preferences when this request object is constructed, not when it is
     * sent.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberOrderGetExpressOrderPost(AsyCallBack<MemberOrderGetExpressOrderPost.Info> back) {
        super(back);
    }

    @Override
    protected MemberOrderGetExpressOrderPost.Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONArray data = jsonObject.optJSONArray("data");
            // A missing data array still gives a non-null Info whose list is empty.
            if (null != data) {
                for (int i = 0; i < data.length(); i++) {
                    MyCenterLogisticsItem logisticsItem = new MyCenterLogisticsItem(data.optJSONObject(i));
                    info.list.add(logisticsItem);
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public List<MyCenterLogisticsItem> list = new ArrayList<>();
    }
}
