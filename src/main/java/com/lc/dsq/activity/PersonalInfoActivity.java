/*
 * Shows the member's avatar, nickname and sex, loaded by a profile request once the asynchronous
 * layout has been bound, and lets the user change each of them. A sex change goes through a
 * chooser dialog that sets a code on the update request and posts it. An avatar change takes a
 * photo from the album or, once camera permission is granted, from the camera, and uploads the
 * resulting file. New avatar and nickname values are also passed to the callback registered for
 * MyFragment, so that screen shows the same data; any exception from that lookup is ignored.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.MemberAvatarUpdatePost;
import com.lc.dsq.conn.MemberInfoAsyGet;
import com.lc.dsq.conn.MemberSexUpdatePost;
import com.lc.dsq.dialog.HeadDialog;
import com.lc.dsq.dialog.SexDialog;
import com.lc.dsq.fragment.MyFragment;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.entity.AppCrop;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PersonalInfoActivity extends BasePictureActivity {

    @BoundView(R.id.personal_info_avatar)
    private ImageView avatar;
    @BoundView(R.id.personal_info_nickname)
    private TextView nickname;
    @BoundView(R.id.personal_info_sex)
    private TextView sex;

    /**
     * On success, fills all three views; the sex code goes through SexDialog.switchSex, the same
     * conversion the sex update uses, so both paths show the same text.
     */
    private MemberInfoAsyGet memberInfoAsyGet = new MemberInfoAsyGet(new AsyCallBack<MemberInfoAsyGet.Info>(){
        @Override
        public void onSuccess(String toast, int type, MemberInfoAsyGet.Info info) throws Exception {
            GlideLoader.getInstance().get(PersonalInfoActivity.this, info.avatar, avatar);
            nickname.setText(info.nickname);
            sex.setText(SexDialog.switchSex(info.sex));
        }
    });

    /**
     * The upload response carries the new avatar URL, which reloads the image view; the view is
     * not changed before the server answers.
     */
    private MemberAvatarUpdatePost memberAvatarUpdatePost = new MemberAvatarUpdatePost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String avatarUrl) throws Exception {
            GlideLoader.getInstance().get(PersonalInfoActivity.this, avatarUrl, avatar);
            try {
                // The cast and call sit in an empty catch, so a missing or differently typed
                // MyFragment callback does not interrupt the avatar update already shown.
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) getAppCallBack(MyFragment.class);
                callBakc.onAvatar(avatarUrl);
            }catch (Exception e){}
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the server's message through onEnd rather than onSuccess.
            UtilToast.show(toast);
        }
    });

    private MemberSexUpdatePost memberSexUpdatePost = new MemberSexUpdatePost(new AsyCallBack<String>(){
        @Override
        public void onSuccess(String toast, int type, String sex) throws Exception {
            // The server echoes the stored sex code, which is converted for display the same way
            // as in the profile load.
            PersonalInfoActivity.this.sex.setText(SexDialog.switchSex(sex));
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout inflates asynchronously and the @BoundView fields are only usable in
        // onAsyLayoutInit, so the profile request starts there and not here.
        setContentViewAsy(R.layout.activity_personal_info);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("个人资料");
        // Registers CallBakc so that its onNickname can later update this screen and relay the
        // change to MyFragment.
        setAppCallBack(new CallBakc());
        memberInfoAsyGet.execute(context);
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.personal_info_edit_nickname:
                // Passes the nickname currently displayed as the "nickname" extra, so the editor
                // starts from that value.
                startActivity(new Intent(context, EditNicknameActivity.class).putExtra("nickname", nickname.getText().toString()));
                break;
            case R.id.personal_info_my_address:
                startVerifyActivity(ManageAddressActivity.class);
                break;
            case R.id.personal_info_edit_sex:
                new SexDialog(this){
                    @Override
                    protected void onMen() {
                        // Men are sent as "1" and women as "2"; sex is a field on the shared
                        // request object, so it must be set before each execute.
                        memberSexUpdatePost.sex = "1";
                        memberSexUpdatePost.execute(PersonalInfoActivity.this.context);
                    }

                    @Override
                    protected void onWoman() {
                        memberSexUpdatePost.sex = "2";
                        memberSexUpdatePost.execute(PersonalInfoActivity.this.context);
                    }
                }.show();
                break;
            case R.id.personal_info_set_head:
                new HeadDialog(this){
                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }

                    @Override
                    protected void onCamera() {
                        // Request code 100 matches @PermissionSuccess(requestCode = 100) on
                        // onCamera, so the camera opens only after the grant.
                        PermissionGen.needPermission(PersonalInfoActivity.this, 100, "android.permission.CAMERA");
                    }
                }.show();
                break;
        }
    }

    @Override
    protected AppCrop getCrop() {
        // Enables cropping in the picture flow, so the path later delivered is for the cropped
        // image.
        return new AppCrop().setCrop(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated for this request
        // code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera(){
        startCamera(null);
    }

    @Override
    protected void resultPhotoPath(ImageView img, String path) {
        // Wraps the delivered path in a File for the upload; the avatar view is refreshed only by
        // the upload's success callback.
        memberAvatarUpdatePost.picUrl = new File(path);
        memberAvatarUpdatePost.execute(this);
    }

    /**
     * Registered through setAppCallBack; onNickname sets the nickname view and forwards the value
     * to MyFragment, ignoring any failure there.
     */
    public class CallBakc implements AppCallBack{
        void onNickname(String nickname){
            PersonalInfoActivity.this.nickname.setText(nickname);
            try {
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) getAppCallBack(MyFragment.class);
                callBakc.onNickname(nickname);
            }catch (Exception e){}
        }
    }
}
