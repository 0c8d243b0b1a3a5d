/*
 * Fetches news entries from news/newslist using the public title and type inputs, and fills
 * Info.list with BusinessDistrictGet DataBean items, reusing that type for news rows. TOAST always
 * receives the reply message. Only code 200 produces an Info; other codes give null. Each item
 * gets its id, title, create_time and the cover image, which is stored as img.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("news/newslist")
public class NewsListGet extends BaseAsyGet<NewsListGet.Info> {

    public String title;
    public int type;//区分小区活动和资讯活动

    public NewsListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // Stays null unless the code is 200.
        Info info = null;
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            info = new Info();
            JSONArray jsonArray = t.optJSONArray("data");
            // If data is missing or is not an array, the result is an Info with an empty list
            // rather than null.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataJson = jsonArray.optJSONObject(i);
                    int id = dataJson.optInt("id");
                    int type_id = dataJson.optInt("type_id");
                    String title = dataJson.optString("title");
                    String content = dataJson.optString("content");
                    String user_id = dataJson.optString("user_id");
                    String author = dataJson.optString("author");
                    // The reply key is cover, but the value is stored on the item as img.
                    String img = dataJson.optString("cover");
                    int sort = dataJson.optInt("sort");
                    int downvote = dataJson.optInt("downvote");
                    int upvote = dataJson.optInt("upvote");
                    int view = dataJson.optInt("view");
                    String create_time = dataJson.optString("create_time");
                    long update_time = dataJson.optLong("update_time");
                    int status = dataJson.optInt("status");
                    String cause = dataJson.optString("cause");
                    int recommend = dataJson.optInt("recommend");
                    int index_recommend = dataJson.optInt("index_recommend");
                    int province = dataJson.optInt("province");
                    String city = dataJson.optString("city");
                    int district = dataJson.optInt("district");
                    int is_mobile = dataJson.optInt("is_mobile");
                    String type_name = dataJson.optString("type_name");
                    // Each row is a new BusinessDistrictGet nested DataBean filled through four
                    // setter calls.
                    BusinessDistrictGet.Info.DataBeanX.DataBean dataBean = new BusinessDistrictGet.Info.DataBeanX.DataBean();
                    dataBean.setTitle(title);
                    dataBean.setImg(img);
                    dataBean.setId(id);
                    dataBean.setCreate_time(create_time);
                    info.list.add(dataBean);

                }
            }
          JSONArray jsonArray1 =   t.optJSONArray("type");

        }
        return info;
    }

    public class Info {
        public List<BusinessDistrictGet.Info.DataBeanX.DataBean> list = new ArrayList<>();
        public int  pages;

    }
}
