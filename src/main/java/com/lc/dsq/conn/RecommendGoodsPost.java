/*
 * Parses the home page's recommended goods response into paging counts plus a list of display
 * items. The caller sets page before sending. When the code is 200, parser turns each entry of
 * goods.data into a GoodItem, and puts a title image item in front only on the first page. Any
 * other code yields null, with the message kept in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.R;
import com.lc.dsq.adapter.HomeAdapter;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.lc.dsq.utils.LUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("index/index_recommend_goods")
public class RecommendGoodsPost extends BaseAsyPost<RecommendGoodsPost.Info> {
    /**
     * Starts at 1, which is the only value that makes parser put the title image item first; set
     * it to the page being requested before each call.
     */
    public int page = 1;
    public RecommendGoodsPost(AsyCallBack BackListener) {
        super(BackListener);
    }

    @Override
    protected Info parser(JSONObject jSONObject) throws Exception {
        Info info = new Info();
        TOAST = jSONObject.optString("message");
        if(jSONObject.optInt("code") == 200){
            JSONObject goodsPage = jSONObject.optJSONObject("goods");
            info.total = goodsPage.optInt("total");
            info.per_page = goodsPage.optInt("per_page");
            info.current_page = goodsPage.optInt("current_page");
            JSONArray array = goodsPage.optJSONArray("data");
            if(array != null && array.length() > 0 ){
                LUtils.e(page);
                // Only the first page gets the header, so appending later pages does not repeat
                // it.
                if(page ==1){
                    HomeAdapter.TitleImageItem titleImageItem = new HomeAdapter.TitleImageItem(R.mipmap.sy_hot);
                    info.list.add(titleImageItem);
                }
                GoodItem goodItem;
                JSONObject goodJson;
                for(int i = 0;i<array.length();i++){
                    goodJson = array.optJSONObject(i);
                    goodItem = new GoodItem();
                    goodItem.id = goodJson.optString("id");
                    goodItem.title = goodJson.optString("title");
                    goodItem.price = goodJson.optString("price");
                    goodItem.sale_number = goodJson.optString("sale_number");
                    goodItem.is_faddish = goodJson.optInt("is_faddish");
                    goodItem.market_price = goodJson.optString("market_price");
                    // The picture path is joined to a fixed host prefix; an absent picUrl reads as
                    // an empty string, leaving just the prefix.
                    goodItem.thumb_img = "http://www.mall.example/" + goodJson.optString("picUrl");
                    goodItem.rebate = goodJson.optString("rebate");
                    goodItem.promotion_y = goodJson.optString("promotion_y");
                    JsonUtils.getInstance().parserReuse(goodItem,goodJson);
                    // The flag is true only for the last element: with three goods, only i = 2
                    // passes true.
                    info.list.add(goodItem, i == array.length()-1);
                }
            }
            return info;
        }
        return null;
    }

    public static class Info{
        public int total;
        public int per_page;
        public int current_page;
        public BaseArrayList list = new BaseArrayList();
    }
}
