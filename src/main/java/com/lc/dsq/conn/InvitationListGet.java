/*
 * Fetches the list of friends invited by the current member, sent as member_id. parser returns an
 * Info only for code 200; each element of the data array then becomes a DataItem with the friend's
 * number, username, points and creation time.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邀请好友列表
 */
@HttpFinish(true)
@HttpInlet("activity/invite_list")
public class InvitationListGet extends BaseAsyGet<InvitationListGet.Info> {
    public String member_id = BaseApplication.BasePreferences.readUid();

    public InvitationListGet(AsyCallBack<InvitationListGet.Info> callBack) {
        super(callBack);
    }

    public class Info {
        public int code;
        public List<DataItem> dataItem=new ArrayList<>();

    }

    public class DataItem extends AppRecyclerAdapter.Item{
        public String number;
        public String integral;
        /**
         * An int read with optInt, so 0 when missing.
         */
        public int create_time;
        public String username;
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        // code is recorded before the check, but since any other code returns null, a returned
        // Info always has code 200.
        info.code = jsonObject.optInt("code");
        if (jsonObject.optInt("code") == 200) {
            JSONArray array = jsonObject.optJSONArray("data");
            for (int i=0;i<array.length();i++){
                JSONObject object=array.optJSONObject(i);
                DataItem dataItem=new DataItem();
                dataItem.number=object.optString("number");
                dataItem.integral=object.optString("integral");
                dataItem.create_time=object.optInt("create_time");
                dataItem.username=object.optString("username");
                info.dataItem.add(dataItem);
            }
            return info;
        }

        return null;
    }
}
