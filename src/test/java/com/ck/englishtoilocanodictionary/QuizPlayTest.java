/*
 * Drives QuizPlay the way the home screen starts it and checks questions, scoring, the scorecard
 * and quit dialogs, repeated taps, spelling options and the ad banner. Expected answers come from
 * the app's own dict.json asset, read into two maps before each test so a test can tell which
 * option is right. The main looper is advanced by fixed amounts: 3000 ms after start for the first
 * question, then 2000 ms and 3000 ms after each answer, and the assertions rely on those waits.
 */
package com.ck.englishtoilocanodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The quiz jobs, through QuizPlay as HomeActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class QuizPlayTest {

    /**
     * The four answer buttons; rightOption scans them in this order and returns the first match.
     */
    private static final int[] OPTIONS = {R.id.op1, R.id.op2, R.id.op3, R.id.op4};

    /** dict.json's entries as QuizPlay shows them: word (no spaces, first letter upper) to meaning. */
    private final Map<String, String> meanings = new HashMap<>();
    /**
     * The reverse map, from meaning to word; when two entries share a meaning, the later one
     * overwrites the earlier.
     */
    private final Map<String, String> words = new HashMap<>();

    @Before
    public void readDict() throws Exception {
        // The real app asset is used, so expectations follow whatever dict.json holds.
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("dict.json");
        JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                .getJSONArray("array");
        for (int i = 0; i < array.length(); i++) {
            // Spaces are stripped and the first letter is upper-cased, so "ice cream" becomes
            // "Icecream"; an eng of only spaces would make substring throw.
            String word = array.getJSONObject(i).getString("eng").replace(" ", "");
            word = word.substring(0, 1).toUpperCase() + word.substring(1);
            meanings.put(word, array.getJSONObject(i).getString("men"));
            words.put(array.getJSONObject(i).getString("men"), word);
        }
    }

    /**
     * Clicks a real home button and builds QuizPlay from the intent Home recorded, so the extra
     * under test is the one the app sends.
     */
    private QuizPlay start(int homeButton) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(homeButton).performClick();
        QuizPlay quiz = Robolectric.buildActivity(QuizPlay.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle(3000);
        return quiz;
    }

    /**
     * Runs every main-looper task that falls due within the given time while advancing the paused
     * clock.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int background(Button button) {
        // The resource id the background drawable was inflated from, compared below with
        // R.drawable.roundright or roundwrong.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** The option that holds the right answer in mode g1. */
    private Button rightOption(QuizPlay quiz) {
        // Only valid in g1, where the parameter shows a word and the options show meanings.
        String answer = meanings.get(text(quiz.findViewById(R.id.parameter)));
        for (int id : OPTIONS) {
            if (text(quiz.findViewById(id)).equals(answer)) {
                return quiz.findViewById(id);
            }
        }
        throw new AssertionError("no right option for " + text(quiz.findViewById(R.id.parameter)));
    }

    /**
     * Returns how many options show exactly this text; 1 means the right answer appears once with
     * no duplicate.
     */
    private static int count(QuizPlay quiz, String text) {
        int n = 0;
        for (int id : OPTIONS) {
            n += text(quiz.findViewById(id)).equals(text) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void eachModeSetsAQuestionWithItsRightAnswerAmongFourOptions() {
        QuizPlay g1 = start(R.id.game1);
        assertEquals("1/10", text(g1.findViewById(R.id.qtncnter)));
        assertEquals(1, count(g1, meanings.get(text(g1.findViewById(R.id.parameter)))));
        for (int id : OPTIONS) {
            // Every option must be some dictionary meaning, so the distractors are real entries
            // too.
            assertTrue(words.containsKey(text(g1.findViewById(id))));
        }

        QuizPlay g2 = start(R.id.game2);
        assertEquals("1/10", text(g2.findViewById(R.id.qtncnter)));
        assertEquals(1, count(g2, words.get(text(g2.findViewById(R.id.parameter)))));
        for (int id : OPTIONS) {
            assertTrue(meanings.containsKey(text(g2.findViewById(id))));
        }

        QuizPlay g3 = start(R.id.game3);
        assertEquals("1/10", text(g3.findViewById(R.id.qtncnter)));
        String shown = text(g3.findViewById(R.id.parameter));
        assertTrue(shown.startsWith("Meaning of word is - "));
        // For example "Meaning of word is - baka" gives "baka", which is looked up back to its
        // word.
        String word = words.get(shown.substring("Meaning of word is - ".length()));
        // Only at least one is checked here; the spelling test pins exactly one with controlled
        // data.
        assertTrue(count(g3, word) >= 1);
        for (int id : OPTIONS) {
            // Distractors keep the word's length and first two letters, which needs every word to
            // be at least two letters long.
            assertEquals(word.length(), text(g3.findViewById(id)).length());
            assertEquals(word.substring(0, 2), text(g3.findViewById(id)).substring(0, 2));
        }
    }

    @Test
    public void tenAnswersAreMarkedCountedAndEndInTheScorecard() {
        QuizPlay quiz = start(R.id.game1);
        // The first seven are answered right and the last three wrong, so the scorecard should
        // read 10, 7, 3 and 70%.
        for (int q = 1; q <= 10; q++) {
            assertEquals(q + "/10", text(quiz.findViewById(R.id.qtncnter)));
            Button right = rightOption(quiz);
            if (q <= 7) {
                right.performClick();
                assertEquals(R.drawable.roundright, background(right));
                assertEquals("Right Answer", ShadowToast.getTextOfLatestToast());
            } else {
                // Picks op2 when the right answer is on op1 and op1 otherwise, which can never be
                // the right button.
                Button wrong = quiz.findViewById(right.getId() == R.id.op1 ? R.id.op2 : R.id.op1);
                wrong.performClick();
                assertEquals(R.drawable.roundwrong, background(wrong));
                assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
            }
            // After 2000 ms the options read "Loading..." under a shown dialog, and 3000 ms later
            // the next question is up.
            idle(2000);
            assertEquals("Loading...", text(quiz.findViewById(R.id.op1)));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            idle(3000);
        }

        Dialog scorecard = ShadowDialog.getLatestDialog();
        assertTrue(scorecard.isShowing());
        assertEquals("10", text(scorecard.findViewById(R.id.tq)));
        assertEquals("7", text(scorecard.findViewById(R.id.rq)));
        assertEquals("3", text(scorecard.findViewById(R.id.wq)));
        assertEquals("70%", text(scorecard.findViewById(R.id.perres)));
        ProgressBar bar = scorecard.findViewById(R.id.pgbar);
        assertEquals(10, bar.getMax());
        assertEquals(7, bar.getProgress());
        scorecard.findViewById(R.id.close).performClick();
        // Closing the scorecard finishes the quiz activity.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aSecondTapBeforeTheNextQuestionIsIgnored() {
        QuizPlay quiz = start(R.id.game1);
        Button right = rightOption(quiz);
        right.performClick();
        // The second tap comes before any looper time passes, so only one answer may be counted
        // and only one advance made.
        right.performClick();
        idle(5000);
        assertEquals("2/10", text(quiz.findViewById(R.id.qtncnter)));
        assertEquals(1, quiz.right);
        // After 5000 ms no dialog may remain showing, so the loading dialog must have been
        // dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void spellingNeverOffersTheRightWordTwice() {
        // Three fresh activities each answer all ten questions.
        for (int run = 0; run < 3; run++) {
            // Built straight from a g3 intent, without the home screen.
            QuizPlay quiz = Robolectric.buildActivity(QuizPlay.class, new Intent(
                    RuntimeEnvironment.getApplication(), QuizPlay.class).putExtra("game", "g3"))
                    .setup().get();
            // Words as long as a prefix leave nothing to vary.
            quiz.Word.clear();
            quiz.Mean.clear();
            // Word and Mean are paired by index, so both lists get the same counts in the same
            // order; they must be filled before the first 3000 ms wait, when the first question is
            // set.
            quiz.Word.addAll(Collections.nCopies(9, "Ox"));
            quiz.Mean.addAll(Collections.nCopies(9, "baka"));
            quiz.Word.add("Elephants");
            quiz.Mean.add("elepante");
            idle(3000);
            for (int q = 1; q <= 10; q++) {
                // rightans must appear on exactly one option, even though "Ox" leaves no letters
                // to vary.
                assertEquals(1, count(quiz, quiz.rightans));
                // op1 is tapped whether or not it is right; only the option sets matter here.
                quiz.findViewById(R.id.op1).performClick();
                idle(5000);
            }
        }
    }

    @Test
    public void backAsksFirstThenNoGoesOnAndYesShowsTheScoreSoFar() {
        QuizPlay quiz = start(R.id.game2);
        quiz.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        // No closes the dialog and leaves the quiz running on the same question.
        quit.findViewById(R.id.no).performClick();
        assertFalse(quit.isShowing());
        assertFalse(quiz.isFinishing());
        assertEquals("1/10", text(quiz.findViewById(R.id.qtncnter)));

        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The question on screen counts as asked and wrong: 1 total, 0 right, 1 wrong, 0%.
        Dialog scorecard = ShadowDialog.getLatestDialog();
        assertEquals("1", text(scorecard.findViewById(R.id.tq)));
        assertEquals("0", text(scorecard.findViewById(R.id.rq)));
        assertEquals("1", text(scorecard.findViewById(R.id.wq)));
        assertEquals("0%", text(scorecard.findViewById(R.id.perres)));
    }

    @Test
    public void bannerShowsOnlyWithANetwork() {
        // Robolectric reports an active network by default, so the banner is visible.
        assertEquals(View.VISIBLE, start(R.id.game3).findViewById(R.id.advt).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, a fresh quiz hides the banner with GONE.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, start(R.id.game3).findViewById(R.id.advt).getVisibility());
    }
}
