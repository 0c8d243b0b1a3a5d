/*
 * Requests one page of rainbow card shops, filtered by search text, category, district, business
 * district, sort options and location, with shop_type defaulting to "0". The Info constructor logs
 * the raw page, copies the paging counts and turns each entry of data into a store item for the
 * member center list.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.adapter.RainbowMemberCenterAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_rainbowcard/shop")
public class RainbowCardShopGet extends BaseAsyGet<RainbowCardShopGet.Info>{
    public RainbowCardShopGet(AsyCallBack<Info> back) {
        super(back);
    }
    /**
     * page has no default, so it is 0 until the caller sets it.
     */
    public int page;
    public String title;//搜索条件
    public String classify;//选的品类
    public String district;//地区
    public String business_district;//商圈
    public String huimin;//消费返现
    public String intelligent;//智能排序
    public String sort;//全部距离
    public String lat;//纬度
    public String lng;//经度
    public String distance;
    public String shop_type="0";
    @Override
    protected Info parserData(JSONObject jsonObject) {
        return new Info(jsonObject);
    }

    public class Info{
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list=new ArrayList<>();
        public Info(JSONObject jsonObject){
            Log.e("彩虹卡///",jsonObject.toString());
            // All the parsing sits in one try, so an error partway keeps the counts and items
            // already read and drops the rest.
            try {
                total=jsonObject.optInt("total");
                per_page=jsonObject.optInt("per_page");
                current_page=jsonObject.optInt("current_page");
                JSONArray array=jsonObject.optJSONArray("data");
                if(array!=null){
                    for(int i=0;i<array.length();i++){
                        RainbowMemberCenterAdapter.RMCStoreItem item= new RainbowMemberCenterAdapter.RMCStoreItem(array.optJSONObject(i));
                        list.add(item);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
