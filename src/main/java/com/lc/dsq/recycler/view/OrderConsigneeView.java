/*
 * Shows the delivery contact on an order screen and lets the user pick a different address. load
 * shows either the saved name, phone and address or a prompt button when the name is empty.
 * Outside OrderDetailsAdapter a tap opens address selection, and its callback edits the bound item
 * in place before asking the adapter to rebind. A static field keeps the last holder built so
 * other code can reach it, and setVisibility collapses or restores the whole row.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.AddressSelectionActivity;
import com.lc.dsq.adapter.ManageAddressAdapter;
import com.lc.dsq.adapter.OrderDetailsAdapter;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class OrderConsigneeView extends AppRecyclerAdapter.ViewHolder<OrderConsigneeItem> {
    @BoundView(R.id.comfirm_order_consignee_button)
    private View button;
    @BoundView(R.id.rl_address)
    private RelativeLayout rl_address;
    @BoundView(R.id.comfirm_order_consignee_content)
    private View content;
    @BoundView(R.id.confirm_order_consignee_name)
    private TextView name;
    @BoundView(R.id.tv_phone)
    private TextView tv_phone;
    @BoundView(R.id.confirm_order_consignee_address)
    private TextView address;

    /**
     * Every constructor call overwrites this, so it always points to the most recently created
     * holder.
     */
    public static OrderConsigneeView getInstance;

    /**
     * Set on each load; this is the same object that the address callback edits.
     */
    public OrderConsigneeItem orderConsigneeItem;

    public OrderConsigneeView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        getInstance = this;
    }
    /**
     * A hidden row gets both GONE and a zero width and height so it takes no space in the list. A
     * visible row is restored to full width and wrap-content height. The cast assumes the item
     * view's params are RecyclerView.LayoutParams.
     */
    public void setVisibility(boolean isvisibility) {
        View view = getItemView();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view .getLayoutParams();
        if(isvisibility) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }
    /**
     * Fills the views straight from the given item without storing it in orderConsigneeItem.
     * notifyDataSetChanged then asks the adapter to rebind, which runs load again with the
     * adapter's item.
     */
    public void loadAddress(OrderConsigneeItem orderConsigneeItem) {
        content.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        name.setText(orderConsigneeItem.name);
        tv_phone.setText(orderConsigneeItem.phone);
        address.setText(orderConsigneeItem.area_info + " " + orderConsigneeItem.address);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void load(int position, final OrderConsigneeItem consignee) {
        orderConsigneeItem = consignee;
        // A null or empty name counts as "no address", so the content is hidden and the prompt
        // button is shown.
        if (consignee.name == null || consignee.name.equals("")) {
            content.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }else{
            content.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            name.setText(consignee.name);
            tv_phone.setText(consignee.phone);
            address.setText(consignee.area_info + " " + consignee.address);
        }
        // Order-detail screens show the address read-only, so no tap handler is attached there.
        if (!(adapter instanceof OrderDetailsAdapter)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressSelectionActivity.StartActivity(context, new AddressSelectionActivity.AddressCallBack() {
                        @Override
                        public void onAddress(ManageAddressAdapter.AreaItem defaultItem, ManageAddressAdapter.AreaItem updateItem, ManageAddressAdapter.AreaItem deleteItem) {
                            // The checks run in order: a chosen default replaces every field. An
                            // edit or a delete is applied only when its id matches the current
                            // consignee's id.
                            if (defaultItem != null) {
                                consignee.id = defaultItem.id;
                                consignee.area_info = defaultItem.area_info;
                                consignee.address = defaultItem.address;
                                consignee.name = defaultItem.name;
                                consignee.phone = defaultItem.phone;
                            } else if (updateItem != null && consignee.id.equals(updateItem.id)) {
                                consignee.area_info = updateItem.area_info;
                                consignee.address = updateItem.address;
                                consignee.name = updateItem.name;
                                consignee.phone = updateItem.phone;
                            } else if (deleteItem != null && consignee.id.equals(deleteItem.id)) {
                                // Blanking the fields, name included, makes the next load show the
                                // prompt button again.
                                consignee.id = "";
                                consignee.area_info = "";
                                consignee.address = "";
                                consignee.name = "";
                                consignee.phone = "";
                            }
                            // Rebinds after any outcome, including a callback that changed
                            // nothing.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_confirm_order_consignee;
    }
}
