/*
 * Posts the stored user id, a page number and the platform tag to fetch the user's subsidy record,
 * and builds an Info from the response's data object. Info keeps the subsidy amount string, the
 * paging figures and one page of SubsidyItem rows. Paging and rows both come from the nested
 * "subsidy_member" object, while the subsidy amount sits at the top level of the data object.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.SubsidyItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("hmbt/my_subsidy")
public class HmbtMySubsidyPost extends BaseAsyPost<HmbtMySubsidyPost.Info> {

    public HmbtMySubsidyPost(AsyCallBack back) {
        super(back);
    }
    /**
     * Field initialisers run at construction, so this holds the uid stored when the request object
     * was made; a later login change does not update an existing instance.
     */
    public String userid = BaseApplication.BasePreferences.readUid();
    public int page = 1;
    public String ios = "android";

    @Override
    protected Info parserData(JSONObject data) {
        return new Info(data);
    }

    public static class Info{

        public String json_data;
        public List<SubsidyItem> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
        public String subsidy;

        /**
         * Each stage is null-guarded. Without "subsidy_member" only subsidy is set and total,
         * per_page and current_page stay 0. Without its "data" array the list stays empty. Any
         * exception while building items is printed and swallowed, so rows parsed before the
         * failure are kept.
         */
        public Info(JSONObject data) {
            Log.e("补贴金",data.toString());
            try {
                subsidy = data.optString("subsidy");

                JSONObject json = data.optJSONObject("subsidy_member");
                if(json!=null){
                    total = json.optInt("total");
                    per_page = json.optInt("per_page");
                    current_page = json.optInt("current_page");
                    JSONArray dataArray = json.optJSONArray("data");
                    if(dataArray!=null){
                        for (int i = 0; i < dataArray.length(); i++) {
                            Log.e("补贴金",dataArray.optJSONObject(i).toString());
                            SubsidyItem item = new SubsidyItem(dataArray.optJSONObject(i));
                            list.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
