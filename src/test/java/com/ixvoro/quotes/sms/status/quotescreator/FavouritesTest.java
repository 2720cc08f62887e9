/*
 * Covers favourites from the heart button to the favourites list and back. A quote is marked,
 * listed by FavouriteActivity, opened in MainActivity's favourites view, then unmarked, after
 * which the menu only toasts. A second test opens QuotesDatabase directly and checks that the
 * database file appears on first open and that favourites are added, checked and removed by quote
 * id.
 */
package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.quotes.sms.status.quotescreator.activities.FavouriteActivity;
import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;
import com.ixvoro.quotes.sms.status.quotescreator.database.QuotesDatabase;
import com.ixvoro.quotes.sms.status.quotescreator.model.Quote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void markedQuoteIsListedAndOpensInMain() throws Exception {
        // Two quotes in category 20, so the test can favourite the second page rather than the
        // first.
        Host.serveQuotes("20\t1\tHappy one", "20\t2\tHappy two");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Host.startMain("20", "Happiness");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        ImageView heart = main.findViewById(R.id.imgFav);
        heart.performClick();
        assertEquals("Added to favourites...", ShadowToast.getTextOfLatestToast());
        // The heart's drawable switches to the filled resource when the quote becomes a favourite.
        assertEquals(R.drawable.baseline_favorite_white_24, shadowOf(heart.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.llFavouriteMenu).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        FavouriteActivity screen = Robolectric.buildActivity(FavouriteActivity.class, request.intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvFavourite);
        // Exactly one row is expected, because only the second quote was marked.
        Host.runUntil(() -> list.getChildCount() == 1, 2000);
        assertEquals("Happy two", ((TextView) list.getChildAt(0).findViewById(R.id.tvMain)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("IsFromFavourite", shadowOf(screen).getResultIntent().getStringExtra("IsFrom"));
        // The first row's position, 0, is returned as ItemPos.
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("ItemPos", -1));

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("Favourites", ((TextView) main.findViewById(R.id.tvCatName)).getText().toString());
        // After the result, MainActivity titles its view "Favourites" and pages through only the
        // one favourite.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());

        // The current page is still the favourited quote, so a second tap removes it.
        heart.performClick();
        assertEquals("Removed from favourites...", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.llFavouriteMenu).performClick();
        assertEquals("No records found in favourites...", ShadowToast.getTextOfLatestToast());
        // With no favourites left, the menu starts no screen for result.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void databaseIsCopiedOnFirstOpenAndKeysFavouritesById() {
        // Each test starts with a fresh application, so no database file exists before the first
        // QuotesDatabase.
        assertFalse(app.getDatabasePath("Quotes.db").exists());
        QuotesDatabase database = new QuotesDatabase(app);
        // The first read finds no favourites and leaves Quotes.db in the app's database path.
        assertTrue(database.getFavourites().isEmpty());
        assertTrue(app.getDatabasePath("Quotes.db").exists());

        Quote quote = new Quote();
        quote.setId("7");
        quote.setText("Seven");
        assertTrue(database.addFavourite(quote));
        assertTrue(database.isFavourite("7"));
        // Removing id "8", which was never added, reports false. Removing "7" reports true, and
        // afterwards "7" is no longer a favourite.
        assertFalse(database.removeFavourite("8"));
        assertTrue(database.removeFavourite("7"));
        assertFalse(database.isFavourite("7"));
    }
}
