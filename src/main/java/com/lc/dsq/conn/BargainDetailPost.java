/*
 * Requests one page of a bargain order's details with a POST: parserData reads the paging numbers
 * and builds a HelpBargainingItem from each entry of the data array.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.HelpBargainingItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 砍价详情
 */
@HttpInlet("bargain/bargain_detail")
public class BargainDetailPost extends BaseAsyPost<BargainDetailPost.Info> {

    public String order_id;
    /**
     * page has no default, so it is 0 unless the caller sets it.
     */
    public int page;

    public BargainDetailPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject object) {
        Info info =  new Info();
        info.total=object.optInt("total");
        info.per_page=object.optInt("per_page");
        info.current_page=object.optInt("current_page");
        JSONArray array=object.optJSONArray("data");
        if (array!=null){
            for (int i=0;i<array.length();i++){
                JSONObject jsonObject=array.optJSONObject(i);
                // Each entry is passed whole to the HelpBargainingItem constructor; a missing
                // array leaves list empty.
                HelpBargainingItem item=new HelpBargainingItem(jsonObject);
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info{
        public int total;
        public int per_page;
        public int current_page;
        public List<HelpBargainingItem> list=new ArrayList<>();
    }

}
