/*
 * Fetches the flash-sale time slots, each a SalesHeadItem with display text and start and end
 * times. When isCode200 accepts the reply it returns an Info, which is empty if data is missing;
 * otherwise it returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.SalesHeadItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods_api/flashTimeSpace")
public class FlashTimeSpaceGet extends BaseAsyGet<FlashTimeSpaceGet.Info> {
    public FlashTimeSpaceGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        if (isCode200(t)) {
            Info info = new Info();
            JSONArray jsonArray = t.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    SalesHeadItem headItem = new SalesHeadItem();
                    headItem.text = jsonObject.optString("text");
                    // Times are kept unparsed as strings, the same type as FlashListGet's
                    // start_time and end_time fields.
                    headItem.start_time = jsonObject.optString("start_time");
                    headItem.end_time = jsonObject.optString("end_time");
                    info.list.add(headItem);
                }
            }
            // A missing data array still gives a non-null Info with no slots.
            return info;
        }
        return null;
    }

    public class Info {
        public List<SalesHeadItem> list = new ArrayList<>();
    }
}
