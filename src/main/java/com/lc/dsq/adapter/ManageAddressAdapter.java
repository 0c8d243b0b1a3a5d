/*
 * Lists saved delivery addresses and lets each row set the default, delete the address after
 * confirmation, or open it for editing. Both network requests are single instances shared by all
 * rows. A row writes its address id into the request and passes its item to execute, and the
 * callback casts the item argument back to AreaItem to know which entry to update. After each
 * successful change the adapter calls the abstract onListChange, so the subclass can update the
 * address it returns as the selection.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.AddEditAddressActivity;
import com.lc.dsq.conn.MemberAddressDestroyGet;
import com.lc.dsq.conn.MemberAddressSetDefaultGet;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

/**
 * 管理收货地址的adapter，需要重写onListChange才能修改当前选中地址的返回
 */
public abstract class ManageAddressAdapter extends AppRecyclerAdapter {

    /**
     * Registers AreaItem with AreaView, so every AreaItem added to the list is bound by that
     * holder.
     */
    public ManageAddressAdapter(Context context) {
        super(context);
        addItemHolder(AreaItem.class, AreaView.class);
    }

    /**
     * Called after a change: change is an edited entry and remove is a removed one; setting a new
     * default passes null for both.
     */
    public abstract void onListChange(AreaItem change,AreaItem remove);

    /**
     * Delete request shared by all rows. On code 200 it removes the entry and reports it as
     * removed; otherwise it shows the server's toast text and leaves the list unchanged.
     */
    public MemberAddressDestroyGet memberAddressDestroyGet = new MemberAddressDestroyGet(new AsyCallBack<MemberAddressDestroyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object item, MemberAddressDestroyGet.Info info) throws Exception {
            if (info.code == 200) {
                UtilToast.show("删除成功");
                // The entry is removed before onListChange runs, so the subclass already sees the
                // list without it.
                remove((AreaItem) item);
                onListChange(null,(AreaItem) item);
            } else {
                UtilToast.show(toast);
            }
        }
    });

    public MemberAddressSetDefaultGet memberAddressSetDefaultGet = new MemberAddressSetDefaultGet(new AsyCallBack<MemberAddressSetDefaultGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object item, MemberAddressSetDefaultGet.Info info) throws Exception {
            if (info.code == 200) {
                UtilToast.show("设置默认地址成功");
                // Every entry is reset to "0" before the chosen one gets "1", so only the chosen
                // entry in the list keeps the default status.
                for (int i = 0; i < getList().size(); i++) {
                    ((AreaItem) getList().get(i)).status = "0";
                }
                ((AreaItem) item).status = "1";
                // A full refresh is needed because the check mark of any row may have changed, not
                // just the tapped one.
                notifyDataSetChanged();
                onListChange(null,null);
            } else {
                UtilToast.show(toast);
            }
        }
    });

    /**
     * One saved address; status "1" marks the default address and drives the row's check view.
     */
    public static class AreaItem extends Item implements Serializable {
        public String name;
        public String phone;
        public String area_id;
        public String area_info;
        public String address;
        public String status;
        public String id;

        public boolean check_address = false;
    }

    public static class AreaView extends ViewHolder<AreaItem> {

        @BoundView(R.id.manage_address_check_view)
        private CheckView check;
        @BoundView(R.id.manage_address_name_phone)
        private TextView namePhone;
        @BoundView(R.id.manage_address_address)
        private TextView address;
        @BoundView(R.id.manage_address_default)
        private View defaults;
        @BoundView(R.id.manage_address_edit)
        private View edit;
        @BoundView(R.id.manage_address_delete)
        private View delete;

        /**
         * The adapter cast to its own type, giving the row access to the shared requests and to
         * onListChange.
         */
        public ManageAddressAdapter manageAddressAdapter;

        public AreaView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            // The cast requires that this holder is only created by a ManageAddressAdapter; any
            // other adapter throws ClassCastException here.
            this.manageAddressAdapter = (ManageAddressAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_manage_address;
        }


        @Override
        public void load(int i, final AreaItem item) {
            namePhone.setText(item.name + " " + item.phone);
            address.setText(item.area_info + " " + item.address);
            // status must be non-null here; only the exact text "1" checks the box.
            check.setCheck(item.status.equals("1"));
            defaults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is set just before execute because the request object is shared, and
                    // each tap overwrites the id left by the previous row.
                    manageAddressAdapter.memberAddressSetDefaultGet.id = item.id;
                    manageAddressAdapter.memberAddressSetDefaultGet.execute(context, item);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete request is sent only from onAffirm, after the user confirms the
                    // dialog.
                    new AffirmDialog(context, "确认要删除改地址吗?") {

                        @Override
                        public void onAffirm() {
                            manageAddressAdapter.memberAddressDestroyGet.id = item.id;
                            manageAddressAdapter.memberAddressDestroyGet.execute(context, item);
                        }
                    }.show();
                }
            });
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit screen reports back through this callback, which updates the same
                    // item object in place rather than replacing it in the list.
                    AddEditAddressActivity.StartEditActivity(context, item, new AddEditAddressActivity.OnEditCallBack() {
                        @Override
                        public void onEdit(String name, String phone, String area_id, String area_info, String address, String status) {
                            item.name = name;
                            item.phone = phone;
                            item.area_id = area_id;
                            item.area_info = area_info;
                            item.address = address;
                            item.status = status;
                            // The subclass is told about the edited entry before the list redraws.
                            manageAddressAdapter.onListChange(item,null);
                            manageAddressAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onDelete() {
                            // Removal from the edit screen only updates the local list; no delete
                            // request is sent from here.
                            manageAddressAdapter.remove(item);
                            manageAddressAdapter.onListChange(null,item);
                            manageAddressAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }
}
