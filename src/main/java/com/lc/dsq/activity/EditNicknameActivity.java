/*
 * Edits the nickname passed in the "nickname" extra and saves it with the right button.
 * onRightClick validates the text and then posts it. On success, the trimmed text goes to the
 * callback registered for PersonalInfoActivity, the keyboard closes and the screen finishes. The
 * server message is toasted when every request ends.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lc.dsq.R;
import com.lc.dsq.conn.MemberNicknameUpdatePost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

import java.util.regex.Pattern;

public class EditNicknameActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.edit_nickname_name)
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_edit_nickname);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改昵称");
        setRightName("保存");
        name.setText(getIntent().getStringExtra("nickname"));
    }

    @Override
    public void onRightClick(View v) {
        memberNicknameUpdatePost.nickname = this.name.getText().toString();
        // Empty input stops here. Because an empty string is the only one shorter than 1, the
        // length check below never fires after this.
        if (memberNicknameUpdatePost.nickname.equals("")) {
            UtilToast.show("请输入昵称");
            return;
        }
        if (memberNicknameUpdatePost.nickname.length() < 1) {
            UtilToast.show("昵称长度有误");
            return;
        }
        // 用户昵称只能是数字、字母、汉字或者-
        if (!Pattern.compile("[A-Za-z0-9\\-\\u4e00-\\u9fa5]+").matcher(memberNicknameUpdatePost.nickname).matches()) {
            UtilToast.show("昵称格式有误");
            return;
        }
        // Spaces fail the pattern, so the text sent here is the same as the trimmed text later
        // handed to the callback.
        memberNicknameUpdatePost.execute(this.context);
    }

    private MemberNicknameUpdatePost memberNicknameUpdatePost = new MemberNicknameUpdatePost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String t, int load, String info) throws Exception {
            ((PersonalInfoActivity.CallBakc) getAppCallBack(PersonalInfoActivity.class)).onNickname(name.getText().toString().trim());
            UtilKeyBoard.closeKeybord(name);
            finish();
        }

        @Override
        public void onEnd(String t, int load) throws Exception {
            // Runs after success and failure alike, so the server message t is always shown.
            UtilToast.show(t);
        }
    });

    @Override
    public void onClick(View v) {
        // Any click routed to this listener clears the field.
        name.setText("");
    }

    @Override
    public void onBackPressed() {
        // Closes the keyboard before finishing so that it does not stay open over the previous
        // screen.
        UtilKeyBoard.closeKeybord(name);
        finish();
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }
}
