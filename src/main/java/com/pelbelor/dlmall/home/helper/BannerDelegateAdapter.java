/*
 * Single-item vlayout section for the top banner, using the default single layout helper with the
 * given layout.
 */
package com.pelbelor.dlmall.home.helper;

/**
 * 简介: vlayout 顶部轮播图段,只有一项,子类在onBindViewHolder里设置轮播
 */
public abstract class BannerDelegateAdapter extends SingleDelegateAdapter {

    public BannerDelegateAdapter(int layoutId) {
        super(layoutId);
    }
}
