/*
 * Requests one page of ranked goods filtered by title, brand, region type, price range and class,
 * with every filter defaulting to an empty string and page defaulting to 1. parserData copies the
 * paging counts, builds a goods item for each entry and adds it to a BaseArrayList set up with
 * isForm.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.RankingAdapter;
import com.lc.dsq.recycler.BaseArrayList;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods/ranking_list")
public class RankingListGet extends BaseAsyGet<RankingListGet.Info> {
    public RankingListGet(AsyCallBack<Info> back) {
        super(back);
    }
    public String title="";//标题
    public String goods_id="";//商品id
    public String brand_id="";//品牌id
    public String freight_type="";//地区类别
    public String low_price="";//最低价格
    public String high_price="";//最高价格
    public String class_id="";//分类id
    public String order="";//排序
    public String rank="";//排序方式
    public int page=1;
    /**
     * Handed to list.form when Info is created.
     */
    public boolean isForm=true;

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info=new Info(isForm);
        info.total=jsonObject.optInt("total");
        info.per_page=jsonObject.optInt("per_page");
        info.current_page=jsonObject.optInt("current_page");
        JSONArray array=jsonObject.optJSONArray("data");
        if(array!=null&&array.length()>0){
            for(int i=0;i<array.length();i++){
                JSONObject item=array.optJSONObject(i);
                RankingAdapter.GoodItem goodItem=new RankingAdapter.GoodItem();
                // The thumbnail path is joined to a fixed host prefix, so a missing thumb_img
                // still gives the bare prefix.
                goodItem.thumb_img = "http://www.mall.example/" + item.optString("thumb_img");
                goodItem.id=item.optString("id");
                goodItem.sale_number=item.optString("sale_number");
                goodItem.promotion_y=item.optString("promotion_y");
                goodItem.title=item.optString("title");
                goodItem.price=item.optString("price");
                goodItem.rebate=item.optString("rebate");
                // is_faddish is the only integer field on the item and reads 0 when absent.
                goodItem.is_faddish=item.optInt("is_faddish");
                goodItem.rebate_percentage=item.optString("rebate_percentage");
                goodItem.market_price=item.optString("market_price");
                // The second argument is true only for the last entry; for example, with 3 entries
                // the adds pass false, false, true.
                info.list.add(goodItem,i==array.length()-1);
            }
        }
        return info;
    }

    public static class Info{
        public int total,per_page,current_page;
        public BaseArrayList list = new BaseArrayList();
        public Info(boolean form){
            list.form(form);
        }
    }
}
