/*
 * Declares a GET request whose parser ignores the reply and returns a new Info with an empty item
 * list, so the result carries no server data.
 */
package com.lc.dsq.conn;

import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewPackageGet extends BaseAsyGet {

    public NewPackageGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject t) throws Exception {
        NewPackageGet.Info info = new NewPackageGet.Info();
        return info;
    }
    public class Info{
        List<AppRecyclerAdapter.Item> items = new ArrayList<>();
    }
}
