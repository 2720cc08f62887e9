/*
 * Checks both ways CategoryActivity is reached. From the splash, with the IsFromSplash extra, a
 * tap stores the category and starts MainActivity. From MainActivity's category button, a tap
 * returns IsDataUpdated, and MainActivity then reloads its pager with the new category's quotes
 * from the test server.
 */
package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvoro.quotes.sms.status.quotescreator.activities.CategoryActivity;
import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void fromSplashListsCategoriesAndTapOpensMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("IsFrom", "IsFromSplash");
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvCategory);
        // 36 categories are expected, with Anniversary first. The test waits for layout before
        // reading a row's text.
        assertEquals(36, list.getAdapter().getItemCount());
        Host.runUntil(() -> list.getChildCount() > 0, 2000);
        assertEquals("Anniversary", ((TextView) list.getChildAt(0).findViewById(R.id.tvCategory)).getText().toString());

        // Row 1 is Birthday, so the preferences must then hold SelCatId "22" and SelCatName
        // "Birthday".
        Host.cell(list, 1).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals("22", prefs.getString("SelCatId", ""));
        assertEquals("Birthday", prefs.getString("SelCatName", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fromMainChoosingAnotherCategoryReloadsMain() throws Exception {
        // Category 20 has one quote and category 28 has two, so a reload onto 28 is visible as a
        // page count of 2.
        Host.serveQuotes("20\t1\tHappy one", "28\t2\tLearn one", "28\t3\tLearn two");
        MainActivity main = Host.startMain("20", "Happiness");
        main.findViewById(R.id.imgCategory).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // This request carries no IsFromSplash extra, so CategoryActivity takes its result branch.
        assertEquals(111, request.requestCode);

        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, request.intent).setup().get();
        // Row 3 is expected to be Education, whose quotes are the two 28 lines.
        Host.cell(screen.findViewById(R.id.rvCategory), 3).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("IsDataUpdated", false));
        assertTrue(screen.isFinishing());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Reloading happens off the click, so the test polls for up to 5 s for the pager to show
        // exactly the two Education quotes.
        assertTrue(Host.runUntil(() -> pager.getAdapter().getCount() == 2, 5000));
        assertEquals("Education", ((TextView) main.findViewById(R.id.tvCatName)).getText().toString());
    }
}
