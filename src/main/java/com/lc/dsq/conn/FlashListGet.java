/*
 * Loads flash-sale goods for the time window in start_time and end_time. When isCode200 accepts
 * the reply, each data entry becomes a FlashListItem with its text fields, numbers and a thumbnail
 * URL built by DSQUtils.getAppImgUrl. JsonUtils.parserReuseFlashList then reads further values
 * from the same entry into the item. A missing data array gives an empty Info, and a reply that
 * isCode200 rejects gives null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.FlashListItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods_api/flashList")
public class FlashListGet extends BaseAsyGet<FlashListGet.Info> {
    public String start_time;
    public String end_time;

    public FlashListGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // The check is delegated to isCode200 instead of comparing the code inline.
        if (isCode200(t)) {
            Info info = new Info();
            JSONArray jsonArray = t.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    FlashListItem item = new FlashListItem();
                    item.id = jsonObject.optString("id");
                    item.title = jsonObject.optString("title");
                    item.price = jsonObject.optString("price");
                    item.yuan_price = jsonObject.optString("yuan_price");
                    item.percent = jsonObject.optString("percent");
                    item.item_id = jsonObject.optString("item_id");
                    item.thumb_img = jsonObject.optString("thumb_img");
                    // The raw path is read first and then replaced by the app image URL built from
                    // it.
                    item.thumb_img = DSQUtils.getAppImgUrl(item.thumb_img);
                    // Read as int, so a missing rebate becomes 0; the same holds for tourism.
                    item.rebate = jsonObject.optInt("rebate");
                    // purchase_number and number are read as long, with 0 when missing.
                    item.purchase_number = jsonObject.optLong("purchase_number");
                    item.number = jsonObject.optLong("number");
                    item.promotion_y = jsonObject.optString("promotion_y");
                    item.flash_status = jsonObject.optString("flash_status");
                    item.tourism = jsonObject.optInt("tourism");
                    item.member_id = jsonObject.optString("member_id");
                    // Runs after the fields above, so any field it also sets replaces the value
                    // read here.
                    JsonUtils.getInstance().parserReuseFlashList(item, jsonObject);
                    info.list.add(item);
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public List<FlashListItem> list = new ArrayList<>();
    }
}
