/*
 * Image view measured with its width spec in both directions, so its height always follows its
 * width.
 */
package com.ixvoro.quotes.sms.status.quotescreator.custom;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public final class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both arguments are checked, attrs included, so a null AttributeSet throws and the view
        // can only be built from real attributes, as when inflated from XML.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    // Uses the width spec for both dimensions to keep the view square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300px the view measures 300 by 300, whatever height the parent
        // offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
