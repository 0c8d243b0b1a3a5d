package com.chad.library.adapter.base.entity;

/**
 * Replacement for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served by
 * any registry): a list item that names its own row type.
 */
public interface MultiItemEntity {

    int getItemType();
}
