/*
 * Shows the rainbow card explanation: onCreate sets the title and requests RainbowcardExplainGet,
 * and on success the returned text goes into tv_explain with every "</p>" removed. A failed
 * request leaves the view empty.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.RainbowcardExplainGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class RainbowcardExplainActivity extends BaseActivity {

    @BoundView(R.id.tv_explain)
    private TextView tv_explain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rainbow_card_explain);
        this.setTitleName("彩虹卡详情");
        this.rainbowcardExplainGet.execute();
    }

    // ----------方法接口--------
    private RainbowcardExplainGet rainbowcardExplainGet = new RainbowcardExplainGet(new AsyCallBack<RainbowcardExplainGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowcardExplainGet.Info info) throws Exception {
            Log.e("标签",info.data);
            // replaceAll treats "</p>" as a regex with no special characters, so only closing tags
            // are removed; opening tags and other markup stay in the text.
            if (info.data.contains("</p>")) {
                String data_string = info.data.replaceAll("</p>", "");
                Log.e("标签/",data_string);
                tv_explain.setText(data_string);
            } else {
                tv_explain.setText(info.data);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

}
