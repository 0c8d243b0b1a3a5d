/*
 * Assembles the free-eat home page as an ordered list of adapter items: a GIF item from top, a
 * menu item from cate, a banner item from banner, and finally a classify item. Each of the first
 * three is added only when its array is non-empty. It gathers every entry of that array into one
 * item, not one item per entry.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.FreeEatAdapter;
import com.lc.dsq.recycler.item.BannerItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("free_eat/index")
public class NewFreeEatIndexGet extends BaseAsyGet {

    public NewFreeEatIndexGet(AsyCallBack callBack){
        super(callBack);
    }

    @Override
    protected Object parserData(JSONObject object) {
        // Returns Info without checking any response code; whatever object is passed is parsed as
        // page data.
        return new Info(object);
    }

    public class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public Info(JSONObject object){
            super();
            try {
                JSONArray top = object.optJSONArray("top");
                if(top != null && top.length()>0){
                    FreeEatAdapter.FreeEatGifItem item = new FreeEatAdapter.FreeEatGifItem();
                    // Every top entry goes into one item's bigs, so three entries give one GIF
                    // item holding three BannerItems.
                    for (int i=0;i<top.length();i++) {
                        JSONObject optJSONObject = top.optJSONObject(i);
                        item.bigs.add(new BannerItem(optJSONObject));
                    }
                    list.add(item);
                }
                JSONArray cate = object.optJSONArray("cate");
                if(cate != null && cate.length()>0){
                    FreeEatAdapter.FreeEatMenusItem item = new FreeEatAdapter.FreeEatMenusItem();
                    for(int i=0;i<cate.length(); i++){
                        JSONObject optJSONObject = cate.optJSONObject(i);
                        item.menus.add(new FreeEatAdapter.MenusItem(optJSONObject));
                    }
                    list.add(item);
                }
                JSONArray banner = object.optJSONArray("banner");
                if(banner != null && banner.length()>0){
                    FreeEatAdapter.FreeEatBaneerItem item = new FreeEatAdapter.FreeEatBaneerItem();
                    for(int i=0;i<banner.length(); i++){
                        JSONObject optJSONObject = banner.optJSONObject(i);
                        item.banners.add(new BannerItem(optJSONObject));
                    }
                    list.add(item);
                }
                // Added after the sections, so the list ends with a classify item. If an exception
                // is thrown earlier, this step is skipped and only the earlier sections remain.
                list.add(new FreeEatAdapter.FreeEatClassifyItem());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
