/*
 * Checks under Robolectric that clicking each home button records a started activity for QuizPlay
 * that carries the mode matching that button.
 */
package com.ck.englishtoilocanodictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home: each button starts QuizPlay in its own mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachButtonStartsQuizPlayWithItsGame() {
        // setup() runs the activity through create, start and resume, so the buttons exist before
        // they are clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] buttons = {R.id.game1, R.id.game2, R.id.game3};
        String[] games = {"g1", "g2", "g3"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own click; buttons and games must stay in matching order.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(QuizPlay.class.getName(), started.getComponent().getClassName());
            assertEquals(games[i], started.getStringExtra("game"));
        }
    }
}
