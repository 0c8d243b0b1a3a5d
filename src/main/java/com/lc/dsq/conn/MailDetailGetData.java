/*
 * Fetches a mall's detail page and converts the reply into an ordered list of recycler items for
 * MailDetailsAdapter. parserData hands the JSON object to the Info constructor, which runs
 * initData. initData checks each known section in a fixed order and appends one or more items for
 * each section that has content. Any exception in initData is caught and logged, so the Info is
 * still returned, holding the items appended before the failure.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MailDetailsAdapter;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商场详情
 */
@HttpInlet("mall/mall_detail")
public class MailDetailGetData extends BaseAsyGet<MailDetailGetData.Info>{

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String id;

    public MailDetailGetData(AsyCallBack asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        return new Info(jsonObject);
    }

    public static class Info extends BaseCacheInfoModel{

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public Info(JSONObject object) {
            try {
                // Logs the whole reply at error level before parsing.
                Log.e("商场详情接口",object.toString());
                initData(object);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("商场详情接口错误信息", e.getMessage());
            }
        }


        /**
         * Items are appended in the order of the checks below, so list order follows this code and
         * not the key order in the reply. The method is declared to throw, leaving error handling
         * to the constructor.
         */
        public void initData(JSONObject object) throws Exception{
            //轮播图
            if (object.has("head_roll")){
                JSONObject head_roll = object.optJSONObject("head_roll");
                if (head_roll != null){
                    if (head_roll.has("ad")){
                        JSONArray ad = head_roll.optJSONArray("ad");
                        // An empty ad array adds no banner, so the list then starts with the next
                        // section that has content.
                        if (ad != null && ad.length()>0) {
                            MailDetailsAdapter.BannerItem item = new MailDetailsAdapter.BannerItem(ad);
                            list.add(item);
                        }
                    }
                }

            }
            //分类
            if (object.has("nav_6")){
                JSONObject nav_6 = object.optJSONObject("nav_6");
                if (nav_6 != null){
                    if (nav_6.has("ad")){
                        JSONArray ad = nav_6.optJSONArray("ad");
                        MailDetailsAdapter.ClassificationItem item = new MailDetailsAdapter.ClassificationItem(ad);
                        list.add(item);
                    }
                }

            }
            //特色
            if (object.has("arc1") || object.has("arc2")){
                JSONObject arc1 = object.optJSONObject("arc1");
                JSONObject arc2 = object.optJSONObject("arc2");
                // Both arc1 and arc2 must be objects. Only the first ad of each is taken, so the
                // SpecialItem gets one or two entries; for example, arc1 with three ads and arc2
                // with none gives a one-entry array.
                if (arc1 != null && arc2 != null){
                    JSONArray array = new JSONArray();
                    if (arc1.optJSONArray("ad") != null && arc1.optJSONArray("ad").length() > 0) {
                        JSONArray ad = arc1.optJSONArray("ad");
                        array.put((JSONObject) ad.get(0));
                    }
                    if (arc2.optJSONArray("ad") != null && arc2.optJSONArray("ad").length() > 0) {
                        JSONArray ad11 = arc2.optJSONArray("ad");
                        array.put((JSONObject) ad11.get(0));
                    }
                    // Skipped when neither block has ads, so no empty SpecialItem is added.
                    if (array.length()>0){
                        MailDetailsAdapter.SpecialItem item = new MailDetailsAdapter.SpecialItem(array);
                        list.add(item);
                    }

                }

            }

            //今日热卖
            if (object.has("today_hot") && object.optJSONArray("today_hot").length() > 0 ){
                JSONArray today_hot = object.optJSONArray("today_hot");
                // Without today_hot_head nothing is added, even when today_hot has products,
                // because the item needs the header's picUrl.
                if (object.has("today_hot_head")) {
                    JSONObject today_hot_head = object.optJSONObject("today_hot_head");
                    String picUrl = today_hot_head.optString("picUrl");
                    MailDetailsAdapter.HotStyleItem item = new MailDetailsAdapter.HotStyleItem(picUrl,today_hot);
                    list.add(item);
                }

            }
            //限时抢购
            if (object.has("limit_time") && object.optJSONArray("limit_time").length() > 0){
                JSONArray limit_time = object.optJSONArray("limit_time");
                // Follows the same rule as the hot-sale section: both the limit_time array and
                // limit_time_head are required. It reuses HotStyleItem, differing only in image
                // and products.
                if (object.has("limit_time_head")) {
                    JSONObject limit_time_head = object.optJSONObject("limit_time_head");
                    String picUrl = limit_time_head.optString("picUrl");
                    MailDetailsAdapter.HotStyleItem item = new MailDetailsAdapter.HotStyleItem(picUrl,limit_time);
                    list.add(item);
                }

            }
            //楼层
            if (object.has("floor") && object.optJSONArray("floor").length() > 0){
                JSONArray floor = object.optJSONArray("floor");
                for (int i = 0; i < floor.length(); i++) {
                    // get plus the cast throws if an element is not an object; the constructor's
                    // catch then keeps the floors already added.
                    JSONObject floor1 = (JSONObject) floor.get(i);
                    // Floors alternate by index: even indexes (0, 2, ...) become ThirdFloorItem
                    // and odd ones become SecondFloorItem, so three floors give Third, Second,
                    // Third.
                    if (i % 2 !=0){
                        MailDetailsAdapter.SecondFloorItem item = new MailDetailsAdapter.SecondFloorItem(floor1);
                        list.add(item);
                    }else {
                        MailDetailsAdapter.ThirdFloorItem item =  new MailDetailsAdapter.ThirdFloorItem(floor1);
                        list.add(item);
                    }
                }
            }
            //精品推荐
            if (object.has("recommend") && object.optJSONArray("recommend").length() > 0){
                JSONArray recommend = object.optJSONArray("recommend");
                if (recommend.length() > 0) {
                    // All recommended products go into a single SellingRecommendedItem.
                    MailDetailsAdapter.SellingRecommendedItem item = new MailDetailsAdapter.SellingRecommendedItem(recommend);
                    list.add(item);
                }

            }

        }



    }
}
