/*
 * Layout that reports every touch event passing through it to an optional observer, before
 * handling the event as usual.
 */
package com.zalvitec.kmk.view.animation.listener;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DispatchTouchEvent extends LinearLayout {

    private onDispatchEvent dispatchEvent;

    public interface onDispatchEvent {
        void dispatchEvent(MotionEvent ev);
    }

    public DispatchTouchEvent(Context context) {
        super(context);
    }

    public DispatchTouchEvent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchTouchEvent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDispatchEvent(onDispatchEvent dispatchEvent) {
        this.dispatchEvent = dispatchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The observer only sees the event and cannot consume it; dispatch continues to the
        // children and the return value is the normal one.
        if (dispatchEvent != null) dispatchEvent.dispatchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
