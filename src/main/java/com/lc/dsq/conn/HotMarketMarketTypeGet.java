/*
 * Fetches the hot-market entry page and returns one flat list. It first adds one SkipItem per
 * "data" entry, each carrying a link, a prefixed picture address and a skip type. It then adds one
 * HotTypeItem per "type" entry, each with its id, title and picture. Either array may be missing;
 * that section is then skipped. A non-200 code sets TOAST and returns null instead of an empty
 * list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.HotAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("hot_market/market_type")
public class HotMarketMarketTypeGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {


    public HotMarketMarketTypeGet(AsyCallBack<List<AppRecyclerAdapter.Item>> back) {
        super(back);
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            List<AppRecyclerAdapter.Item> list = new ArrayList<>();
            JSONArray banner = t.optJSONArray("data");
            if(banner!=null){
                for (int i = 0; i < banner.length(); i++) {
                    JSONObject bannerJo = banner.optJSONObject(i);
                    HotAdapter.SkipItem skipItem = new HotAdapter.SkipItem();
                    // Every SkipItem gets span 3; the HotTypeItem rows below set no span here.
                    skipItem.span = 3;
                    skipItem.linkUrl = bannerJo.optString("linkUrl");
                    skipItem.picUrl = "http://www.store.example/"+bannerJo.optString("picUrl");
                    skipItem.skip_type = bannerJo.optString("skip_type");
                    list.add(skipItem);
                }
            }
            JSONArray typeJa = t.optJSONArray("type");
            // Type rows always follow all skip rows, so the list order is fixed: skip entries
            // first, then types.
            if(typeJa!=null){
                for (int z = 0; z < typeJa.length(); z++) {
                    JSONObject typeJo = typeJa.optJSONObject(z);
                    HotAdapter.HotTypeItem typeItem = new HotAdapter.HotTypeItem();
                    typeItem.id = typeJo.optString("id");
                    typeItem.title = typeJo.optString("title");
                    typeItem.picUrl = "http://www.store.example/"+typeJo.optString("picUrl");
                    list.add(typeItem);
                }
            }
            return list;
        }
        return null;
    }
}
