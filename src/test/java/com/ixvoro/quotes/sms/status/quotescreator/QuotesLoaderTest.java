package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;
import com.ixvoro.quotes.sms.status.quotescreator.catwise.CatWiseQuotesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class QuotesLoaderTest {

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.viewPager);
    }

    @Test
    public void categoryQuotesArriveInPager() throws Exception {
        Host.serveQuotes("47\t901\tLove one", "47\t902\tLove two", "20\t1\tHappy one");
        MainActivity main = Host.startMain("47", "Love");
        assertEquals(2, pager(main).getAdapter().getCount());
        assertEquals("Love", ((TextView) main.findViewById(R.id.tvCatName)).getText().toString());
        assertEquals(R.drawable.ic_love_full,
                shadowOf(((ImageView) main.findViewById(R.id.imgThemeBack)).getDrawable()).getCreatedFromResId());
        assertEquals("Love one", ((TextView) main.findViewById(R.id.tvQuote)).getText().toString());

        pager(main).setCurrentItem(1);
        main.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Love two", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void otherResponseCodeShowsToastAndEmptyPager() throws Exception {
        Host.serveQuotes("20\t1\tHappy one");
        MainActivity main = Host.startMain("25", "Sports");
        assertEquals(0, pager(main).getAdapter().getCount());
        assertEquals("Something went wrong. Please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedEntryIsSkippedAndTheRestKept() throws Exception {
        Host.serveQuotes("47\t900", "47\t901\tLove one");
        MainActivity main = Host.startMain("47", "Love");
        assertEquals(1, pager(main).getAdapter().getCount());
        assertEquals("Love one", ((TextView) main.findViewById(R.id.tvQuote)).getText().toString());
    }

    @Test
    public void serverDownClosesSpinnerAndCallsNoListener() throws Exception {
        Host.serveQuotes();
        Host.stopQuotesServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AtomicBoolean called = new AtomicBoolean();
        new CatWiseQuotesLoader(main, quotes -> called.set(true)).loadQuotes();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertFalse(called.get());
    }
}
