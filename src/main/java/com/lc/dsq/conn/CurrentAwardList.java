/*
 * Fetches the current lottery awards for the user from the server named in HttpServer, with a
 * description, a picture URL and one CurrentAwardListItem per data element. The message is stored
 * in TOAST before the code check, and any code other than 200 yields null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.CurrentAwardListItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("activity/get_lottery")
@HttpServer("http://www.shop-api.example/index.php/interfaces/")
@HttpFinish(true)
public class CurrentAwardList extends BaseAsyGet<CurrentAwardList.Info>{

    public String user_id = BaseApplication.BasePreferences.readUid();

    public CurrentAwardList(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (200 == object.optInt("code")) {
            Info entity = new Info();
            JSONArray array = object.optJSONArray("data");
            entity.description = object.optString("description");
            // The host is always prefixed, so a missing picUrl leaves just the host URL rather
            // than an empty string.
            entity.picUrl =  "http://www.shop-api.example/"+object.optString("picUrl");
            // A missing data array still returns the description and picture, with an empty list.
            if(array != null) {
                for (int i = 0; i < array.length(); i++) {
                    object = array.optJSONObject(i);
                    CurrentAwardListItem item = new CurrentAwardListItem(object);
                    entity.list.add(item);
                }
            }
            return entity;
        }
        return null;
    }

    public class Info{
        public String description;
        public String picUrl;
        public List<CurrentAwardListItem> list = new ArrayList<>();
    }

}
