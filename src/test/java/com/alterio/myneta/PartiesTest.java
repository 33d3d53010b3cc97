/*
 * Tests the political party screens under Robolectric: the party grid reached from the home pager,
 * its search filter, and the year dialog whose two buttons lead to donations or to income and
 * expenditure. open drives the whole route from home to the chosen button and returns the intent
 * the app started, and the tests launch that intent to check the figures the server returns. texts
 * reads one view from each laid-out child of a list or pager. The last test checks the failure
 * toast and the offline dialog on both detail screens.
 */
package com.alterio.myneta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alterio.myneta.Host.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alterio.myneta.ui.DonationDetailsActivity;
import com.alterio.myneta.ui.IncomeExpenditureActivity;
import com.alterio.myneta.ui.MainActivity;
import com.alterio.myneta.ui.PoliticalPartyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartiesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that the party data answers and Picasso has its provider.
        Host.start();
    }

    /** The texts of one view in each laid-out child of a list or pager, in order. */
    static List<String> texts(ViewGroup list, int id) {
        // Idling first lets a list or pager lay out after its adapter or filter changes; only
        // laid-out children are read, so items scrolled off screen are left out.
        shadowOf(list.getContext().getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static PoliticalPartyActivity partiesFromHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.homePager);
        // Page 5 is Political Parties; scrolling there without animation and idling lays that page
        // out for pageTitled.
        pager.setCurrentItem(5, false);
        shadowOf(main.getMainLooper()).idle();
        HomeAndNavigationTest.pageTitled(pager, "Political Parties").performClick();
        final PoliticalPartyActivity parties = Host.follow(PoliticalPartyActivity.class);
        // The grid gets its adapter only once the server answers, so callers receive a filled
        // grid.
        Host.waitUntil(() -> ((RecyclerView) parties.findViewById(R.id.partyList)).getAdapter() != null);
        return parties;
    }

    /** Taps the party at a position of the grid, picks a year in the dialog and one of its two buttons. */
    static Intent open(int party, int year, int button) throws Exception {
        RecyclerView grid = partiesFromHome().findViewById(R.id.partyList);
        shadowOf(grid.getContext().getMainLooper()).idle();
        // Children are taken by layout position, so party 0 is the first card shown.
        grid.getChildAt(party).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView years = dialog.getListView();
        // performItemClick takes a freshly built row, a position and an id, and the same number
        // serves for both: year 1 is the second year listed.
        years.performItemClick(years.getAdapter().getView(year, null, years), year, year);
        dialog.getButton(button).performClick();
        shadowOf(grid.getContext().getMainLooper()).idle();
        // BUTTON_POSITIVE must lead to donations; any other button is checked against income and
        // expenditure.
        return Host.started(button == AlertDialog.BUTTON_POSITIVE ? DonationDetailsActivity.class : IncomeExpenditureActivity.class);
    }

    @Test
    public void theGridShowsThePartiesAndFiltersAsTheUserTypes() throws Exception {
        PoliticalPartyActivity parties = partiesFromHome();
        RecyclerView grid = parties.findViewById(R.id.partyList);
        // The grid keeps the order the server sent.
        assertEquals(Arrays.asList("NPA", "SDF", "IVP"), texts(grid, R.id.pcode));
        assertEquals(Arrays.asList("National Party", "Regional Party", "Other"), texts(grid, R.id.ptype));

        EditText search = parties.findViewById(R.id.partySearch);
        // The filter matches part of the name regardless of case, so "front" finds State
        // Democratic Front, and it also matches the code, so "ivp" finds IVP; clearing the text
        // brings all three back.
        search.setText("front");
        assertEquals(Arrays.asList("State Democratic Front"), texts(grid, R.id.pname));
        search.setText("ivp");
        assertEquals(Arrays.asList("IVP"), texts(grid, R.id.pcode));
        search.setText("");
        assertEquals(3, texts(grid, R.id.pcode).size());
    }

    @Test
    public void aPartyAndYearOpenItsDonations() throws Exception {
        Intent intent = open(0, 0, AlertDialog.BUTTON_POSITIVE);
        assertEquals("2022", intent.getStringExtra("ITR_YEAR"));
        // Year 0 gives ITR year 2022 and fiscal year 2021-22, which ends in that ITR year.
        assertEquals("2021-22", intent.getStringExtra("FY_YEAR"));
        final DonationDetailsActivity donations = Host.launch(DonationDetailsActivity.class, intent);
        View screen = donations.getWindow().getDecorView();
        // Name, code and fiscal year are checked before any wait, so they must be on screen before
        // the server answers.
        assertEquals("National People's Alliance", text(screen, R.id.DpartyName));
        assertEquals("(NPA)", text(screen, R.id.DpartyCode));
        assertEquals("FY 2021-22", text(screen, R.id.fiscalYear));
        final ViewPager donors = donations.findViewById(R.id.donorPager);
        Host.waitUntil(() -> donors.getAdapter() != null);
        assertEquals("Rs. 12,50,000~12 Lacs+", text(screen, R.id.tvTotalDonAmnt));
        assertEquals("2", text(screen, R.id.tvTotalDon));
        // The average is the total divided by the donor count: 12,50,000 / 2 = 6,25,000, followed
        // by its rough size.
        assertEquals("Rs. 6,25,000~6 Lacs+", text(screen, R.id.tvAvgDonAmnt));
        List<String> ranked = new ArrayList<>();
        for (int i = 0; i < donors.getChildCount(); i++) {
            ranked.add(text(donors.getChildAt(i), R.id.tvDonorRank) + " " + text(donors.getChildAt(i), R.id.tvDonorName));
        }
        // Pager children come in no set order, so ranks and names are sorted before comparing.
        ranked.sort(null);
        assertEquals(Arrays.asList("#1 Bharat Steel Ltd", "#2 Kiran Patel"), ranked);

        donations.findViewById(R.id.moreInfobtn).performClick();
        Intent browser = shadowOf(donations).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // More info opens a browser on the party's donation page for the chosen ITR year and party
        // id.
        assertEquals("http://party-data.example/party/index.php?action=donation&year=2022&id=1", browser.getDataString());
    }

    @Test
    public void aYearWithNoDonationsHidesTheDonors() throws Exception {
        final DonationDetailsActivity donations = Host.launch(DonationDetailsActivity.class, open(0, 1, AlertDialog.BUTTON_POSITIVE));
        // Year 1 has no donations: the empty label shows, the donors' scroll view is gone and the
        // total has nothing after the tilde.
        Host.waitUntil(() -> donations.findViewById(R.id.tvZeroDonation).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, donations.findViewById(R.id.scrollViewDonations).getVisibility());
        assertEquals("Rs. 0.00~", text(donations.getWindow().getDecorView(), R.id.tvTotalDonAmnt));
    }

    @Test
    public void aPartyAndYearOpenItsIncomeAndExpenditure() throws Exception {
        Intent intent = open(0, 0, AlertDialog.BUTTON_NEUTRAL);
        // open leaves the chosen party in the PARTY_DETAILS preferences; an activity that is never
        // started is enough of a context to read them.
        SharedPreferences party = Robolectric.buildActivity(MainActivity.class).get().getSharedPreferences("PARTY_DETAILS", 0);
        assertEquals("1", party.getString("PARTY_ID", ""));
        final IncomeExpenditureActivity accounts = Host.launch(IncomeExpenditureActivity.class, intent);
        final RecyclerView expenditures = accounts.findViewById(R.id.expList);
        Host.waitUntil(() -> expenditures.getAdapter() != null);
        View screen = accounts.getWindow().getDecorView();
        assertEquals("Rs. 4,20,00,000", text(screen, R.id.tvTotalAssets));
        assertEquals("Rs. 35,00,000", text(screen, R.id.tvTotalLib));
        assertEquals("Rs. 2,10,00,000", text(screen, R.id.tvTotalIncome));
        assertEquals("Rs. 1,60,00,000", text(screen, R.id.tvTotalExp));
        assertEquals(Arrays.asList("Fixed assets", "Bank balance"), texts((ViewGroup) accounts.findViewById(R.id.assetsList), R.id.assetDesc));
        // Liabilities are checked by amount, and their single row equals the total shown above.
        assertEquals(Arrays.asList("Rs. 35,00,000"), texts((ViewGroup) accounts.findViewById(R.id.libList), R.id.assetAmnt));
        assertEquals(Arrays.asList("Voluntary contributions", "Interest"), texts((ViewGroup) accounts.findViewById(R.id.incomeList), R.id.assetDesc));
        assertEquals(Arrays.asList("Election expenses", "Administration"), texts(expenditures, R.id.assetDesc));
    }

    @Test
    public void aFailedRequestClosesTheLoaderAndOfflineOffersTheSettings() throws Exception {
        // With no party picked the request names none, and the server refuses it.
        for (Class<? extends Activity> screen : Arrays.asList(DonationDetailsActivity.class, IncomeExpenditureActivity.class)) {
            // Counting toasts before the launch tells a new toast apart from one left by the
            // screen before it.
            final int toasts = ShadowToast.shownToastCount();
            // The intent carries only a year, and after the failure the latest dialog must be
            // closed.
            Host.launch(screen, new Intent().putExtra("ITR_YEAR", "2022"));
            Host.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Server not responding", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        Host.offline();
        for (Class<? extends Activity> screen : Arrays.asList(DonationDetailsActivity.class, IncomeExpenditureActivity.class)) {
            // Offline, each screen must show the dialog whose OK opens the wireless settings, even
            // when it is launched with an empty intent.
            Host.launch(screen, new Intent());
            Host.assertOfflineDialogOpensTheSettings();
        }
    }

}
