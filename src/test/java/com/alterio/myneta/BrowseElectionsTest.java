/*
 * Tests browsing elections under Robolectric by walking the app's own screens: each step clicks a
 * row and then launches the screen the app started, with the intent the app built, through
 * Host.follow. rows waits on the main looper until a list has its adapter, since lists fill only
 * after the server answers, and texts then reads one TextView from each row. homePageList reaches
 * a list from MainActivity's home pager, and the last test covers the failure toast and the
 * offline dialog.
 */
package com.alterio.myneta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alterio.myneta.ui.CandidateActivity;
import com.alterio.myneta.ui.CandidateListActivity;
import com.alterio.myneta.ui.ConstituencyActivity;
import com.alterio.myneta.ui.ElectionActivity;
import com.alterio.myneta.ui.MainActivity;
import com.alterio.myneta.ui.StateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseElectionsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the servers answer and Picasso has its provider before any
        // screen asks for images.
        Host.start();
    }

    /** Each row of a list as its adapter makes it, once the list has its answer. */
    static List<View> rows(final ListView list) throws Exception {
        // The adapter is set only once the answer arrives; until then getAdapter is null and the
        // loop below would throw on getCount.
        Host.waitUntil(() -> list.getAdapter() != null);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the recycled view asks the adapter to build each row itself, so rows
            // need not be laid out on screen to be read or clicked.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /**
     * Reads the view with the given id in each row as text; a row without that id throws
     * NullPointerException, and a view that is not a TextView throws ClassCastException.
     */
    static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Only "Lok Sabha" is told apart and goes to pager item 1; any other title goes to item 2,
     * where "Rajya Sabha" sits in the page order that HomeAndNavigationTest checks.
     */
    static ListView homePageList(String title, Class<? extends android.app.Activity> screen, int list) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.homePager);
        pager.setCurrentItem(title.equals("Lok Sabha") ? 1 : 2, false);
        // pageTitled searches only the pager's laid-out children, so the looper must run once
        // after the scroll or the page may not be found.
        shadowOf(main.getMainLooper()).idle();
        HomeAndNavigationTest.pageTitled(pager, title).performClick();
        // Host.follow checks that the started intent targets the given screen before launching it,
        // so the extras the app set reach the new activity.
        return Host.follow(screen).findViewById(list);
    }

    @Test
    public void lokSabhaListsItsElectionsAndWinners() throws Exception {
        List<View> elections = rows(homePageList("Lok Sabha", ElectionActivity.class, R.id.electionList));
        assertEquals(Arrays.asList("Lok Sabha Election 2024", "Lok Sabha Election 2019"), texts(elections, R.id.tvelection_name));

        // The winner label of the first row, the 2024 election, opens that election's winners.
        elections.get(0).findViewById(R.id.tvelection_winner).performClick();
        CandidateListActivity winners = Host.follow(CandidateListActivity.class);
        List<View> rows = rows((ListView) winners.findViewById(R.id.candidateList));
        assertEquals(Arrays.asList("Asha Verma", "Meena Sharma"), texts(rows, R.id.tvcanRow_name));
        assertEquals(Arrays.asList("Constituency: NEW DELHI", "Constituency: NORTH-EAST DELHI"), texts(rows, R.id.tvconstRow_name));
        assertEquals("Lok Sabha Election 2024", ((TextView) winners.findViewById(R.id.tvListElection)).getText().toString());
        // For a winners list the header's constituency is hidden, while each row names its own
        // constituency.
        assertEquals(View.GONE, winners.findViewById(R.id.tvListConstituency).getVisibility());
    }

    @Test
    public void constituenciesAreTitleCasedAndOpenTheirCandidatesAndProfiles() throws Exception {
        // Starts ElectionActivity directly with the extra that the Lok Sabha home page sets,
        // skipping the home screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectionActivity.class).putExtra("electiontype", "ls");
        List<View> elections = rows((ListView) Host.launch(ElectionActivity.class, intent).findViewById(R.id.electionList));
        elections.get(0).findViewById(R.id.tvelection_candidate).performClick();
        ConstituencyActivity constituencies = Host.follow(ConstituencyActivity.class);
        assertEquals("Lok Sabha Election 2024", ((TextView) constituencies.findViewById(R.id.tvConstElection)).getText().toString());
        List<View> rows = rows((ListView) constituencies.findViewById(R.id.constituencyList));
        // Rows show constituency names title-cased, while the candidate list shows the same name
        // in capitals: NEW DELHI is shown here as New Delhi.
        assertEquals(Arrays.asList("New Delhi", "North-east Delhi"), texts(rows, R.id.tvconstituency_name));

        rows.get(0).findViewById(R.id.tvconstituency_name).performClick();
        CandidateListActivity candidates = Host.follow(CandidateListActivity.class);
        assertEquals("NEW DELHI", ((TextView) candidates.findViewById(R.id.tvListConstituency)).getText().toString());
        List<View> candidateRows = rows((ListView) candidates.findViewById(R.id.candidateList));
        assertEquals(Arrays.asList("Asha Verma", "Ravi Kumar"), texts(candidateRows, R.id.tvcanRow_name));
        // Row images follow position: the first candidate gets neta2 and the second neta, matching
        // the header images on the profile screen.
        assertEquals(R.drawable.neta2, shadowOf(((ImageView) candidateRows.get(0).findViewById(R.id.canRowImg)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.neta, shadowOf(((ImageView) candidateRows.get(1).findViewById(R.id.canRowImg)).getDrawable()).getCreatedFromResId());

        // Only the intent is checked before launching; its id and folder extras are what the
        // profile screen needs for its request.
        candidateRows.get(1).findViewById(R.id.canLinLayout).performClick();
        Intent profile = Host.started(CandidateActivity.class);
        assertEquals("102", profile.getStringExtra("id"));
        assertEquals("ls2024", profile.getStringExtra("folder"));
        final CandidateActivity candidate = Host.launch(CandidateActivity.class, profile);
        // The header is filled from the server's answer, so the test waits until it reads the
        // second candidate's name.
        Host.waitUntil(() -> ((TextView) candidate.findViewById(R.id.candidateHead)).getText().toString().equals("Ravi Kumar"));
    }

    @Test
    public void aStateOpensItsAssemblyElections() throws Exception {
        StateActivity states = Robolectric.buildActivity(StateActivity.class).setup().get();
        ListView stateList = states.findViewById(R.id.stateList);
        // performItemClick with a null view runs the list's click listener for position 0, the
        // first state, without its row being on screen.
        stateList.performItemClick(null, 0, 0);
        List<View> elections = rows((ListView) Host.follow(ElectionActivity.class).findViewById(R.id.electionList));
        assertEquals(Arrays.asList("Kerala Assembly Election 2021"), texts(elections, R.id.tvelection_name));
    }

    @Test
    public void rajyaSabhaListsItsMembersWithoutConstituencies() throws Exception {
        // Rajya Sabha leads straight to a candidate list, not to a list of elections.
        List<View> members = rows(homePageList("Rajya Sabha", CandidateListActivity.class, R.id.candidateList));
        assertEquals(Arrays.asList("Kavita Nair", "Vijay Kumar"), texts(members, R.id.tvcanRow_name));
        // Members have no constituency, so that label is gone from their rows.
        assertEquals(View.GONE, members.get(0).findViewById(R.id.tvconstRow_name).getVisibility());
    }

    @Test
    public void listsShowTheOfflineDialogOrTheFailureToast() throws Exception {
        // An unknown folder makes the request fail: the screen must show the failure toast and
        // leave the latest dialog closed.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), ConstituencyActivity.class).putExtra("mynetaFolder", "nosuchfolder");
        Host.launch(ConstituencyActivity.class, unknown);
        Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Server not responding", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Host.offline();
        // An Intent without a component is enough, since buildActivity names the activity from the
        // class.
        Host.launch(ElectionActivity.class, new Intent().putExtra("electiontype", "lb"));
        Host.assertOfflineDialogOpensTheSettings();
        // Since 0 covers every request recorded, no request with electiontype=lb may have reached
        // the server while offline.
        Host.assertNotRequested("electiontype=lb", 0);
    }
}
