/*
 * Requests a page of a user's lottery codes and parses them into two levels: one
 * LotteryListInformationItem per element of data, each holding a LotteryListLotteryCodeItem for
 * every element of its code_list. Only a reply with code 200 yields an Info. Otherwise parser
 * returns null and the message stays in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.LotteryListInformationItem;
import com.lc.dsq.recycler.item.LotteryListLotteryCodeItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抽奖记录
 */
@HttpInlet("activity/getCodeList")
@HttpFinish(true)
@HttpServer("http://www.mall.example/index.php/interfaces/")
public class LotteryList extends BaseAsyGet<LotteryList.Info> {

    public String shop_id;

    public String user_id = BaseApplication.BasePreferences.readUid();

    /**
     * Starts at 1; the parser never changes it, so the caller advances it for later pages.
     */
    public int page = 1;

    public LotteryList(AsyCallBack<LotteryList.Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        int code = jsonObject.optInt("code");
        if (code == 200) {
            Info info = new Info();
            JSONArray data = jsonObject.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject optJSONObject = data.optJSONObject(i);
                    LotteryListInformationItem item = new LotteryListInformationItem();
                    item.id = optJSONObject.optString("id");
                    item.title = optJSONObject.optString("title");
                    item.expect_lottery_time = optJSONObject.optString("expect_lottery_time");
                    // Code items keep only their id; an entry without a code_list array leaves its
                    // codeList untouched.
                    JSONArray code_list = optJSONObject.optJSONArray("code_list");
                    if (code_list != null) {
                        for (int j = 0; j < code_list.length(); j++) {
                            JSONObject optJSON = code_list.optJSONObject(j);
                            LotteryListLotteryCodeItem codeItem = new LotteryListLotteryCodeItem();
                            codeItem.id = optJSON.optString("id");
                            item.codeList.add(codeItem);
                        }
                    }

                    info.list.add(item);
                }
            }
            // A 200 reply with no data array still returns an Info with an empty list, so an empty
            // history differs from a failed call, which gives null.
            return info;
        }

        return null;
    }

    public class Info {
        public List<LotteryListInformationItem> list = new ArrayList<>();


    }
}
