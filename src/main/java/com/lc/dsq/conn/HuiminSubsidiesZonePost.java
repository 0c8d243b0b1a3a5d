/*
 * Fetches the subsidy-zone goods list and turns the JSON reply into adapter rows of up to two
 * goods each. parser logs the raw reply and builds an Info. Info's constructor runs initData,
 * which reads the "data" array inside the "data" object and adds each finished row to both list
 * and shopList.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.HuiminSubsidiesZoneAdapter;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 惠民补贴专区请求
 */

@HttpInlet("hmbt/goods_list")
public class HuiminSubsidiesZonePost extends BaseAsyPost<HuiminSubsidiesZonePost.Info> {
    /**
     * Read from stored preferences once, when each post object is built, so later changes to the
     * stored uid don't reach an existing instance.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;
    public String category_id = "";

    public HuiminSubsidiesZonePost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject data) {
        // Logs the full reply at error level before parsing.
        Log.e("惠民补贴专区", data.toString());
        return new Info(data);
    }

    public static class Info extends BaseCacheInfoModel {

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public List<AppRecyclerAdapter.Item> shopList = new ArrayList<>();

        /**
         * Any exception from initData is printed and swallowed, so list and shopList keep whatever
         * rows were added before the failure.
         */
        public Info(JSONObject obj) {
            try {
                initData(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * If either "data" level is missing, both lists stay empty; a non-object array element
         * gives a null o and ends parsing at that point.
         */
        public void initData(JSONObject object) throws Exception {
            JSONObject dataObject = object.optJSONObject("data");
            if(dataObject != null){
                JSONArray array = dataObject.optJSONArray("data");
                if(array != null){
                    // A scratch buffer reused across iterations; it is never added to the lists
                    // itself.
                    HuiminSubsidiesZoneAdapter.HuiminSubsidiesGoodsItem goodsItem = new HuiminSubsidiesZoneAdapter.HuiminSubsidiesGoodsItem();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        HuiminSubsidiesZoneAdapter.HuiminSubsidiesGoodItem item = new HuiminSubsidiesZoneAdapter.HuiminSubsidiesGoodItem();

                        item.id = o.optString("id");
                        item.title = o.optString("title");
                        item.is_subsidy = o.optString("is_subsidy");
                        // The reply's picUrl is treated as a relative path and prefixed with the
                        // fixed host.
                        item.picUrl = "http://www.shop.example/" + o.optString("picUrl");
                        item.market_price = o.optString("market_price");
                        item.price = o.optString("price");
                        item.send_subsidy = o.optString("send_subsidy");

                        goodsItem.huiminSubsidiesGoodsItemList.add(item);

                        // Group goods into rows of two
                        if (goodsItem.huiminSubsidiesGoodsItemList.size() == 2) {
                            // The pair is copied into a fresh row because the buffer is cleared
                            // right after; adding the buffer itself would empty the row.
                            HuiminSubsidiesZoneAdapter.HuiminSubsidiesGoodsItem nItem =
                                    new HuiminSubsidiesZoneAdapter.HuiminSubsidiesGoodsItem();

                            nItem.huiminSubsidiesGoodsItemList.add(goodsItem.huiminSubsidiesGoodsItemList.get(0));
                            nItem.huiminSubsidiesGoodsItemList.add(goodsItem.huiminSubsidiesGoodsItemList.get(1));
                            list.add(nItem);
                            shopList.add(nItem);

                            goodsItem.huiminSubsidiesGoodsItemList.clear();
                        }

                        // Last row with a single leftover item
                        if (i % 2 == 0 && i == array.length() - 1 &&
                                goodsItem.huiminSubsidiesGoodsItemList.size() == 1) {

                            HuiminSubsidiesZoneAdapter.HuiminSubsidiesGoodsItem nItem =
                                    new HuiminSubsidiesZoneAdapter.HuiminSubsidiesGoodsItem();

                            nItem.huiminSubsidiesGoodsItemList.add(goodsItem.huiminSubsidiesGoodsItemList.get(0));

                            list.add(nItem);
                            shopList.add(nItem);

                            goodsItem.huiminSubsidiesGoodsItemList.clear();
                        }
                    }
                }
            }
        }

    }
}
