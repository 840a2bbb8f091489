/*
 * AppCompatImageView with only the attribute-set constructor, so it can be built from a layout but
 * not from code alone.
 */
package com.pelbelor.lib_commin_ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 简介: 圆角图片控件(布局中使用)
 */
public class RadiusImageView extends AppCompatImageView {

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
