/*
 * Parses one page of a shop list. On code 200 it reads the paging counters from the data object
 * and turns each entry of data.data into a SaleNewItem; any other code returns null. The raw
 * response is logged first. Latitude and longitude are read from BasePreferences when the request
 * object is built, while the other filter fields start as null and page starts at 0.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.SaleNewItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("sale/shop_list")
public class NewLifeCircleShopV2Get extends BaseAsyGet<NewLifeCircleShopV2Get.Info> {
    public String lat = BaseApplication.BasePreferences.readLatitude();
    public String lng = BaseApplication.BasePreferences.readLongitude();
    public String sort;
    public String intelligent;
    public String district;
    public String title;
    public String discount;
    public String business_district;
    public String youhui;
    public String classify;
    public String distance;
    public int page;
    public NewLifeCircleShopV2Get(AsyCallBack<Info> callBack) {
        super(callBack);
    }
    @Override
    protected Info parser(JSONObject object) throws Exception {
        Log.e("店铺列表", object.toString());
        // Nothing is written to TOAST in this parser, so a failure code produces only the null
        // result.
        if (object.optInt("code") == 200) {
            Info info = new Info();
            JSONObject data = object.optJSONObject("data");
            info.total = data.optInt("total");
            info.per_page = data.optInt("per_page");
            info.current_page = data.optInt("current_page");
            JSONArray dataArray = data.optJSONArray("data");
            // An empty data.data array gives an Info that has its counters but no items.
            for(int i=0;i<dataArray.length(); i++){
                JSONObject optJSONObject = dataArray.optJSONObject(i);
                SaleNewItem saleNewItem = new SaleNewItem(optJSONObject);
                info.saleNewItemList.add(saleNewItem);
            }

            return info;
        }
        return null;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<SaleNewItem> saleNewItemList = new ArrayList<>();
    }
}
