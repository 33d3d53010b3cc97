/*
 * Tests the home pager and the bottom navigation bar under Robolectric. The first test scrolls to
 * each of the six home pages in turn, clicks the page with the matching title and checks which
 * screen the app started and the extra it carried. The second opens each of the five bar screens,
 * checks that its own item is checked, taps the next item and checks that the next screen started,
 * wrapping from the last screen back to home. pageTitled is shared with the other tests.
 */
package com.alterio.myneta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alterio.myneta.ui.AboutActivity;
import com.alterio.myneta.ui.AdrDonationActivity;
import com.alterio.myneta.ui.CandidateListActivity;
import com.alterio.myneta.ui.ContactActivity;
import com.alterio.myneta.ui.ElectionActivity;
import com.alterio.myneta.ui.MainActivity;
import com.alterio.myneta.ui.PoliticalPartyActivity;
import com.alterio.myneta.ui.SearchActivity;
import com.alterio.myneta.ui.StateActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeAndNavigationTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void eachHomePageOpensItsScreenWithItsExtras() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.homePager);
        // Each row holds a title, the screen it opens, an extra key and its value; a null key
        // means there is no extra to check. The rows must follow the adapter's page order.
        Object[][] pages = {
                {"Recent Elections", ElectionActivity.class, "electiontype", "recent"},
                {"Lok Sabha", ElectionActivity.class, "electiontype", "ls"},
                {"Rajya Sabha", CandidateListActivity.class, "mynetaFolder", "rajsab09aff"},
                {"State Assemblies", StateActivity.class, null, null},
                {"Local Body Elections", ElectionActivity.class, "electiontype", "lb"},
                {"Political Parties", PoliticalPartyActivity.class, null, null}};
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            // Scrolling without animation and then idling the looper lays the page out, so
            // pageTitled can find it among the pager's children.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            pageTitled(pager, (String) pages[i][0]).performClick();
            // Host.started takes the started intent off Robolectric's record, so each page's check
            // sees only its own click.
            Intent intent = Host.started((Class<? extends Activity>) pages[i][1]);
            if (pages[i][2] != null) {
                assertEquals(pages[i][3], intent.getStringExtra((String) pages[i][2]));
            }
        }
    }

    /**
     * Searches only the pager's current children, which are the pages laid out around the current
     * item; a title not among them fails with an AssertionError naming it.
     */
    static View pageTitled(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.electiontype)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page titled " + title);
    }

    @Test
    public void eachScreenChecksItsItemAndTheBarOpensTheTappedScreen() {
        // Screens and item ids run in the bar's menu order, so menu item i belongs to screens[i].
        Class<?>[] screens = {MainActivity.class, AboutActivity.class, SearchActivity.class, AdrDonationActivity.class, ContactActivity.class};
        int[] items = {R.id.home, R.id.about, R.id.search, R.id.donate, R.id.contact};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i]).setup().get();
            BottomNavigationView bar = screen.findViewById(R.id.bottmnav);
            assertEquals(items[i], bar.getMenu().getItem(i).getItemId());
            assertTrue(bar.getMenu().getItem(i).isChecked());
            // The modulo wraps the last screen to the first: for i = 4, next is (4 + 1) % 5 = 0,
            // so the Contact screen's bar must open MainActivity.
            int next = (i + 1) % screens.length;
            bar.findViewById(items[next]).performClick();
            Host.started((Class<? extends Activity>) screens[next]);
        }
    }
}
