/*
 * Shows an image captcha loaded with Glide, lets the user reload it, and passes the typed code and
 * its request id to the subclass through onActivate. Each load builds the image request from a
 * fresh random id and the session id taken from DSQCongfig.COOKIE. The id that onActivate receives
 * is the one used for the image last requested, so the code is always paired with the picture the
 * user saw.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.zcx.helper.glide.GlideLoader;

public abstract class GraphCodeDialog extends BaseDialog implements View.OnClickListener{

    private TextView tv_submit;
    private TextView tv_reset;
    private EditText et_number;
    private ImageView iv_graph_code;

    private String id, sid;
    public GraphCodeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_graph_code);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        iv_graph_code = (ImageView) findViewById(R.id.iv_graph_code);
        tv_submit.setOnClickListener(this);
        et_number = (EditText) findViewById(R.id.et_number);
        tv_reset.getPaint().setFlags(tv_reset.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_reset.setOnClickListener(this);
    }

    @Override
    public void show() {
        et_number.setText("");
        // The session id is the text between the first '=' and the next one, if any: "sid=abc"
        // gives "abc".
        sid = DSQCongfig.COOKIE.split("=")[1];
        // A new random id on every show means each opening requests a new image.
        id = Math.random()+"";
        GlideLoader.getInstance().get("http://www.shop.example/interfaces/member/captcha?a="+id+"&os=android&sid="+sid,iv_graph_code);
        setCanceledOnTouchOutside(true);
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload keeps the same sid but draws a new id, so a later submit is paired with the
            // new image.
            case R.id.tv_reset:
                et_number.setText("");
                id = Math.random()+"";
                GlideLoader.getInstance().get("http://www.shop.example/interfaces/member/captcha?a="+id+"&os=android&sid="+sid,iv_graph_code);
                break;
            // Submit does not dismiss; closing is left to the onActivate implementation.
            case R.id.tv_submit:
                onActivate(et_number.getText().toString(), id);
                break;
        }
    }
    public abstract void onOpen();
    public abstract void onActivate(String code, String codeid);
}
