/*
 * NestedScrollView whose taking of drag gestures from its children can be switched on and off with
 * setNeedScroll.
 */
package com.pelbelor.dlmall.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    private boolean isNeedScroll =true;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down, up and other non-move actions keep the default handling, so the view still tracks
        // the gesture's state.
        if (ev.getAction() != MotionEvent.ACTION_MOVE) {
            return super.onInterceptTouchEvent(ev);
        }
        // For move events the flag alone decides: true intercepts every move so this view scrolls,
        // and false leaves moves to the child.
        return isNeedScroll;
    }

    public void setNeedScroll(boolean needScroll){
        isNeedScroll = needScroll;
    }
}
