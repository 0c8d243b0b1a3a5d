/*
 * Shows the ranking award text fetched when the popup is created, and closes only through the
 * close icon. Outside touches are disabled, so tapping outside does not dismiss it.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.RainbowCardRankingAwartGet;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class RCPrizePopup extends BasePopup {

    @BoundView(value = R.id.iv_close)
    private ImageView iv_close;

    @BoundView(value = R.id.tv_content)
    private TextView tv_content;

    public RCPrizePopup(Context context) {
        super(context, R.layout.popup_rc_prize);
        this.setOutsideTouchable(false);
        rainbowCardRankingAwartGet.execute();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Enlarges the close icon's touch area by 50 through DSQUtils, so taps near the small icon
        // still count.
        DSQUtils.setTouchDelegate(iv_close, 50);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    RainbowCardRankingAwartGet rainbowCardRankingAwartGet = new RainbowCardRankingAwartGet(new AsyCallBack<RainbowCardRankingAwartGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, RainbowCardRankingAwartGet.Info info) throws Exception {
            // Html.fromHtml collapses runs of spaces, so each space becomes a non-breaking entity
            // first. For example, "1st  prize" keeps both spaces.
            info.ranking_award = info.ranking_award.replace(" ", "&nbsp;");
            // CRLF line breaks become <br /> tags, which fromHtml renders as new lines. "A\r\nB"
            // shows on two lines.
            info.ranking_award = info.ranking_award.replace("\r\n", "<br />");
            tv_content.setText(Html.fromHtml(info.ranking_award));
        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });
}
