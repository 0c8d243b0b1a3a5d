/*
 * Shows the return and exchange status screen with a service phone number fetched from the server,
 * which dials that number when tapped.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.ContactGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

//退货
public class MoneyReturnActivity extends BaseActivity {

    @BoundView(R.id.phone)
    private TextView phone;
    @BoundView(R.id.review)
    private ViewGroup review;
    @BoundView(R.id.refuse)
    private ViewGroup refuse;

    private ContactGet contactGet = new ContactGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String contact) throws Exception {
            // An empty contact keeps the layout's text and shows the server message instead.
            if (!contact.equals("")) {
                phone.setText(contact);
            } else {
                UtilToast.show(toast);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_return);
        setTitleName("退换货");
        contactGet.execute();
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilApp.call(phone.getText().toString());
            }
        });
        // The intent must carry a status extra, because equals is called on it directly. 6 reveals
        // the review panel, 8 reveals the refuse panel, and this code reveals neither for any
        // other value.
        if (getIntent().getStringExtra("status").equals("6")) {
            review.setVisibility(View.VISIBLE);
        }
        if (getIntent().getStringExtra("status").equals("8")) {
            refuse.setVisibility(View.VISIBLE);
        }
    }

}
