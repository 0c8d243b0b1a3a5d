/*
 * Lists saved addresses so one can be picked, using ManageAddressAdapter.AreaItem as row data.
 * Each row shows name and phone, the full address, a default marker when status is "1", and a
 * check mark from check_address. When AddressSelectionActivity.AddressCallBack is set, tapping a
 * row makes it the only checked item, stores it in chackItem, passes it to the callback and closes
 * the selection activity. The edit button opens the edit screen and writes the edited values back
 * into the same item.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.AddEditAddressActivity;
import com.lc.dsq.activity.AddressSelectionActivity;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class AddressSelectionAdapter extends AppRecyclerAdapter {

    /**
     * The row last picked by a tap. It is assigned only in the row click handler and stays null
     * until then.
     */
    public ManageAddressAdapter.AreaItem chackItem;

    public AddressSelectionAdapter(Context context) {
        super(context);
        addItemHolder(ManageAddressAdapter.AreaItem.class, AreaView.class);
    }

    public static class AreaView extends ViewHolder<ManageAddressAdapter.AreaItem> {

        @BoundView(R.id.address_selection_name_phone)
        private TextView namePhone;

        @BoundView(R.id.address_selection_address)
        private TextView address;

        @BoundView(R.id.address_selection_default)
        private View defaul;

        @BoundView(R.id.manage_address_edit)
        private LinearLayout manage_address_edit;

        @BoundView(R.id.address_check)
        private CheckView address_check;

        public AreaView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_address_selection_area;
        }

        @Override
        public void load(int poisition, final ManageAddressAdapter.AreaItem item) {
            namePhone.setText(item.name + " " + item.phone);
            address.setText(item.area_info + " " + item.address);
            defaul.setVisibility(item.status.equals("1") ? View.VISIBLE : View.GONE);
            address_check.setCheck(item.check_address);
            // Rows get a selection click listener only while the static callback exists.
            if(AddressSelectionActivity.AddressCallBack != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(adapter instanceof AddressSelectionAdapter){
                            // Every other item is unchecked first so that exactly one row is
                            // checked; for example, tapping the third row after the first clears
                            // the first.
                            for(int i=0;i<adapter.getList().size();i++){
                                ManageAddressAdapter.AreaItem areaItem = (ManageAddressAdapter.AreaItem)adapter.getList().get(i);
                                if(areaItem.check_address){
                                    areaItem.check_address = false;
                                }
                            }
                            item.check_address = true;
                            ((AddressSelectionAdapter)adapter).chackItem = item;
                            adapter.notifyDataSetChanged();
                        }
                        // The callback receives the picked item with null for its other two
                        // arguments, and then the selection activity is finished.
                        AddressSelectionActivity.AddressCallBack.onAddress(item,null,null);
                        BaseApplication.INSTANCE.finishActivity(AddressSelectionActivity.class);
                    }
                });
            }

            manage_address_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddEditAddressActivity.StartEditActivity(context, item, new AddEditAddressActivity.OnEditCallBack() {
                        @Override
                        public void onEdit(String name, String number, String address1, String address2, String address3, String sex) {
                            item.name = name;
                            item.phone = number;
                            item.area_id = address1;
                            item.area_info = address2;
                            item.address = address3;
                            item.status = sex;
                        }
                        @Override
                        public void onDelete() {
                        }
                    });
                }
            });
        }
    }
}
