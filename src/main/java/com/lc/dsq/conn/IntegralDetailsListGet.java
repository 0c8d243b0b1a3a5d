/*
 * Requests one page of the user's points detail records and turns the reply into an Info holding
 * the paging numbers and a list of recycler items. Parameters sit in public fields: user_id is
 * filled from the stored uid when the object is built, while type and page are left for the caller
 * to set. parserData reads the top-level total, per_page and current_page, then maps each element
 * of the data array to one IntegralDetailsAdapter item.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.IntegralDetailsAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("integral_goods/integral_detail")
public class IntegralDetailsListGet extends BaseAsyGet<IntegralDetailsListGet.Info> {
    /**
     * Read once when the object is built, so a later change to the stored uid does not reach an
     * existing object.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type;
    public String page;


    public IntegralDetailsListGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();

        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");

        JSONArray jsonArray = jsonObject.optJSONArray("data");

        // A reply without a data array still yields an Info, with its paging numbers and an empty
        // list rather than null.
        if(jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);

                IntegralDetailsAdapter.IntegralDetailsItem detailsItem = new IntegralDetailsAdapter.IntegralDetailsItem();

                detailsItem.title=object.optString("title");
                detailsItem.id=object.optString("id");
                detailsItem.type_id=object.optString("type_id");
                detailsItem.integral=object.optString("integral");
                detailsItem.create_time=object.optString("create_time");

                info.list.add(detailsItem);
            }
        }

        return info;
    }

    public static class Info {
        public int total;
        public int per_page;
        public int current_page;

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
