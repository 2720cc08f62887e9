/*
 * Checks that both square custom views measure their height from their width. Each is measured
 * with an exact width of 120 and a looser height limit of 400, and must report 120 by 120.
 */
package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixvoro.quotes.sms.status.quotescreator.custom.SquareImageView;
import com.ixvoro.quotes.sms.status.quotescreator.custom.SquareLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private static void assertMeasuresSquare(View view) {
        // AT_MOST 400 would let a normal view grow taller, so a height of 120 shows the width was
        // copied.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        assertEquals(120, view.getMeasuredWidth());
        assertEquals(120, view.getMeasuredHeight());
    }

    @Test
    public void squareViewsTakeTheirHeightFromTheWidth() {
        // An empty attribute set is enough to construct both views.
        assertMeasuresSquare(new SquareImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build()));
        assertMeasuresSquare(new SquareLinearLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build()));
    }
}
