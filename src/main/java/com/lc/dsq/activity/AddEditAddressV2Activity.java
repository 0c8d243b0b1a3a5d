/*
 * Lets the user add a new delivery address or edit an existing one, with the mode taken from the
 * "isEdit" intent extra. In edit mode the address item in the intent fills the fields and gives
 * its id and area id to the update and delete requests; in add mode the create request is used
 * instead. Saving from the title's right button checks the fields and sends whichever request
 * matches the mode, and the area picked through CallBack.onArea goes into that same request. A
 * static OnEditCallBack is set by StartEditActivity and cleared in onDestroy, and it receives the
 * result of an edit or a delete.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ManageAddressAdapter;
import com.lc.dsq.conn.AreaAreaListGet;
import com.lc.dsq.conn.AreaCityListGet;
import com.lc.dsq.conn.AreaProvinceListGet;
import com.lc.dsq.conn.MemberAddressCreatePost;
import com.lc.dsq.conn.MemberAddressDestroyGet;
import com.lc.dsq.conn.MemberAddressUpdatePost;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilMatches;
import com.zcx.helper.util.UtilToast;

public class AddEditAddressV2Activity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.add_edit_address_address)
    private EditText address;//详细地址
    @BoundView(R.id.add_edit_address_default_layout)
    private CheckView defaultsLayout;
    @BoundView(R.id.add_edit_address_default)
    private CheckView defaults;
    @BoundView(R.id.add_edit_address_delete)
    private View delete;//删除按钮
    @BoundView(R.id.add_edit_address_name)
    private EditText name;//姓名
    @BoundView(R.id.add_edit_address_phone)
    private EditText phone;//电话
    @BoundView(R.id.add_edit_address_area)
    private TextView area;//区域

    /**
     * Read once in onAsyLayoutInit; onRightClick and onArea use it to choose the update request
     * over the create request.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_add_edit_address_v2);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(name);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        setTitleName(isEdit ? "修改地址" : "添加新地址");
        setRightName("保存");
        // INVISIBLE rather than GONE, so the button still takes up its layout space while hidden.
        delete.setVisibility(View.INVISIBLE);
        if (isEdit) {
            // Edit mode expects the item under exactly this key; without it the field reads below
            // would fail on null.
            final ManageAddressAdapter.AreaItem areaItem = (ManageAddressAdapter.AreaItem) getIntent().getSerializableExtra("ManageAddressAdapter.AreaItem");
            name.setText(areaItem.name);
            phone.setText(areaItem.phone);
            area.setText(areaItem.area_info);
            address.setText(areaItem.address);
            // Status "1" means the default box is checked, and onRightClick writes back "1" or "2"
            // by the same rule.
            defaults.setCheck(areaItem.status.equals("1"));
            // Delete and update share one id so both act on the same record; area_id is filled
            // here so saving without picking a new area keeps the old one.
            memberAddressDestroyGet.id = memberAddressUpdatePost.id = areaItem.id;
            memberAddressUpdatePost.area_id = areaItem.area_id;
        }
        setAppCallBack(new CallBack());
    }

    @Override
    public void onRightClick(View view) {
        final String name = this.name.getText().toString();
        final String phone = this.phone.getText().toString();
        final String area = this.area.getText().toString();
        final String address = this.address.getText().toString();
        // The checks run in a fixed order and stop at the first failure with one toast; for
        // example, a blank name with a bad phone shows only the name message. A blank phone is
        // caught before the format check, so it gets the "enter phone" message.
        if (name.trim().equals("")) {
            UtilToast.show("请输入收货人姓名");
        } else if (phone.trim().length() == 0) {
            UtilToast.show("请输入手机号");
        } else if (!UtilMatches.checkMobile(phone)) {
            UtilToast.show("请输入正确手机号");
        } else if (area.equals("")) {
            UtilToast.show("请选择区域");
        } else if (address.trim().equals("")) {
            UtilToast.show("请输入详细地址");
        } else if (isEdit) {
            memberAddressUpdatePost.name = name;
            memberAddressUpdatePost.phone = phone;
            memberAddressUpdatePost.area_info = area;
            memberAddressUpdatePost.address = address;
            memberAddressUpdatePost.status = defaults.isCheck() ? "1" : "2";
            memberAddressUpdatePost.execute(this);
        } else {
            memberAddressCreatePost.name = name;
            memberAddressCreatePost.phone = phone;
            memberAddressCreatePost.area_info = area;
            memberAddressCreatePost.address = address;
            memberAddressCreatePost.status = defaults.isCheck() ? "1" : "2";
            memberAddressCreatePost.execute(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_edit_address_setting:
                startVerifyActivity(ProvinceListActivity.class);
                break;
            case R.id.add_edit_address_default_layout:
                defaults.setCheck(!defaults.isCheck());
                break;
            case R.id.add_edit_address_delete:
                // Deletion is sent only after the user confirms in the dialog.
                new AffirmDialog(this, "确认要删除改地址吗?") {
                    @Override
                    public void onAffirm() {
                        memberAddressDestroyGet.execute(AddEditAddressV2Activity.this.context);
                    }
                }.show();
                break;
        }
    }

    public class CallBack implements AppCallBack {

        /**
         * Joins the three names with single spaces, so "A", "B" and "C" become "A B C". Only the
         * lowest level's area_id is stored, on the request that matches the mode.
         */
        void onArea(AreaProvinceListGet.Info province, AreaCityListGet.Info city, AreaAreaListGet.Info area) {
            AddEditAddressV2Activity.this.area.setText(province.area_name + " " + city.area_name + " " + area.area_name);
            if (isEdit) {
                memberAddressUpdatePost.area_id = area.area_id;
            } else {
                memberAddressCreatePost.area_id = area.area_id;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static listener so a later launch cannot call an old one and the static field
        // stops holding on to its caller.
        OnEditCallBack = null;
    }

    private MemberAddressCreatePost memberAddressCreatePost = new MemberAddressCreatePost(new AsyCallBack<MemberAddressCreatePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberAddressCreatePost.Info info) throws Exception {
            // Only code 200 counts as success. Any other code shows the server's toast and keeps
            // the screen open. On success the address list's callback is asked to refresh, and any
            // exception from that lookup or cast is ignored.
            if (info.code == 200) {
                UtilToast.show("收货地址添加成功");
                finish();
                try {
                    ((ManageAddressActivity.ManagerCallBack) getAppCallBack(ManageAddressActivity.class)).onRefresh();
                } catch (Exception e) {
                }
            } else {
                UtilToast.show(toast);
            }
        }
    });

    private MemberAddressUpdatePost memberAddressUpdatePost = new MemberAddressUpdatePost(new AsyCallBack<MemberAddressUpdatePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberAddressUpdatePost.Info info) throws Exception {
            // Passes on the values onRightClick wrote into the request. Exceptions from the
            // listener are ignored, and the screen closes whatever info holds.
            try {
                OnEditCallBack.onEdit(memberAddressUpdatePost.name, memberAddressUpdatePost.phone, memberAddressUpdatePost.area_id, memberAddressUpdatePost.area_info, memberAddressUpdatePost.address, memberAddressUpdatePost.status);
            } catch (Exception e) {
            }
            finish();
        }
    });

    private MemberAddressDestroyGet memberAddressDestroyGet = new MemberAddressDestroyGet(new AsyCallBack<MemberAddressDestroyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberAddressDestroyGet.Info info) throws Exception {
            // Only code 200 calls onDelete and closes the screen; other codes show the server's
            // toast.
            if (info.code == 200) {
                UtilToast.show("删除成功");
                try {
                    OnEditCallBack.onDelete();
                } catch (Exception e) {
                }
                finish();
            } else {
                UtilToast.show(toast);
            }
        }
    });

    /**
     * Static so StartEditActivity can set it before the activity exists; only one listener is held
     * at a time.
     */
    private static OnEditCallBack OnEditCallBack;

    public interface OnEditCallBack {
        void onEdit(String name, String phone, String areaId, String areaInfo, String address, String status);

        void onDelete();
    }

    /**
     * Edit-mode entry point: stores the listener first, then starts this screen with isEdit true
     * and the item under the key onAsyLayoutInit reads.
     */
    public static void StartEditActivity(Context context, ManageAddressAdapter.AreaItem areaItem, OnEditCallBack onEditCallBack) {
        OnEditCallBack = onEditCallBack;
        context.startActivity(new Intent(context, AddEditAddressV2Activity.class).putExtra("isEdit", true).putExtra("ManageAddressAdapter.AreaItem", areaItem));
    }

}
