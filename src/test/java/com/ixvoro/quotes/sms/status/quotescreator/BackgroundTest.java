/*
 * Drives the background picker end to end. MainActivity's theme button requests ImageActivity, an
 * unlocked cell is tapped, and the returned TextStyle is fed back into MainActivity, whose
 * background and text colour must change. A second test checks that a locked cell leaves no
 * result, keeps the screen open and shows the lock toast.
 */
package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.quotes.sms.status.quotescreator.activities.ImageActivity;
import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;
import com.ixvoro.quotes.sms.status.quotescreator.model.TextStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void unlockedBackgroundRestylesMainsQuotes() throws Exception {
        // One quote in category 20, the category that startMain stores, so MainActivity has a page
        // to restyle.
        Host.serveQuotes("20\t1\tHappy one");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Host.startMain("20", "Happiness");
        ImageView back = main.findViewById(R.id.imgThemeBack);
        // The old drawable is kept so a swap can be detected by identity.
        Drawable before = back.getDrawable();
        main.findViewById(R.id.imgTheme).performClick();
        // The theme button starts ImageActivity for result with request code 111. The same intent
        // builds the screen and later delivers the result, so MainActivity's request matching sees
        // its own request.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(111, request.requestCode);

        ImageActivity screen = Robolectric.buildActivity(ImageActivity.class, request.intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvImage);
        // 73 backgrounds are expected. Cell 0 is locked and shows the purchase icon. Cell 3 is
        // unlocked and hides it.
        assertEquals(73, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Host.cell(list, 0).findViewById(R.id.imgPurchase).getVisibility());
        View unlocked = Host.cell(list, 3);
        assertEquals(View.INVISIBLE, unlocked.findViewById(R.id.imgPurchase).getVisibility());
        unlocked.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        TextStyle style = (TextStyle) shadowOf(screen).getResultIntent().getSerializableExtra("ImageClass");
        // For cell 3 the returned style's fontId holds R.drawable.quote04.
        assertEquals(Integer.valueOf(R.drawable.quote04), style.getFontId());
        assertTrue(screen.isFinishing());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The new drawable is applied after further main-loop work, so the test polls for up to 3
        // s before comparing.
        Host.runUntil(() -> back.getDrawable() != before, 3000);
        assertNotSame(before, back.getDrawable());
        TextView quote = main.findViewById(R.id.tvQuote);
        // With this background, the quote text must turn black.
        assertEquals(Color.BLACK, quote.getCurrentTextColor());
    }

    @Test
    public void lockedBackgroundReturnsNothing() {
        // No intent or quotes server is needed, because a locked tap never reaches MainActivity.
        ImageActivity screen = Robolectric.buildActivity(ImageActivity.class).setup().get();
        Host.cell(screen.findViewById(R.id.rvImage), 0).performClick();
        // RESULT_CANCELED is the activity's default result, so it shows that setResult was never
        // called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertFalse(screen.isFinishing());
        assertEquals("This background is locked", ShadowToast.getTextOfLatestToast());
    }
}
