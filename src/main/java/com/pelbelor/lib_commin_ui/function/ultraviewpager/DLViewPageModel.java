/*
 * Mutable holder for one carousel page. It has the same five fields as HomeBean's ident0 entries
 * (type, displayId, displayUrl, image and status), so an entry can be copied into it field by
 * field.
 */
package com.pelbelor.lib_commin_ui.function.ultraviewpager;

/**
 * 简介: 轮播图每一页的数据
 */
public class DLViewPageModel {
    private int type;
    private String displayId;
    private String displayUrl;
    private String image;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
