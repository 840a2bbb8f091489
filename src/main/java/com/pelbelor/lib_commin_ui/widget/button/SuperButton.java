/*
 * Plain AppCompatButton subclass with the three usual view constructors, each passing straight to
 * the parent. It adds no behaviour; the two-argument constructor is the one used when inflating
 * from a layout.
 */
package com.pelbelor.lib_commin_ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 简介: 通用按钮,背景与文字在布局中设置
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
