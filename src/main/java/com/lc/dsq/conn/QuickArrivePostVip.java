/*
 * Fetches the acceleration-privilege levels, maps the reply onto QuickArriveBean with Gson and
 * marks the first level as selected. lv starts at "1" and is not read here. parser returns the
 * bean itself rather than an Info.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.google.gson.Gson;
import com.lc.dsq.adapter.QuickArriveListAdapter;
import com.lc.dsq.bean.QuickArriveBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 加速特权
 */
@HttpInlet("jingcaiconfig/index")
public class QuickArrivePostVip extends BaseAsyGet {


    public String lv = "1";

    public QuickArrivePostVip(AsyCallBack asyCallBack) {
        super(asyCallBack);
    }


    @Override
    protected QuickArriveBean parser(JSONObject jsonObject) {
        Log.e("加速特权等级1" ,jsonObject.toString() +"///");

        QuickArriveBean orderBean = new Gson().fromJson(jsonObject.toString(), QuickArriveBean.class);

        // Sets select to "1" on index 0 and "0" on every other index, so exactly one entry starts
        // selected when the list is non-empty; for example, three entries become "1", "0", "0".
        for (int i =0 ; i< orderBean.getData().size() ; i++){
            QuickArriveBean.DataBean dataBean = orderBean.getData().get(i);
            if (i == 0){
                dataBean.setSelect("1");
            }else {
                dataBean.setSelect("0");
            }
        }
        return orderBean ;
    }


    public class Info {
        public String content;
        public List<QuickArriveListAdapter.QuickArriveItem> list = new ArrayList<>();
    }

}
