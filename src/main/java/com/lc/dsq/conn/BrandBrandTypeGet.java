/*
 * Loads brand categories for the brand page. parserData receives a JSON array from the GET base
 * and turns each element into a Brands group. A group holds its id, an absolute picture URL and a
 * nested list of BrandItem rows built from brand_list. Both levels keep server order.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.BrandAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("brand/brand_type")
public class BrandBrandTypeGet extends BaseAsyGet<List<BrandBrandTypeGet.Brands>> {

    public BrandBrandTypeGet(AsyCallBack<List<Brands>> callBack) {
        super(callBack);
    }

    @Override
    protected List<Brands> parserData(JSONArray data) {
        List<Brands> list = new ArrayList<>();
        // A null array returns an empty list, never null.
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                Brands brands = new Brands();
                brands.id = object.optString("id");
                brands.picUrl = "http://api.mall.example/" + object.optString("picUrl");

                JSONArray brand_list = object.optJSONArray("brand_list");
                // An absent or empty brand_list still adds the group, just with no items.
                if (brand_list != null && brand_list.length() > 0) {
                    for (int j = 0; j < brand_list.length(); j++) {
                        JSONObject json = brand_list.optJSONObject(j);
                        BrandAdapter.BrandItem item = new BrandAdapter.BrandItem();
                        item.picUrl = "http://api.mall.example/" + json.optString("picUrl");
                        item.shop_id = json.optString("shop_id");
                        brands.list.add(item);
                    }
                }
                list.add(brands);
            }

        }

        return list;
    }

    /**
     * Brands implements Serializable; isSelect is never set by parsing and starts false, holding
     * selection state for whatever uses the list.
     */
    public static class Brands implements Serializable {

        public String id;
        public String picUrl;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public boolean isSelect;
    }

}
