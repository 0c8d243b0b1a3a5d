// Replacement for com.zcx.helper.entity.AppCrop (the app's helper framework, not served by any
// registry): the crop option of AppV4PictureActivity.
package com.zcx.helper.entity;

public class AppCrop {

    public boolean crop;

    public AppCrop setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }
}
