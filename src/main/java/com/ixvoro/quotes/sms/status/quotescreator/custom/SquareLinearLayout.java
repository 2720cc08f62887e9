/*
 * LinearLayout measured with its width spec in both directions, so its children are laid out
 * inside a square.
 */
package com.ixvoro.quotes.sms.status.quotescreator.custom;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only context is checked, so a null attrs is passed on to LinearLayout.
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Uses the width spec for both dimensions to keep the layout square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width of 200px gives a 200 by 200 layout, whatever height was offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
