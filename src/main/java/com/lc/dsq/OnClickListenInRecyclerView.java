/*
 * A one-method callback through which list code passes a tapped item to its owner.
 */
package com.lc.dsq;

/**
 * 列表项点击回传：位置、类别与所选的值
 */
public interface OnClickListenInRecyclerView {
    void getPostionType(int position, String type, Object value);
}
