/*
 * Fetches one page of the user's points usage records, starting at page 1 unless the caller
 * changes page. parser stores the message in TOAST, returns null for any code other than 200, and
 * otherwise reads paging numbers from the data object and maps its data array to IntegraItem
 * entries.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.IntegraItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//积分使用记录
@HttpInlet("integral_goods/integral_det")
public class IntergralRecordGet extends BaseAsyGet<IntergralRecordGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();

    public int page = 1;

    public IntergralRecordGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");

        if (jsonObject.optInt("code") == 200) {
            JSONObject object = jsonObject.optJSONObject("data");

            Info info = new Info();

            //总条目数
            info.total = object.optInt("total");
            //当前页
            info.current_page = object.optInt("current_page");
            //每页显示条目个数
            info.per_page = object.optInt("per_page");

            JSONArray jsonArray = object.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Reusing object here is possible only because the paging fields were already
                    // read from the data object; after this line it no longer refers to it.
                    object = jsonArray.optJSONObject(i);

                    IntegraItem item = new IntegraItem();

                    // id, type_id and predict are read as ints and default to 0 when missing; the
                    // other fields are strings that default to empty.
                    item.id = object.optInt("id");
                    item.type_id = object.optInt("type_id");
                    item.title = object.optString("title");
                    item.integral = object.optString("integral");
                    item.order_number = object.optString("order_number");
                    item.create_time = object.optString("create_time");
                    item.integral_old = object.optString("integral_old");
                    item.predict = object.optInt("predict");

                    info.list.add(item);
                }
            }

            return info;
        }
        return null;
    }

    public class Info {
        public int code;
        //总条目数
        public int total;
        //当前页
        public int current_page;
        //每页显示条目个数
        public int per_page;
        //列表项
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
