/*
 * Edits or creates a delivery address, depending on the isEdit intent extra. In edit mode the
 * screen is filled from a serialized ManageAddressAdapter.AreaItem, and its ids are copied onto
 * the update and delete requests. The right-side save button validates the fields and posts either
 * the update or the create request. The area and its area_id arrive through the CallBack
 * registered with setAppCallBack. Results go back to callers two ways: a create refreshes
 * ManageAddressActivity's registered callback, while update and delete report to the static
 * OnEditCallBack set by StartEditActivity.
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

public class AddEditAddressActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.add_edit_address_name)
    private EditText name;
    @BoundView(R.id.add_edit_address_phone)
    private EditText phone;
    @BoundView(R.id.add_edit_address_area)
    private TextView area;
    @BoundView(R.id.add_edit_address_address)
    private EditText address;
    @BoundView(R.id.add_edit_address_delete)
    private View delete;
    @BoundView(R.id.add_edit_address_default)
    private CheckView defaults;
    @BoundView(R.id.add_edit_address_default_layout)
    private CheckView defaultsLayout;

    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_add_edit_address);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(name);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        setTitleName(isEdit ? "修改地址" : "添加新地址");
        setRightName("保存");
        delete.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);

        if (isEdit) {
            ManageAddressAdapter.AreaItem item = (ManageAddressAdapter.AreaItem) getIntent().getSerializableExtra("ManageAddressAdapter.AreaItem");
            name.setText(item.name);
            phone.setText(item.phone);
            area.setText(item.area_info);
            address.setText(item.address);
            defaults.setCheck(item.status.equals("1") ? true : false);
            // The same address id goes to both the delete and the update request. area_id is
            // preset so that saving without picking a new area keeps the old one.
            memberAddressDestroyGet.id = memberAddressUpdatePost.id = item.id;
            memberAddressUpdatePost.area_id = item.area_id;
        }

        setAppCallBack(new CallBack());
    }

    @Override
    public void onRightClick(View v) {
        String name = this.name.getText().toString();
        String phone = this.phone.getText().toString();
        String area = this.area.getText().toString();
        String address = this.address.getText().toString();

        // Checks run in a fixed order and only the first failing one is reported: blank name,
        // blank phone, bad mobile format, empty area, blank address. Unlike the other fields, the
        // area text is compared untrimmed.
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
        } else {

            if (isEdit) {
                memberAddressUpdatePost.name = name;
                memberAddressUpdatePost.phone = phone;
                memberAddressUpdatePost.area_info = area;
                memberAddressUpdatePost.address = address;
                // A checked default box is sent as status "1" and an unchecked one as "2",
                // matching the "1" test used when the form is filled in edit mode.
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
                new AffirmDialog(this, "确认要删除改地址吗?") {
                    @Override
                    public void onAffirm() {
                        memberAddressDestroyGet.execute(context);
                    }
                }.show();
                break;
        }
    }

    /**
     * Receives the picked area. onArea joins the three names with spaces, so province A, city B
     * and area C give "A B C". It stores only the area-level area_id, on whichever request matches
     * the current mode.
     */
    public class CallBack implements AppCallBack {

        void onArea(AreaProvinceListGet.Info province, AreaCityListGet.Info city, AreaAreaListGet.Info area) {
            AddEditAddressActivity.this.area.setText(province.area_name + " " + city.area_name + " " + area.area_name);
            if (isEdit)
                memberAddressUpdatePost.area_id = area.area_id;
            else
                memberAddressCreatePost.area_id = area.area_id;
        }
    }

    private MemberAddressCreatePost memberAddressCreatePost = new MemberAddressCreatePost(new AsyCallBack<MemberAddressCreatePost.Info>() {

        @Override
        public void onSuccess(String toast, int state, MemberAddressCreatePost.Info info) throws Exception {
            // Only code 200 closes the screen; otherwise the server message is shown and the form
            // stays open for another try.
            if (info.code == 200) {
                UtilToast.show("收货地址添加成功");
                finish();
                // The ManageAddressActivity callback lookup and cast are wrapped so that a missing
                // or different callback does not raise out of onSuccess.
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

        // Every reply reports to the edit callback with the values held in the request, and then
        // closes the screen.
        @Override
        public void onSuccess(String toast, int state, MemberAddressUpdatePost.Info info) throws Exception {
            // If OnEditCallBack is null, as when the screen was opened without StartEditActivity
            // or after an instance was destroyed, the resulting exception is swallowed and the
            // screen still finishes.
            try {
                OnEditCallBack.onEdit(
                        memberAddressUpdatePost.name,
                        memberAddressUpdatePost.phone,
                        memberAddressUpdatePost.area_id,
                        memberAddressUpdatePost.area_info,
                        memberAddressUpdatePost.address,
                        memberAddressUpdatePost.status
                );
            } catch (Exception e) {
            }
            finish();
        }
    });

    private MemberAddressDestroyGet memberAddressDestroyGet = new MemberAddressDestroyGet(new AsyCallBack<MemberAddressDestroyGet.Info>() {

        @Override
        public void onSuccess(String toast, int state, MemberAddressDestroyGet.Info info) throws Exception {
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
     * Static, so one callback is shared by all instances: StartEditActivity replaces it, and any
     * instance's onDestroy clears it to null.
     */
    private static OnEditCallBack OnEditCallBack;

    /**
     * Opens the screen in edit mode with the item serialized under the
     * "ManageAddressAdapter.AreaItem" key, which onAsyLayoutInit casts back. The callback is
     * stored before the start so it is already set when results arrive.
     */
    public static void StartEditActivity(Context context, ManageAddressAdapter.AreaItem item, OnEditCallBack back) {
        OnEditCallBack = back;
        context.startActivity(new Intent(context, AddEditAddressActivity.class)
                .putExtra("isEdit", true)
                .putExtra("ManageAddressAdapter.AreaItem", item));
    }

    public interface OnEditCallBack {

        void onEdit(
                String name,
                String phone,
                String area_id,
                String area_info,
                String address,
                String status);

        void onDelete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnEditCallBack = null;
    }
}
