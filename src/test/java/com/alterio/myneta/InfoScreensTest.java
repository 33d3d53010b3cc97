/*
 * Tests the screens that show pages and links under Robolectric. About opens each of its pages in
 * AdrWebFilesActivity under its own title, and the back button steps through WebView history
 * before closing the screen. Donate loads its payment page into a WebView. Contact shows a
 * directions dialog and starts ACTION_VIEW intents for the map and each social link. No setUp runs
 * here, and every screen is built straight from Robolectric.
 */
package com.alterio.myneta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alterio.myneta.ui.AboutActivity;
import com.alterio.myneta.ui.AdrDonationActivity;
import com.alterio.myneta.ui.AdrWebFilesActivity;
import com.alterio.myneta.ui.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void aboutLinksOpenTheirPagesUnderTheirTitlesAndBackStepsThroughHistory() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each row holds the link's view id, the title the page must show and the URL its WebView
        // must load last.
        Object[][] links = {
                {R.id.adrAbout, "About ADR", "https://app.myneta.info/aboutpages/aboutadr.html"},
                {R.id.mynetabout, "About Myneta", "https://app.myneta.info/aboutpages/aboutmyneta.html"},
                {R.id.tvfaq, "FAQs", "https://app.myneta.info/aboutpages/adrfaq.html"},
                {R.id.tvprivacy, "Privacy and Terms of Use", "https://app.myneta.info/aboutpages/adrprivacy.html"}};
        AdrWebFilesActivity page = null;
        for (Object[] link : links) {
            about.findViewById((Integer) link[0]).performClick();
            // follow launches the page with the about screen's own intent, so the title and URL
            // reach the page through the extras that screen set.
            page = Host.follow(AdrWebFilesActivity.class);
            assertEquals(link[1], ((TextView) page.findViewById(R.id.tvabouttype)).getText().toString());
            assertEquals(link[2], shadowOf((WebView) page.findViewById(R.id.webViewAbout)).getLastLoadedUrl());
        }
        // The last page opened, the privacy page, is kept for the back-button checks.
        WebView web = page.findViewById(R.id.webViewAbout);
        // Two history entries give the WebView a page to go back to, so the first back press must
        // go back in the WebView rather than close the screen.
        shadowOf(web).pushEntryToHistory((String) links[3][2]);
        shadowOf(web).pushEntryToHistory("https://app.myneta.info/aboutpages/linked.html");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!page.isFinishing());
        // After one step back there is no earlier entry, so the second press finishes the screen.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void donateLoadsTheDonationPage() {
        AdrDonationActivity donate = Robolectric.buildActivity(AdrDonationActivity.class).setup().get();
        assertEquals("https://pages.razorpay.com/ADR_donation_page",
                shadowOf((WebView) donate.findViewById(R.id.adrWebview)).getLastLoadedUrl());
    }

    @Test
    public void contactShowsDirectionsAndOpensTheMapAndSocialLinks() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.findViewById(R.id.directions).performClick();
        // Robolectric records the latest dialog shown, so this must be the one that the directions
        // tap opened.
        Dialog directions = ShadowDialog.getLatestDialog();
        assertTrue(directions.isShowing());

        contact.findViewById(R.id.map).performClick();
        // The map opens through an intent whose data is a maps URL with the office's coordinates.
        assertEquals("https://www.google.co.in/maps/place/Example+Office/@28.0000000,77.0000000,15z", shadowOf(contact).getNextStartedActivity().getDataString());
        Object[][] links = {
                {R.id.whatsappchat, "https://api.whatsapp.com/send?phone=910000000000"},
                {R.id.tweet, "https://twitter.com/example_org"},
                {R.id.facebookpage, "https://www.facebook.com/example.page"},
                {R.id.linkedinpage, "https://www.linkedin.com/company/example-org"},
                {R.id.instafeed, "https://www.instagram.com/example_org/"}};
        // Each tap must start ACTION_VIEW with exactly its URL; each getNextStartedActivity call
        // takes one intent, so a tap that starts nothing fails on a null intent.
        for (Object[] link : links) {
            contact.findViewById((Integer) link[0]).performClick();
            Intent intent = shadowOf(contact).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
        }
    }
}
