/*
 * Plays practice rounds through Robolectric. startPractice follows the intent from the home screen
 * or from DifficultyLevel's menu into GameStatistics, sets the seconds slider and subtraction
 * true/false, then builds GameScreen and checks its board and bar. The tests then run the clock
 * with looper idles or answer through answerRight, which reads the game's getRandPrediction field,
 * and follow the practice popup's buttons. Two of the tests end with assertStoredNothing, which
 * checks that no score row and no saved remaining time exist.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Practice: Home -> Practice, or DifficultyLevel's menu -> GameStatistics (START PRACTICE, seconds
 * of at least 2) -> GameScreen in practice, which ends in the practice popup and stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Slider 1 still gives 2 seconds: after one idle second no dialog is up, and after the second
     * the Game Over popup shows.
     */
    @Test
    public void practiceFromHomeRunsWithChosenSecondsEndsInPracticePopupAndStoresNothing() {
        Waits.prefs("Ad_count").edit().putInt("AdShownCount", 1).commit(); // no interstitial turn
        ActivityController<GameScreen> game = startPractice(fromHome(), 1, 2);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Game Over", text(popup, R.id.textView_gameoverTitle));
        // Quit replaces Game Over with the practice popup: score 0, one question, level 1.
        popup.findViewById(R.id.btnQuit).performClick();

        Dialog practice = ShadowDialog.getLatestDialog();
        assertEquals("0 1 1", text(practice, R.id.txtPractice_Score) + " "
                + text(practice, R.id.txtPracticeQuestions) + " " + text(practice, R.id.txtPracticeLevel));
        // Each button's intent is read right after its click.
        practice.findViewById(R.id.ibtnHome_Practice).performClick();
        assertStarted(game.get(), MainActivity.class);
        practice.findViewById(R.id.ibtnReplay_Practice).performClick();
        assertStarted(game.get(), GameStatistics.class);
        // The game goes through pause, stop and destroy first, so leaving the screen is part of
        // what must store nothing.
        game.pause().stop().destroy();
        assertStoredNothing();
        // The shown time is checked against the game's TotalSeconds field.
        assertEquals("0 : 0 : " + game.get().TotalSeconds, text(practice, R.id.txtPracticeTime));
    }

    @Test
    public void practiceFromLevelMenuRunsWithChosenSecondsAndQuitsHomeWithoutSaving() {
        // Reaches DifficultyLevel through Play and GameType row 1, which writes Add.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_PlayGame1).performClick();
        GameType type = Robolectric.buildActivity(GameType.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = type.findViewById(R.id.recylerview_gametype);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(type).getNextStartedActivity();
        Waits.until(() -> "Add".equals(Waits.prefs("Game_Mode").getString("Game_Mode", "")));
        DifficultyLevel level = Robolectric.buildActivity(DifficultyLevel.class, next).setup().get();
        // The practice menu item finishes DifficultyLevel; startPractice follows the intent it
        // started.
        level.onOptionsItemSelected(new RoboMenuItem(R.id.action_practice_mode));
        assertTrue(level.isFinishing());
        // Slider 9 gives 9 seconds.
        ActivityController<GameScreen> game = startPractice(level, 9, 9);
        answerRight(game.get());
        answerRight(game.get());
        // Two quick right answers give 14 points.
        assertEquals("14", text(game.get(), R.id.txtPoints));
        game.get().findViewById(R.id.btnGetTime).performClick();
        answerRight(game.get());
        // After More Time, the next right answer takes the score from 14 to 13.
        assertEquals("bought seconds paid as speed", "13", text(game.get(), R.id.txtPoints));

        game.get().findViewById(R.id.btnBreak).performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        // In practice the break popup's second button reads the quit-practice string and leads
        // home.
        assertEquals(game.get().getString(R.string.quit_practice_game), text(pause, R.id.btnRateLater));
        pause.findViewById(R.id.btnRateLater).performClick();
        assertStarted(game.get(), MainActivity.class);
        game.pause().stop().destroy();
        assertStoredNothing();
    }

    @Test
    public void practiceQuitOnAnInterstitialTurnStillEndsInPracticePopup() {
        // AdShownCount is not preset here; the wait sees it rise after Quit, then the practice
        // popup must still be the latest dialog.
        startPractice(fromHome(), 2, 2);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnQuit).performClick();
        Waits.until(() -> Waits.prefs("Ad_count").getInt("AdShownCount", 0) > 0);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtPractice_Score));
    }

    /** Taps True or False as the statement on screen holds, then waits for the next one. */
    private static void answerRight(GameScreen g) {
        String asked = text(g, R.id.txtQuestionAttempt);
        // A getRandPrediction of 2 picks True, any other value False.
        g.findViewById(g.getRandPrediction == 2 ? R.id.btnAns1 : R.id.btnAns2).performClick();
        Waits.until(() -> !text(g, R.id.txtQuestionAttempt).equals(asked));
    }

    /**
     * Opens the home screen and clicks Practice; the returned home screen holds the started
     * intent.
     */
    private static MainActivity fromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_practice).performClick();
        return home;
    }

    /** Follows the intent to GameStatistics, sets the seconds slider and starts practice. */
    private static ActivityController<GameScreen> startPractice(Activity from, int slider, int seconds) {
        // Consumes the intent that from started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The click that led here writes ButtonName PRACTICE; GameStatistics is built only after
        // that.
        Waits.until(() -> "PRACTICE".equals(Waits.prefs("ButtonName").getString("ClickedButton", "")));
        GameStatistics stats = Robolectric.buildActivity(GameStatistics.class, intent).setup().get();
        assertEquals("START PRACTICE", text(stats, R.id.button_showSL));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.textView_selectedTimeSec).getVisibility());
        SeekBar bar = stats.findViewById(R.id.seekBar_timeFrame);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Slider position and reading differ at the low end: position 1 reads 2 seconds.
        bar.setProgress(slider);
        assertEquals(seconds, bar.getProgress());
        // Every practice game here uses subtraction in true/false, which the board checks below
        // confirm.
        stats.findViewById(R.id.radioButton_stats_sub).performClick();
        stats.findViewById(R.id.radioButton_stats_trueFalse).performClick();
        stats.findViewById(R.id.button_showSL).performClick();
        Intent start = shadowOf(stats).getNextStartedActivity();
        assertEquals(GameScreen.class.getName(), start.getComponent().getClassName());
        // Seconds in Game_Mode must equal the slider reading before GameScreen is built.
        Waits.until(() -> Waits.prefs("Game_Mode").getInt("Seconds", 0) == seconds);
        assertEquals("Practice", Waits.prefs("Game_Mode").getString("Mode", ""));

        ActivityController<GameScreen> game = Robolectric.buildActivity(GameScreen.class, start).setup();
        Waits.until(() -> text(game.get(), R.id.Question_board).length() > 0);
        assertTrue(text(game.get(), R.id.Question_board).contains(" - "));
        assertEquals("True", text(game.get(), R.id.btnAns1));
        assertEquals(View.GONE, game.get().findViewById(R.id.btnAns3).getVisibility());
        // The time bar's maximum is the chosen number of seconds.
        assertEquals(seconds, ((ProgressBar) game.get().findViewById(R.id.progressbar_time_remaining)).getMax());
        return game;
    }

    /**
     * Consumes the next started intent and checks which screen it targets.
     */
    private static void assertStarted(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Gives a save thread, if any were started, time to land before looking. */
    private static void assertStoredNothing() {
        // Waits.until polls the clock until 200 ms have passed.
        long end = System.currentTimeMillis() + 200;
        Waits.until(() -> System.currentTimeMillis() > end);
        assertTrue(new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1).Getting_Score().isEmpty());
        // No Time_Remaining means no game was saved to resume.
        assertFalse(Waits.prefs("myPref").contains("Time_Remaining"));
    }

    private static String text(Object parent, int id) {
        // Accepts a Dialog or an Activity; unlike NormalGameTest's text, this one does not trim.
        View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((Activity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
