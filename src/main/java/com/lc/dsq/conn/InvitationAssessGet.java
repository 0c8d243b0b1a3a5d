/*
 * Fetches the list of reviews for the invite-review feature. parser returns null unless code is
 * 200; otherwise each element of data becomes a DataBean with the reviewer's name, avatar, text,
 * grade, time and picture URLs, where the avatar and every picture path get a fixed base URL in
 * front.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邀请评价接口
 */
@HttpFinish(true)
@HttpInlet("invite_evaluate/index")
public class InvitationAssessGet extends BaseAsyGet<InvitationAssessGet.Info>{

    public InvitationAssessGet(AsyCallBack<InvitationAssessGet.Info> callBack) {
        super(callBack);
    }

    public class Info{
        public List<DataBean> dataBeans=new ArrayList<>();
    }
    public class DataBean{
        public String username;
        public String avatar;
        public String content;
        public int grade;
        /**
         * Read with optInt, so a missing time becomes 0.
         */
        public int evaluate_time;
        public List<String> arrBeans=new ArrayList<>();
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // Built before the code check, but returned only when code is 200.
        Info info=new Info();
        if (jsonObject.optInt("code") == 200) {
            JSONArray array=jsonObject.optJSONArray("data");
            for (int i=0;i<array.length();i++){
                JSONObject object1=array.optJSONObject(i);
                DataBean dataBean=new DataBean();
                dataBean.username=object1.optString("username");
                dataBean.avatar="http://www.shop.example/"+object1.optString("avatar");
                dataBean.content=object1.optString("content");
                dataBean.grade=object1.optInt("grade");
                dataBean.evaluate_time=object1.optInt("evaluate_time");
                JSONArray array1=object1.optJSONArray("picArr");
                // The null check in the loop condition lets a review without picArr end up with an
                // empty picture list.
                for (int j=0;array1!=null&&j<array1.length();j++){
                    String imgUrl="http://www.shop.example/"+array1.optString(j);
                    dataBean.arrBeans.add(imgUrl);
                }
                info.dataBeans.add(dataBean);
            }
            return info;
        }

        return null;
    }
}
