/*
 * Fetches the user's stored-value cards one page at a time as MyStoredValueCardItem rows. parser
 * always copies the response message into TOAST. Only when code is 200 does it unwrap "data" into
 * pagination numbers and a list of card items; for any other code it returns null. page starts at
 * 1, and user_id comes from stored preferences at construction.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.MyStoredValueCardItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("https://www.shop.example/index.php/interfaces/")
// 我的储值卡
@HttpInlet("member_stored_card/myStoredCard")
@HttpFinish(true)
public class MyStoredValueCard extends BaseAsyGet<MyStoredValueCard.Info> {

    public MyStoredValueCard(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;


    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // Set before the code check, so the message is recorded for both success and failure
        // responses.
        TOAST = jsonObject.optString("message");
        // A missing code reads as 0 and takes the null path, the same as any other non-200 code.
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
                    MyStoredValueCardItem item = new MyStoredValueCardItem();
                    item.id = jsonObject1.optString("id");
                    item.shop_id = jsonObject1.optString("shop_id");
                    item.amount = jsonObject1.optString("amount");
                    // The response's relative logo path is prefixed with the site root here, so a
                    // missing logo yields the root alone.
                    item.logo = "https://www.shop.example/" + jsonObject1.optString("logo");
                    item.create_time = jsonObject1.optString("create_time");
                    item.shop_name = jsonObject1.optString("shop_name");
                    info.list.add(item);
                }
            }
            return info;
        }
        // Non-200 responses produce no Info, and the result handed on is null.
        return null;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<MyStoredValueCardItem> list = new ArrayList<>();
    }

}
