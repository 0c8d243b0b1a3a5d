/*
 * Describes one home banner through a picture URL, a skip type and a link URL, all held as strings
 * with plain getters and setters.
 */
package com.lc.dsq.entity;

public class NewHomeBannerEntity {
    private String picUrl;
    private String skip_type;
    private String linkUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkip_type() {
        return skip_type;
    }

    public void setSkip_type(String skip_type) {
        this.skip_type = skip_type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
