/*
 * Fetches one page of the user's virtual coupon codes, filtered by status and expire, from the
 * server named in HttpServer. A code-200 reply yields total_page plus one CouponCodeItem per list
 * element, each built in VIRTUAL_LIST mode. Any other code yields null, and no message is put into
 * TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.CouponCodeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/virtual_list")
@HttpServer("http://www.shop-api.example/index.php/interfaces/")
@HttpFinish(true)
public class CouponCodeListGet extends BaseAsyGet<CouponCodeListGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Starts at 1; compare it with total_page from the reply to tell when the last page has been
     * loaded.
     */
    public int page = 1;

    public String status;

    public String expire;

    public CouponCodeListGet(AsyCallBack<CouponCodeListGet.Info> back) {
        super(back);
    }



    @Override
    protected Info parser(JSONObject object) throws Exception {
        if (object.optInt("code") == 200) {
            Info entity = new Info();
            // total_page is 0 when the key is absent.
            entity.total_page = object.optInt("total_page");
            JSONArray array = object.optJSONArray("list");
            // A missing list leaves the list empty while total_page is still returned.
            if(array != null) {
                for (int i = 0; i < array.length(); i++) {
                    object = array.optJSONObject(i);
                    CouponCodeItem item = new CouponCodeItem(object, CouponCodeItem.VIRTUAL_LIST);
                    entity.list.add(item);
                }
            }
            return entity;
        }
        return null;
    }

    public class Info{
        public int total_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
