package com.alterio.myneta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alterio.myneta.ui.CandidateActivity;
import com.alterio.myneta.ui.MainActivity;
import com.alterio.myneta.ui.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    static SearchActivity searchFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search).performClick();
        return Host.follow(SearchActivity.class);
    }

    static String message(SearchActivity search) {
        return ((TextView) search.findViewById(R.id.searchMessage)).getText().toString();
    }

    @Test
    public void findsCandidatesByNameAndOpensTheTappedProfile() throws Exception {
        final SearchActivity search = searchFromHome();
        ((EditText) search.findViewById(R.id.searchText)).setText(" kumar ");
        search.findViewById(R.id.searchButton).performClick();
        List<View> rows = BrowseElectionsTest.rows((ListView) search.findViewById(R.id.searchList));
        assertEquals(Arrays.asList("Ravi Kumar", "Vijay Kumar"), BrowseElectionsTest.texts(rows, R.id.srcanRow_name));
        assertEquals(Arrays.asList("Lok Sabha Election 2024", "Rajya Sabha Election"), BrowseElectionsTest.texts(rows, R.id.srelectionRow_name));
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.srconstRow_name).getVisibility());

        rows.get(1).findViewById(R.id.srLinLayout).performClick();
        Intent profile = Host.started(CandidateActivity.class);
        assertEquals("702", profile.getStringExtra("id"));
        assertEquals("rajsab09aff", profile.getStringExtra("folder"));

        ((EditText) search.findViewById(R.id.searchText)).setText("nobody");
        search.findViewById(R.id.searchButton).performClick();
        Host.waitUntil(() -> message(search).equals("No candidate found"));
    }

    @Test
    public void anEmptyQuerySendsNoRequest() throws Exception {
        SearchActivity search = searchFromHome();
        int before = StandIn.requests.size();
        search.findViewById(R.id.searchButton).performClick();
        assertEquals("Enter a candidate's name", message(search));
        assertNull(((ListView) search.findViewById(R.id.searchList)).getAdapter());
        Host.assertNotRequested("type=search", before);
    }
}
