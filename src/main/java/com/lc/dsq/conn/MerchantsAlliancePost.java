/*
 * Loads one page of shops not yet in the alliance for a given position, along with the area and
 * shop-type filter lists. The caller sets position, district, grade, type_id and page. The parser
 * never checks the code field: it fills whichever of data.shop, data.area and data.shop_type are
 * present. A failed reply therefore yields an Info with empty lists and zero paging values rather
 * than null. Each of the three sections is parsed on its own and guards its own nulls.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MerchantsAllianceListAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @action 商家联盟   未添加商户列表
 */
@HttpInlet("free_coupon/un_shop")
public class MerchantsAlliancePost extends BaseAsyPost<MerchantsAlliancePost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String lnt;
    public String lat;
    public String district;
    public String grade;
    public String type_id;
    /**
     * Sent as a string; the page actually returned comes back in current_page.
     */
    public String page;

    public MerchantsAlliancePost(AsyCallBack<MerchantsAlliancePost.Info> back) {
        super(back);
    }

    @Override
    protected MerchantsAlliancePost.Info parser(JSONObject t) throws Exception {
        // Logs the whole reply at error level on every call.
        Log.e("商家联盟",t.toString());
        MerchantsAlliancePost.Info info = new MerchantsAlliancePost.Info();
        JSONObject data =  t.optJSONObject("data");
        // Both has() and the later null check are needed: a key that is present but not an object
        // makes optJSONObject return null.
        if (data != null&&data.has("shop")) {
            JSONObject shopJson = data.optJSONObject("shop");
            if (shopJson != null){
                // Paging values default to 0 when absent. For example, total 45 with per_page 10
                // spans five pages, and current_page tells which one was loaded.
                int total = shopJson.optInt("total");
                int per_page =  shopJson.optInt("per_page");
                int current_page =  shopJson.optInt("current_page");
                JSONArray shopArray = shopJson.optJSONArray("data");
                info.total = total;
                info.per_page = per_page;
                info.current_page = current_page;
                if(shopArray != null){
                    Log.e("商家联盟",shopArray.length()+"///");
                    for(int i= 0 ; i < shopArray.length() ;i++){
                        // Elements are used without a null check, so every entry in the shop array
                        // has to be a JSON object.
                        JSONObject object = shopArray.optJSONObject(i);
                        // The item is built from the raw object, and then the listed fields are
                        // assigned again from that same object.
                        MerchantsAllianceListAdapter.ShopDetailItem item = new MerchantsAllianceListAdapter.ShopDetailItem(object);
                        item.member_id = object.optString("member_id");
                        item.title = object.optString("title");
                        item.logo = object.optString("logo");
                        item.grade = object.optString("grade");
                        item.member_id = object.optString("member_id");
                        item.avg_price = object.optString("avg_price");
                        item.huimin_subsidy_shop_tag = object.optString("huimin_subsidy_shop_tag");
                        item.city = object.optString("city");
                        item.district = object.optString("district");
                        info.shopDetailItemList.add(item);
                        Log.e("商家联盟",info.shopDetailItemList.size()+"///");
                    }
                }

            }
        }

        //区域
        if (data != null&&data.has("area")) {
            // Each area entry becomes an id/name item, kept in the order received.
            JSONArray areaArray = data.optJSONArray("area");
            if (areaArray != null){
                for(int i= 0 ; i < areaArray.length() ;i++){
                    JSONObject object = areaArray.optJSONObject(i);
                    MerchantsAllianceListAdapter.AreaItem item =  new MerchantsAllianceListAdapter.AreaItem();
                    item.id = object.optString("id");
                    item.name = object.optString("name");
                    info.areaItemList.add(item);
                }
            }
        }

        //类型
        if (data != null&&data.has("shop_type")) {
            JSONArray array = data.optJSONArray("shop_type");
            if (array != null){
                for(int i= 0 ; i < array.length() ;i++){
                    // As with shops, each type entry has to be an object, because the reads below
                    // are not null-guarded.
                    JSONObject object = array.optJSONObject(i);
                    MerchantsAllianceListAdapter.ShopTypeItem item =  new MerchantsAllianceListAdapter.ShopTypeItem();
                    // Numeric id, parenTid and count default to 0 when missing.
                    item.id  = object.optInt("id");
                    item.parenTid = object.optInt("parenTid");
                    item.count = object.optInt("count");
                    item.title = object.optString("title");
                    item.picUrl = object.optString("picUrl");
                    info.shopTypeItemList.add(item);
                }
            }
        }
        // Returned even when data is absent, so callers should check the lists and paging values
        // rather than test for null.
        return info;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing request object.
     */
    public   class Info{
        public int total;
        public int per_page;
        public int current_page;
        public List<MerchantsAllianceListAdapter.ShopDetailItem> shopDetailItemList = new ArrayList<>();
        public List<MerchantsAllianceListAdapter.AreaItem> areaItemList = new ArrayList<>();
        public List<MerchantsAllianceListAdapter.ShopTypeItem> shopTypeItemList = new ArrayList<>();
    }
}
