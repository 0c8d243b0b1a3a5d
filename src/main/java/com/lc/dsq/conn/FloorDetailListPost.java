/*
 * Loads one page of shops in a floor flash-sale zone. parser logs the reply, reads total, per_page
 * and current_page from the data object, and builds one FloorDetailItem per shop_list entry. Each
 * item gets the member id, the logo as avatar, the title, the grade as star, the praise text and
 * an optional list of image URLs. No code is checked, and a missing data object gives an Info with
 * zero counters and no items.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.FloorDetailItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 楼层抢购专区详情列表
 */

@HttpInlet("mall/mall_floor_detail")
public class FloorDetailListPost extends BaseAsyPost {

    public String user_id;
    public String district;
    /**
     * Held as a string, unlike the int page used by several other requests here.
     */
    public String page;
    public String id;
    public String type_id;
    public String grade;

    public FloorDetailListPost(AsyCallBack callBack) {
        super(callBack);

        // Only user_id is filled at construction; district, page, id, type_id and grade start
        // null.
        user_id = BaseApplication.BasePreferences.readUid();
    }


    @Override
    protected Object parser(JSONObject t) throws Exception {

        Log.e("楼层列表", t.toString());

        //测试
        List<String> stringList = new ArrayList<>();
        stringList.add("手表控");
        stringList.add("金牌卖家");
        stringList.add("十年老店");

        Info info = new Info();
        JSONObject data = t.optJSONObject("data");
        if (data != null) {
            int total = data.optInt("total");
            int per_page = data.optInt("per_page");
            int current_page = data.optInt("current_page");
            JSONArray jsonArray = data.optJSONArray("shop_list");

            info.total = total;
            info.per_page = per_page;
            info.current_page = current_page;
            if (jsonArray != null) {
                Log.e("楼层列表", jsonArray.length() + "///");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // The constructor also receives the whole entry; the fields set after it are
                    // written later, so they hold the final values.
                    FloorDetailItem item = new FloorDetailItem(jsonObject);
                    item.member_id = jsonObject.optString("member_id");
                    item.avatar = jsonObject.optString("logo");
                    item.title = jsonObject.optString("title");
                    // Read as int, so a missing grade gives a star value of 0.
                    item.star = jsonObject.optInt("grade");
                    item.high_praise = jsonObject.optString("haoping");

                    //评论内容图片
                    if (jsonObject.has("photo")) {
                        JSONArray jsonArray1 = jsonObject.optJSONArray("photo");
                        if (jsonArray1 != null && jsonArray1.length() > 0) {//有图片
                            List imageList = new ArrayList<>();
                            for (int j = 0; j < jsonArray1.length(); j++) {

                                // get and the cast expect every photo entry to be an object; a
                                // non-object entry throws, and parser's throws clause passes that
                                // up.
                                String pic = ((JSONObject) jsonArray1.get(j)).optString("picUrl");
                                // Each picUrl is appended to the fixed site root; a missing picUrl
                                // still adds the bare root.
                                imageList.add("http://www.mall-host.example/" + pic);

                            }
                            item.imagesList = imageList;
                        }
                    }
                    info.floorDetailItemList.add(item);
                }
            }
        }

        return info;
    }

    public class Info {
        /**
         * The counters stay 0 when data or its keys are missing.
         */
        public int total, current_page, per_page;
        public List<FloorDetailItem> floorDetailItemList = new ArrayList<>();
    }
}
