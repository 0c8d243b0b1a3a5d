/*
 * Fetches the change log of one stored-value card as pages of MyStoreValueCardDetailItem rows. It
 * follows the same flow as the card list request: message goes to TOAST, code 200 unwraps "data"
 * into pagination numbers and entries, and any other code returns null. card_id has no default, so
 * the caller assigns it; page starts at 1.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.MyStoreValueCardDetailItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("https://www.shop.example/index.php/interfaces/")
// 我的储值卡明细
@HttpInlet("member_stored_card/storedCardLog")
@HttpFinish(true)
public class MyStoredValueCardDetail extends BaseAsyGet<MyStoredValueCardDetail.Info> {

    public MyStoredValueCardDetail(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;

    /**
     * Left null unless the caller sets it.
     */
    public String card_id;



    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        // Only code 200 counts as success; a missing code reads as 0 and falls through to null.
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject dataObj = jsonObject.optJSONObject("data");
            info.total = dataObj.optInt("total");
            info.per_page = dataObj.optInt("per_page");
            info.current_page = dataObj.optInt("current_page");
            JSONArray dataArray = dataObj.optJSONArray("data");
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObject1 = dataArray.optJSONObject(i);
                    MyStoreValueCardDetailItem item = new MyStoreValueCardDetailItem();
                    item.id = jsonObject1.optString("id");
                    item.amount = jsonObject1.optString("amount");
                    // type, status, type_mark and status_name are all kept as raw strings; no
                    // mapping between them happens here.
                    item.type = jsonObject1.optString("type");
                    item.status = jsonObject1.optString("status");
                    item.create_time = jsonObject1.optString("create_time");
                    item.type_mark = jsonObject1.optString("type_mark");
                    item.status_name = jsonObject1.optString("status_name");
                    info.list.add(item);
                }
            }
            return info;
        }
        // Any non-200 code ends with a null result after TOAST has been set.
        return null;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<MyStoreValueCardDetailItem> list = new ArrayList<>();
    }

}
