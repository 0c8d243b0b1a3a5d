/*
 * Lists share targets, each with a display name and an image resource id. Two fixed subsets are
 * offered: GetList for ordinary sharing and GetShareImageList for image sharing.
 */
package com.lc.dsq.entity;

import com.lc.dsq.R;

import java.util.ArrayList;
import java.util.List;

public enum ShareItem {

    // 微信朋友
    WXHY("微信好友", R.mipmap.share_wx_friend),

    // 微信朋友圈
    WXPYQ("微信朋友圈", R.mipmap.share_wx_circle),

    // 新浪微博
    XLWB("新浪微博", R.mipmap.share_sina_microblog),

    // QQ好友
    QQHY("QQ好友", R.mipmap.share_qq_friend),

    // QQ空间
    QQKJ("QQ空间", R.mipmap.share_qq_zone),

    // 复制链接
    HZLJ("复制链接", R.mipmap.share_copy_connect),

    /**
     * SAVE is returned only by GetShareImageList, while XLWB, QQHY, QQKJ and HZLJ are returned
     * only by GetList.
     */
    SAVE("保存本地", R.mipmap.share_save_photo);

    public String name;
    public int imageId;

    ShareItem(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    /**
     * Each call builds a new ArrayList of six items in the same order, so a caller can change its
     * copy without touching anyone else's.
     */
    public static List<ShareItem> GetList() {
        List<ShareItem> list = new ArrayList<>();
        list.add(WXHY);
        list.add(WXPYQ);
        list.add(XLWB);
        list.add(QQHY);
        list.add(QQKJ);
        list.add(HZLJ);
        return list;
    }

    /**
     * 图片分享列表
     */
    public static List<ShareItem> GetShareImageList() {
        // Returns three items, two WeChat targets and then SAVE, in a new list on each call.
        List<ShareItem> list = new ArrayList<>();
        list.add(WXHY);
        list.add(WXPYQ);
        list.add(SAVE);
        return list;
    }

}
