/*
 * Shows a bottom-anchored pad for a six-digit payment password, built from a 12-key GridView and
 * six display boxes. Key taps fill the boxes left to right, tracked by currentIndex. When the
 * sixth box receives a digit, the six boxes are joined and passed to
 * OnPasswordInputFinish.inputFinish. If pay_pass is "0", a toast asks the user to set a password
 * instead. Cancel and dismiss events go to the same listener, and the links below the pad open
 * activities to set, change or recover the password.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ChangePswActivity;
import com.lc.dsq.activity.ForgetPswActivity;
import com.lc.dsq.activity.ForgetPswPhoneVerActivity;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KeyboardDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    /**
     * These are the six boxes that show the typed digits, indexed 0 to 5.
     */
    private TextView[] tvList;
    private GridView gridView;
    /**
     * Per-key labels: valueList holds each key's digit under "name" and valueList1 its letter
     * group under "word". setView adds 12 entries to each.
     */
    private ArrayList<Map<String, String>> valueList;
    private ArrayList<Map<String, String>> valueList1;

    /**
     * Index of the last filled box, with -1 meaning none. The item click handler keeps it within
     * -1..5.
     */
    private int currentIndex = -1;
    public KeyboardDialog.OnPasswordInputFinish onPasswordInputFinish;
    private String strPassword;

    private TextView tvContext;

    /**
     * "0" is treated as "no payment password yet". It decides the link targets and whether
     * inputFinish is called.
     */
    private String pay_pass = "0";
    public KeyboardDialog(Context context, String pay_pass) {
        super(context);
        this.pay_pass = pay_pass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_keyboard);
        getWindow().setGravity(Gravity.BOTTOM);

        findViewById(R.id.keyboard_cancel).setOnClickListener(this);

        tvContext = (TextView)findViewById(R.id.keyword_changepsw);
        tvContext.setOnClickListener(this);
        // This label uses endsWith("0") while the other branches use equals("0"); for the value
        // "0" both agree.
        tvContext.setText(pay_pass.endsWith("0") ?"设置密码" : "修改密码");
        findViewById(R.id.keyword_forgetpsw).setOnClickListener(this);

        valueList = new ArrayList<Map<String, String>>();
        valueList1 = new ArrayList<Map<String, String>>();
        tvList = new TextView[6];
        tvList[0] = (TextView) findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) findViewById(R.id.tv_pass6);
        gridView = (GridView) findViewById(R.id.gv_keybord);
        setView();

        // Only the last box is watched, because filling it is what completes the password.
        tvList[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 1 means a digit was set. Clearing the box by backspace gives length 0 and
                // does nothing. The six digits are re-read from the boxes rather than tracked
                // separately.
                if (s.toString().length() == 1) {
                    strPassword = "";
                    for (int i = 0; i < 6; i++) {
                        strPassword += tvList[i].getText().toString().trim();
                    }
                    // Without a registered listener, the full password is only kept in strPassword
                    // for getStrPassword.
                    if (onPasswordInputFinish != null) {

                        if(pay_pass.equals("0")){
                            UtilToast.show("您还没有设置支付密码,请先设置支付密码");
                        }else{
                            onPasswordInputFinish.inputFinish(strPassword);
                        }
                    }
                }
            }
        });

        // The dialog registers itself for its own dismiss and cancel events so that both reach
        // onPasswordInputFinish.
        this.setOnDismissListener(this);
        this.setOnCancelListener(this);
    }

    /**
     * Updates pay_pass for later checks; the link label set in onCreate is not refreshed.
     */
    public void setPat_passType(String type){
        this.pay_pass = type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.keyboard_cancel :
                dismiss();
                break;
           case R.id.keyword_changepsw :

                if(pay_pass.equals("0")){
                    getContext().startActivity(new Intent(getContext(), ForgetPswActivity.class).putExtra("type",0));
                }else{
                    getContext().startActivity(new Intent(getContext(), ChangePswActivity.class));
                }
               break;
           case R.id.keyword_forgetpsw:
               if(pay_pass.equals("0")){
                   UtilToast.show("您还没有设置支付密码,请先设置支付密码");
               }else{
                   getContext().startActivity(new Intent(getContext(), ForgetPswPhoneVerActivity.class));
               }
               break;
       }
        // This runs after every branch, so any of the three links closes the pad, including the
        // forgot-password toast case.
        dismiss();
    }

    private void setView() {
        // Builds 12 keys in grid order. i = 1..9 give digits "1" to "9" at positions 0-8, i = 10 a
        // blank key at position 9, i = 11 digit "0" at position 10, and i = 12 the backspace at
        // position 11. valueList1 gets letter groups for i = 1..8 and empty maps from i = 9 on.
        for (int i = 1; i < 13; i++) {
            // item 布局 key 对应的值
            Map<String, String> pwd_map = new HashMap<String, String>();
            Map<String, String> pwd_map1 = new HashMap<String, String>();
            if (i < 10) {
                if (i == 1) {
                    pwd_map1.put("word", "ABC");
                } else if (i == 2) {
                    pwd_map1.put("word", "DEF");
                } else if (i == 3) {
                    pwd_map1.put("word", "GHI");
                } else if (i == 4) {
                    pwd_map1.put("word", "JKL");
                } else if (i == 5) {
                    pwd_map1.put("word", "MNO");
                } else if (i == 6) {
                    pwd_map1.put("word", "PQRS");
                } else if (i == 7) {
                    pwd_map1.put("word", "TUV");
                } else if (i == 8) {
                    pwd_map1.put("word", "WXYZ");
                }
                // 1-9的数字
                pwd_map.put("name", String.valueOf(i));
            } else if (i == 10) { // 特殊按钮,这里设为空
                pwd_map.put("name", "");
            }
            // 退格键,文字为空
            else if (i == 12) {
                pwd_map.put("name", "");
            } else if (i == 11) {
                // 0 显示的value
                pwd_map.put("name", String.valueOf(0));
            }
            // 把一个item按键 的值 放入 keyboard
            valueList.add(pwd_map);
            valueList1.add(pwd_map1);
        }

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Pre-increment writes the next box: from -1 the first tap fills box 0, and once
                // the index reaches 5 further digits are ignored.
                if (position < 11 && position != 9) { // 点击0-9按钮
                    if (currentIndex >= -1 && currentIndex < 5) {
                        tvList[++currentIndex].setText(valueList.get(position).get("name"));
                    }
                } else {
                    if (position == 11) { // 点击退格键
                        // The check is the same as currentIndex >= 0; it clears the last filled
                        // box and then steps back. With three digits (index 2), a backspace
                        // empties box 2 and leaves the index at 1.
                        if (currentIndex - 1 >= -1) {
                            tvList[currentIndex--].setText("");
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public KeyboardDialog setOnFinishInput(KeyboardDialog.OnPasswordInputFinish pass) {
        this.onPasswordInputFinish = pass;
        return this;
    }

    public String getStrPassword() {
        return strPassword;
    }

    /**
     * Supplies the 12 key views and recycles convertView through ViewHolder.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // 引入自定义布局
                convertView = View.inflate(KeyboardDialog.this.getContext(), R.layout.item_gride, null);
                // Scales the newly inflated key to the screen before its child views are looked
                // up.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
                holder = new KeyboardDialog.ViewHolder();
                // 引入各个id
                holder.btnKey = (TextView) convertView.findViewById(R.id.btn_keys);
                holder.btnWord = (TextView) convertView.findViewById(R.id.btn_words);
                holder.rlBg = (RelativeLayout)convertView.findViewById(R.id.rl_bg);
                holder.rlIv = (RelativeLayout)convertView.findViewById(R.id.rl_iv);
                // 把标签引入
                convertView.setTag(holder);
            } else {
                holder = (KeyboardDialog.ViewHolder) convertView.getTag();
            }

            holder.btnKey.setText(valueList.get(position).get("name"));
            if (position >= 0) {
                try {
                    holder.rlIv.setVisibility(View.GONE);
                    // Letters are read one slot back, so position 1 (key "2") shows "ABC" and
                    // position 8 (key "9") shows "WXYZ". For position 0, get(-1) throws, and the
                    // catch leaves key "1" without letters.
                    holder.btnWord.setText(valueList1.get(position - 1).get("word"));
                } catch (Exception e) {
                }
            }

            if (position == 9) { // 设置按钮的不可用以及对应的背景颜色
                holder.rlIv.setVisibility(View.GONE);
                holder.btnKey.setBackgroundResource(R.drawable.selector_key_del);
                holder.btnKey.setEnabled(false);
                holder.rlBg.setBackgroundColor(KeyboardDialog.this.getContext().getResources().getColor(R.color.rl_bg));
            }

            if (position == 10) { // 数字0按钮居中显示
                holder.rlIv.setVisibility(View.GONE);
                holder.btnKey.setGravity(Gravity.CENTER);
            }

            if (position == 11) { // 显示退格键图标
                // Only the backspace key makes its icon container visible; every other position
                // hides it above.
                holder.rlIv.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    };


    @Override
    public void onCancel(DialogInterface dialog) {
        onPasswordInputFinish.cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        onPasswordInputFinish.dismiss();
    }

    /**
     * 用于存储数字键或者功能键
     */

    public final class ViewHolder {
        public TextView btnKey;
        public TextView btnWord;
        public RelativeLayout rlBg;
        public RelativeLayout rlIv;
    }

    /**
     * 密码监听器
     */
    public interface OnPasswordInputFinish {
        void cancel();

        void dismiss();

        void inputFinish(String password);
    }

    /**
     * Empties every box and resets currentIndex so the next digit goes to box 0. strPassword keeps
     * its last value.
     */
    public void clearPassWord() {
        for (int i = 0; i < tvList.length; i++) {
            tvList[i].setText("");
        }
        currentIndex = -1;
    }

}
