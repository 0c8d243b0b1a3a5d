/*
 * Supplies the four tab icon resource ids, in home, class, car and my order, for either tab state.
 */
package com.lc.dsq.utils;

import com.lc.dsq.R;

public class ImgResIdUtil {

    /**
     * 未选中样式的tab图标
     */
    public int[] checkedImg() {
        // Despite the method name, this fills the four unchecked icons.
        int[] unselectedImg = new int[4];
        unselectedImg[0] = R.mipmap.style5_tab_home_unchecked;
        unselectedImg[1] = R.mipmap.style5_tab_class_unchecked;
        unselectedImg[2] = R.mipmap.style5_tab_car_unchecked;
        unselectedImg[3] = R.mipmap.style5_tab_my_unchecked;
        return unselectedImg;
    }

    /**
     * 选中样式的tab图标
     */
    public int[] uncheckedImg() {
        // Despite the method name, this fills the four checked icons, in the same index order as
        // the other array.
        int[] selectedImg = new int[4];
        selectedImg[0] = R.mipmap.style5_tab_home_checked;
        selectedImg[1] = R.mipmap.style5_tab_class_checked;
        selectedImg[2] = R.mipmap.style5_tab_car_checked;
        selectedImg[3] = R.mipmap.style5_tab_my_checked;
        return selectedImg;
    }
}
