/*
 * Tests the candidate profile screen under Robolectric: profile launches it with the id and folder
 * extras that the candidate list passes, and each test runs the main looper until the server's
 * answer shows. The checks cover the profile fields, the header image chosen by candidate, the
 * email and plain-text share intents behind the floating buttons, and the failure toast and
 * offline dialog.
 */
package com.alterio.myneta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.alterio.myneta.Host.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import com.alterio.myneta.ui.CandidateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CandidateProfileTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that the servers answer and Picasso has its provider.
        Host.start();
    }

    /**
     * Builds the same intent the candidate list starts, so a test can open any profile directly.
     */
    static CandidateActivity profile(String folder, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandidateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("folder", folder);
        return Host.launch(CandidateActivity.class, intent);
    }

    /**
     * Reads which drawable resource the header image was made from, through Robolectric's shadow
     * of the drawable.
     */
    static int image(CandidateActivity candidate) {
        return shadowOf(((ImageView) candidate.findViewById(R.id.cantitleImage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheProfileFromTheDataAndTheHeaderByPosition() throws Exception {
        final CandidateActivity winner = profile("ls2024", "101");
        // The header stays empty until the answer is on screen, so waiting on it keeps the later
        // checks from reading blanks.
        Host.waitUntil(() -> !text(winner.getWindow().getDecorView(), R.id.candidateHead).isEmpty());
        View screen = winner.getWindow().getDecorView();
        assertEquals("Asha Verma", text(screen, R.id.candidateHead));
        assertEquals("Lok Sabha Election 2024", text(screen, R.id.canElectionName));
        assertEquals("NEW DELHI", text(screen, R.id.canConstiName));
        assertEquals("National People's Alliance", text(screen, R.id.canPartyName));
        assertEquals("52", text(screen, R.id.canAge));
        assertEquals("Post Graduate", text(screen, R.id.canEducation));
        assertEquals("Advocate", text(screen, R.id.canProfession));
        // Amounts show the rupee figure with Indian digit grouping, then a rough size after the
        // tilde, e.g. 2,45,00,000 shown as 2 Crore+.
        assertEquals("Rs 2,45,00,000 ~ 2 Crore+", text(screen, R.id.canTotalAssets));
        assertEquals("Rs 10,00,000 ~ 10 Lacs+", text(screen, R.id.canLiabilities));
        assertEquals("0", text(screen, R.id.canCases));
        assertEquals(R.drawable.neta2, image(winner));
        // The loading dialog must be closed once the profile shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        final CandidateActivity runnerUp = profile("ls2024", "102");
        Host.waitUntil(() -> !text(runnerUp.getWindow().getDecorView(), R.id.candidateHead).isEmpty());
        assertEquals(R.drawable.neta, image(runnerUp));
    }

    @Test
    public void sharesTheProfileByEmailAndSocialMedia() throws Exception {
        final CandidateActivity candidate = profile("ls2024", "101");
        // Sharing needs the loaded model cm and its profile URL; waiting on both keeps the email
        // from being built before the profile is in.
        Host.waitUntil(() -> candidate.cm != null && candidate.cm.getMynetaUrl() != null);
        // Before the main button is tapped the four share buttons are hidden and not clickable, so
        // a stray tap starts nothing.
        for (int id : new int[] {R.id.fab2, R.id.fab3, R.id.fab4, R.id.fab5}) {
            assertFalse(candidate.findViewById(id).isClickable());
            assertFalse(candidate.findViewById(id).isShown());
        }
        ArrayList<View> word = new ArrayList<>();
        // The Share label is found by its text rather than an id, and it must already be visible.
        candidate.getWindow().getDecorView().findViewsWithText(word, "Share", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(word.get(0).isShown());
        // Tapping fab opens the menu: its label textView2 turns visible and the share buttons
        // become clickable.
        candidate.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, candidate.findViewById(R.id.textView2).getVisibility());
        assertTrue(candidate.findViewById(R.id.fab2).isClickable());

        candidate.findViewById(R.id.fab2).performClick();
        // The email comes wrapped in a chooser; the ACTION_SEND intent itself sits in the
        // chooser's EXTRA_INTENT.
        Intent email = shadowOf(candidate).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/html", email.getType());
        assertEquals("Asha Verma (National People's Alliance) :Self declared information in Lok Sabha Election 2024",
                email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Non-breaking spaces in the HTML body become plain spaces, so the contains checks can
        // match text such as Name: Asha Verma.
        String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().replace('\u00a0', ' ');
        assertTrue(body, body.contains("Name: Asha Verma"));
        assertTrue(body, body.contains("Total Assets: Rs 2,45,00,000 ~ 2 Crore+"));
        assertTrue(body, body.contains("Profile Link: https://candidate-data.example/ls2024/candidate.php?candidate_id=101"));

        // fab5 sends plain text through a chooser with its own title, starting with the name,
        // party, election and constituency.
        candidate.findViewById(R.id.fab5).performClick();
        Intent chooser = shadowOf(candidate).getNextStartedActivity();
        assertEquals("Share on WhatsApp", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent whatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", whatsapp.getType());
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Asha Verma, Party:-National People's Alliance, Election:-Lok Sabha Election 2024, Constituency:-NEW DELHI"));

        // A second tap closes the menu again, leaving the label INVISIBLE rather than GONE and the
        // share buttons unclickable.
        candidate.findViewById(R.id.fab).performClick();
        assertEquals(View.INVISIBLE, candidate.findViewById(R.id.textView2).getVisibility());
        assertFalse(candidate.findViewById(R.id.fab2).isClickable());
    }

    @Test
    public void offlineShowsTheDialogAndSendsNoRequest() throws Exception {
        // Going offline before the launch must bring up the dialog at once, and no request for
        // id=103 may be recorded from the start.
        Host.offline();
        profile("ls2024", "103");
        Host.assertOfflineDialogOpensTheSettings();
        Host.assertNotRequested("id=103", 0);
    }

    @Test
    public void aFailedRequestShowsItsToast() throws Exception {
        // The unknown folder makes the request fail, so the toast is all that shows.
        CandidateActivity candidate = profile("nosuchfolder", "101");
        Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Server not responding", ShadowToast.getTextOfLatestToast());
        // With no profile there is no email to send.
        candidate.findViewById(R.id.fab).performClick();
        // The menu is opened first so that fab2 is clickable; even then no activity may start.
        candidate.findViewById(R.id.fab2).performClick();
        assertNull(shadowOf(candidate).getNextStartedActivity());
    }
}
