/*
 * Subclasses supply the item type and holder and implement onSelected. The nested ViewHolder
 * renders one GoodAttributeEntity per row as a title plus a wrapping row of text tags built in
 * code. Selection lives in each Attribute's isSelect flag inside the entity list. Every tap
 * changes those flags, redraws the whole adapter and then calls onSelected.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.entity.GoodAttributeEntity;
import com.lc.dsq.view.AutoNextLineLinearLayout;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * Attribute groups of a good (colour, size, ...), one row per group with its values as tags.
 * Picking a value selects it alone in its group (a second tap clears it); then onSelected runs so
 * the dialog can work out the chosen combination.
 */
public abstract class GoodAttributeAdapter<T, H extends AppHolderAdapter.ViewHolder<T>> extends AppHolderAdapter<T, H> {

    public GoodAttributeAdapter(Context context) {
        super(context);
    }

    /**
     * Called after each tag tap, once the flags in that group are updated and a redraw has been
     * requested.
     */
    public abstract void onSelected();

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<GoodAttributeEntity> {

        @BoundView(R.id.tv_attribute_title)
        private TextView title;
        @BoundView(R.id.ll_attribute)
        private AutoNextLineLinearLayout attributes;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View view, final GoodAttributeEntity entity) {
            title.setText(entity.title);
            // Tags are rebuilt on every bind, so tags left from a recycled row must be cleared
            // first.
            attributes.removeAllViews();
            // 8dp in pixels; e.g. at density 2 a tag gets 32px left and right padding and 16px top
            // and bottom padding.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < entity.list.size(); i++) {
                final GoodAttributeEntity.Attribute attribute = entity.list.get(i);
                TextView tag = new TextView(context);
                tag.setText(attribute.attribute);
                tag.setPadding(2 * padding, padding, 2 * padding, padding);
                tag.setTextColor(attribute.isSelect ? 0xffffffff : 0xff333333);
                tag.setBackgroundColor(attribute.isSelect ? 0xffff8a00 : 0xfff3f3f3);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is read before the group is cleared. Otherwise tapping a
                        // selected tag could never clear it: a selected tag gives false and ends
                        // up cleared, an unselected one gives true and ends up the only selected
                        // tag.
                        boolean select = !attribute.isSelect;
                        for (GoodAttributeEntity.Attribute other : entity.list) {
                            other.isSelect = false;
                        }
                        attribute.isSelect = select;
                        // Redrawing the whole adapter recolours the tags from the new flags. The
                        // cast that follows assumes the owning adapter is a GoodAttributeAdapter.
                        appHolderAdapter.notifyDataSetChanged();
                        ((GoodAttributeAdapter) appHolderAdapter).onSelected();
                    }
                });
                attributes.addView(tag);
            }
        }

        @Override
        protected int resourceId() {
            // Each group row uses the same layout, which must contain the title and the wrapping
            // tag container ids bound above.
            return R.layout.item_good_attribute;
        }
    }
}
