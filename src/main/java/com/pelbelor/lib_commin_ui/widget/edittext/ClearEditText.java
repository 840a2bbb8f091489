/*
 * Edit text that shows a clear icon in its right compound-drawable slot only while it is focused
 * and non-empty, and empties itself when that icon is tapped. Focus changes and every text change
 * call updateClearIcon. That method re-reads the other three drawables, so left, top and bottom
 * drawables set in XML are kept.
 */
package com.pelbelor.lib_commin_ui.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 简介: 带清除按钮的输入框,有内容且获得焦点时右侧显示清除图标,点击清空
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Index 2 is the right drawable. A right drawable given in XML becomes the clear icon;
        // otherwise the system clear icon is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so without this call the
        // icon would have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // This replaces any earlier focus listener. A later setOnFocusChangeListener call from
        // outside would also replace this one, and the icon would stop following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state, so a right drawable from XML stays hidden until the field is
        // focused and has text.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release inside the icon's column. For width 300, right padding 10
        // and a 40 px icon, getTotalPaddingRight is 50, so x must fall between 250 and 290.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing fires afterTextChanged, which hides the icon again. The event still goes to
            // super, so normal editing touch handling continues.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
