/*
 * Drives the normal game through Robolectric, starting from the home screen. It clicks real views
 * and follows each started activity's intent into the next screen. It then checks points, levels,
 * lives, timers, popups, and what ends up in preferences and the score database. newGame walks
 * home, GameType, DifficultyLevel and GameScreen; resume commits a saved game into "myPref" and
 * goes through the home screen's Resume popup; answerRight finds the right button with right,
 * holds and value. Steps that depend on the app's background writes poll a preference or view
 * value with Waits.until, and time moves only when a test idles the main looper.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

/**
 * The normal game from the home screen (jobs 2 to 5): a new game, playing it, the game-over screen
 * and resuming a saved game; the answer marked right in every operation and level band; a
 * practice game is neither saved nor scored.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalGameTest {

    /**
     * The four answer buttons in screen order; right scans them in this order, and the
     * wrong-answer loop clicks the first one that is not right.
     */
    private static final int[] ANSWERS = {R.id.btnAns1, R.id.btnAns2, R.id.btnAns3, R.id.btnAns4};

    /**
     * Home screen built by the first resume call in a test and reused for later resumes; JUnit
     * makes a new test instance per test method, so it never carries over between tests.
     */
    private MainActivity homeForResume;

    /**
     * Row 2 of GameType in true/false type: the board must show two operands from 10 to 18 and a
     * claimed result, only True and False may be visible, and the game starts at level 1.
     */
    @Test
    public void newGameFromHomeShowsAQuestionOfTheChosenOperationAndType() {
        GameScreen g = newGame(2, "ONLY SUBTRACTION", 2, true);
        assertTrue(text(g.findViewById(R.id.Question_board)).matches("1[0-8] - 1[0-8] = -?\\d+"));
        assertEquals("True", text(g.findViewById(R.id.btnAns1)));
        assertEquals("False", text(g.findViewById(R.id.btnAns2)));
        assertEquals(View.GONE, g.findViewById(R.id.btnAns3).getVisibility());
        assertEquals(1, number(g, R.id.txtLevelNumber));
    }

    @Test
    public void rightAnswerScoresAndBringsTheNextQuestionWrongOneShowsTheCorrectAnswer() {
        GameScreen g = newGame(0, "MIXED OPERATORS", 0, false);
        // Remaining time is read before answering because the expected points are built from it.
        int left = progress(g);
        answerRight(g);
        // At level 1 a right answer is expected to add one point per remaining progress unit plus
        // 4; with 6 left a fresh game goes from 0 to 10.
        assertEquals("level 1: a point a second left, and 4", left + 4, number(g, R.id.txtPoints));
        // This is the right button of the next question, which answerRight has already waited for.
        Button right = right(g);
        // Clicks only the first button that does not solve the current question, so exactly one
        // wrong answer is given.
        for (int id : ANSWERS) {
            if (g.findViewById(id) != right) {
                g.findViewById(id).performClick();
                break;
            }
        }
        // The wrong answer opens a popup that names the right button's text.
        Dialog d = popup();
        assertEquals("The correct answer is: " + right.getText(), text(d.findViewById(R.id.textView_gameoverDesc)));
        // At level 1 a life costs 10 points, and useLife waits until the next question is shown.
        useLife(g, d, "Use Life with 10 Points");
        assertEquals(left + 4 - 10, number(g, R.id.txtPoints));
    }

    /**
     * Level 3 with 570 points, Level_Q at 19 and one life left.
     */
    @Test
    public void levelUpNeedsItsScoreThenGivesBonusAndThreeLivesAndTimeOutSellsALife() {
        GameScreen g = resume(saved("Add", "Cal", 3, 570).putInt("Level_Q", 19).putInt("Life_Balance", 1));
        // The first right answer leaves the level at 3 even though Level_Q was 19, so the question
        // count alone does not raise the level; the second answer reaches level 4.
        answerRight(g);
        assertEquals(3, number(g, R.id.txtLevelNumber));
        // Expected points before the second answer: the current points plus three per remaining
        // progress unit, the level-3 rate this test assumes.
        int points = number(g, R.id.txtPoints) + 3 * progress(g);
        answerRight(g);
        assertEquals(4, number(g, R.id.txtLevelNumber));
        // Reaching level 4 adds a 150 bonus, which is also shown as a toast.
        assertEquals(points + 150, number(g, R.id.txtPoints));
        assertEquals("Bonus Points: 150", ShadowToast.getTextOfLatestToast());

        // Idling eight seconds lets the question time out, which opens the Game Over popup.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        Dialog d = popup();
        assertEquals("Game Over", text(d.findViewById(R.id.textView_gameoverTitle)));
        // The level-up has reset lives to 3 from the saved 1.
        assertEquals("Available Lives for this level: 3", text(d.findViewById(R.id.txtLifeBalance)));
        // At level 4 a life costs 200 points.
        useLife(g, d, "Use Life with 200 Points");
        assertEquals(points + 150 - 200, number(g, R.id.txtPoints));
    }

    @Test
    public void skipAndMoreTimeCostPointsOrSayNotEnoughPointsAndBackPauses() {
        // 90 points at level 3, enough for one More Time (21) and one Skip (60) but not a second
        // of either.
        GameScreen g = resume(saved("Mul", "Cal", 3, 90));
        // More Time costs 21 points and refills the bar to its maximum.
        g.findViewById(R.id.btnGetTime).performClick();
        assertEquals(90 - 21, number(g, R.id.txtPoints));
        assertEquals(((ProgressBar) g.findViewById(R.id.progressbar_time_remaining)).getMax(), progress(g));
        // Idling past the saved 6 seconds must not time out, because the bar was refilled.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull("more time did not stop the time-out", popup());
        // Skip costs 60 and moves on to question 2, leaving 9 points.
        g.findViewById(R.id.btnSkip).performClick();
        Waits.until(() -> number(g, R.id.txtQuestionAttempt) == 2);
        assertEquals(90 - 21 - 60, number(g, R.id.txtPoints));
        // With 9 points both buttons must refuse with a toast and charge nothing; the toasts are
        // reset each time so an older toast cannot satisfy the check.
        for (int id : new int[]{R.id.btnSkip, R.id.btnGetTime}) {
            ShadowToast.reset();
            g.findViewById(id).performClick();
            assertEquals("Not enough Points", ShadowToast.getTextOfLatestToast().trim());
            assertEquals(90 - 21 - 60, number(g, R.id.txtPoints));
        }
        // Back opens the break popup; after Play the test expects the attempt counter to reach 3.
        g.onBackPressed();
        assertEquals("Break Time!", text(popup().findViewById(R.id.textView_playpausTitle)));
        popup().findViewById(R.id.btnPlay).performClick();
        Waits.until(() -> number(g, R.id.txtQuestionAttempt) == 3);
    }

    @Test
    public void rewardedVideoGivesTwoLives() {
        // A true/false game with no lives left and 1000 points.
        GameScreen g = resume(saved("Div", "TF", 2, 1000).putInt("Life_Balance", 0));
        // Clicks whichever of True and False is wrong.
        g.findViewById(right(g) == g.findViewById(R.id.btnAns1) ? R.id.btnAns2 : R.id.btnAns1).performClick();
        Dialog d = popup();
        // With no lives the Use Life button is hidden and only the video offer remains.
        assertEquals(View.GONE, d.findViewById(R.id.btnLife).getVisibility());
        d.findViewById(R.id.btnPlayVideo).performClick();
        // Runs the work queued on the main looper, so the reward toast and lives show.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2 more lives"));
        // The popup is read again and must now offer two lives; at level 2 a life costs 20 points.
        d = popup();
        assertEquals("Available Lives for this level: 2", text(d.findViewById(R.id.txtLifeBalance)));
        useLife(g, d, "Use Life with 20 Points");
    }

    @Test
    public void everyCalculationAnswerMarkedRightSolvesTheShownEquation() {
        // Single-operation modes try calculation levels 6, 12, 16 and 20; Mixed goes through every
        // level.
        everyBandAnswersRight("Cal", 6, 12, 16, 20);
    }

    @Test
    public void everyTrueFalseVerdictMatchesTheShownStatement() {
        // Single-operation modes try true/false levels 1, 7, 13 and 17; Mixed goes through every
        // level.
        everyBandAnswersRight("TF", 1, 7, 13, 17);
    }

    @Test
    public void quitStoresTheScoreAndGameOverShowsItAndGoesWhereItsButtonsSay() {
        // A stored 500 for Beginner Add Cal makes the best score read 500, so this game's 18 ranks
        // second in the top list.
        MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1);
        db.Add_Score(new MathMasterGetSet(500, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "", "Beginner", "Cal", "Add"));
        // Row 1 at seek bar 0, which the Game_Over screen shows as Beginner.
        GameScreen g = newGame(1, "ONLY ADDITION", 0, false);
        answerRight(g);
        // Idling eight seconds times the second question out; Quit on that popup ends the game.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        popup().findViewById(R.id.btnQuit).performClick();
        // The test waits for CurrentGameType to read Normal before it looks at the stored score.
        Waits.until(() -> "Normal".equals(Waits.prefs("CurrentGameType").getString("CurrentGameType", null)));
        Game_Over over = gameOver(g);
        // 10 for the answer in its first second, then (1 answer * 5 - 1 second) * 2 at the end
        assertEquals(18, db.Get_Top10_Scores("Add", "Cal", "Beginner").get(1).get_score());
        assertEquals("Game Over", text(over.findViewById(R.id.txtGameOver)));
        assertEquals("18", text(over.findViewById(R.id.txtTotalPoints)));
        assertEquals("1", text(over.findViewById(R.id.txtLevelNumber)));
        // The eight idled seconds show as 0 : 0 : 8, and the question that timed out counts with
        // the answered one, giving 2.
        assertEquals("0 : 0 : 8", text(over.findViewById(R.id.txtTimeTaken)));
        assertEquals("2", text(over.findViewById(R.id.txtQuestionsAnswered)));
        assertEquals("500", text(over.findViewById(R.id.txtBestScore)));
        assertEquals("Beginner", text(over.findViewById(R.id.txtDifficultyLevel)));
        // No rating dialog is expected after this game over.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnRateNow));

        // Share starts a chooser whose EXTRA_INTENT carries the share text with the score.
        over.findViewById(R.id.btnShareScore).performClick();
        Intent share = next(over).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("score if you can: 18"));
        // next consumes each click's intent, so each start checks only that button's target.
        over.findViewById(R.id.ibtnHomePage).performClick();
        start(MainActivity.class, next(over));
        over.findViewById(R.id.ibtnPerformance).performClick();
        start(GameStatistics.class, next(over));
        over.findViewById(R.id.ibtnReplay).performClick();
        DifficultyLevel replay = start(DifficultyLevel.class, next(over));
        // Replay returns to DifficultyLevel with the same operation still selected.
        assertEquals("ONLY ADDITION", text(replay.findViewById(R.id.textView_selectedGMode)));
    }

    @Test
    public void finishingLevelTwentySaysLevelCompletedLeavesNothingToResumeAndAsksForARating() {
        Waits.prefs("Ad_count").edit().putInt("AdShownCount", 10).commit();
        // Level 20 with Level_Q at 19: one right answer finishes the whole game.
        GameScreen g = resume(saved("Sub", "TF", 20, 8000).putInt("Level_Q", 19));
        answerRight(g);
        Game_Over over = gameOver(g);
        // A rating popup is expected here; Rate Later closes it before the screen text is read.
        popup().findViewById(R.id.btnRateLater).performClick();
        assertEquals("Level Completed!", text(over.findViewById(R.id.txtGameOver)));

        over.findViewById(R.id.ibtnHomePage).performClick();
        MainActivity home = start(MainActivity.class, next(over));
        // After level 20 is completed, Play on a new home screen must not offer a resume popup.
        home.findViewById(R.id.button_PlayGame1).performClick();
        assertNull("a finished game is offered to resume", popup());
    }

    @Test
    public void playLaterSavesTheGameThatResumeContinuesAndNewStartsOver() {
        // Row 3 at seek bar position 1.
        GameScreen g = newGame(3, "ONLY MULTIPLICATION", 1, false);
        answerRight(g);
        int points = number(g, R.id.txtPoints);
        // Two idle seconds lower the bar, so the saved time differs from a fresh question's.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int left = progress(g);
        // The break popup's second button reads Play Later and saves the game; the wait reads back
        // the saved remaining time.
        g.findViewById(R.id.btnBreak).performClick();
        Button later = popup().findViewById(R.id.btnRateLater);
        assertEquals("Play Later", text(later));
        later.performClick();
        Waits.until(() -> Waits.prefs("myPref").getInt("Time_Remaining", 0) == left);

        // The game screen started the home screen after saving.
        MainActivity home = start(MainActivity.class, next(g));
        home.findViewById(R.id.button_PlayGame1).performClick();
        assertEquals("Game In Progress!", text(popup().findViewById(R.id.textView_ongoingTitle)));
        popup().findViewById(R.id.btnResumeGame).performClick();
        Waits.until(() -> "Resume".equals(Waits.prefs("Game_Mode").getString("Mode", null)));
        GameScreen resumed = play(next(home));
        // Resume must restore points, level, remaining time and the operation; the attempt counter
        // is expected at 3 after one answer.
        assertEquals(points, number(resumed, R.id.txtPoints));
        assertEquals(3, number(resumed, R.id.txtQuestionAttempt));
        assertEquals(1, number(resumed, R.id.txtLevelNumber));
        assertEquals(left, progress(resumed));
        assertTrue(text(resumed.findViewById(R.id.Question_board)).contains("*"));

        // Play again on the same home screen: New Game in the resume popup starts the GameType
        // flow, and Division starts from zero points at question 1.
        home.findViewById(R.id.button_PlayGame1).performClick();
        popup().findViewById(R.id.btnOptNewGame).performClick();
        GameScreen fresh = pickGame(next(home), 4, "ONLY DIVISION", 0, false);
        assertEquals(0, number(fresh, R.id.txtPoints));
        assertEquals(1, number(fresh, R.id.txtQuestionAttempt));
    }

    @Test
    public void practiceGameIsNeitherSavedNorScored() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_practice).performClick();
        // Practice goes through GameStatistics, whose START button writes Mode Practice.
        Waits.until(() -> "PRACTICE".equals(Waits.prefs("ButtonName").getString("ClickedButton", null)));
        GameStatistics stats = start(GameStatistics.class, next(home));
        stats.findViewById(R.id.button_showSL).performClick();
        Waits.until(() -> "Practice".equals(Waits.prefs("Game_Mode").getString("Mode", null)));
        ActivityController<GameScreen> game = Robolectric.buildActivity(GameScreen.class, next(stats)).setup();
        GameScreen g = game.get();
        Waits.until(() -> !text(g.findViewById(R.id.Question_board)).isEmpty());
        // Takes the game through pause, stop and back to resume; the test expects no resume popup
        // afterwards.
        game.pause().stop().restart().start().resume();
        assertNull("a practice game offers to resume", popup());
        // The break popup labels its second button Quit Practice; Play continues the game.
        g.findViewById(R.id.btnBreak).performClick();
        assertEquals("Quit Practice", text(popup().findViewById(R.id.btnRateLater)));
        popup().findViewById(R.id.btnPlay).performClick();
        // Answers until the game finishes; the cap of 600 stops the loop, and the assert below
        // then fails.
        for (int i = 0; i < 600 && !g.isFinishing(); i++) {
            answerRight(g);
        }
        assertTrue(g.isFinishing());
        // The sleep gives any background save a moment before the database and myPref are checked.
        Thread.sleep(300);
        assertTrue("a practice score is stored", new MyDBHandler(g, null, null, 1).Getting_Score().isEmpty());
        assertTrue("a practice game is saved", Waits.prefs("myPref").getAll().isEmpty());
    }

    /**
     * Resumes a saved game for each mode and level and answers forty questions right in each.
     */
    private void everyBandAnswersRight(String type, int... bands) {
        // Failures are collected, not thrown, so one run lists every mode and level whose right
        // answer was refused.
        List<String> wrong = new ArrayList<>();
        for (String mode : new String[]{"Mixed", "Add", "Sub", "Mul", "Div"}) {
            for (int level : mode.equals("Mixed") ? IntStream.rangeClosed(1, 20).toArray() : bands) {
                // Score 0 and Game_Pause 100 are written over the saved game's values.
                GameScreen g = resume(saved(mode, type, level, 0).putInt("Game_Pause", 100));
                try {
                    // All forty right answers must be accepted, and the level must stay the saved
                    // one.
                    for (int i = 0; i < 40; i++) {
                        answerRight(g);
                    }
                    assertEquals(level, number(g, R.id.txtLevelNumber));
                } catch (AssertionError e) {
                    wrong.add(mode + " level " + level + ": " + e.getMessage());
                }
                // stops this game's countdown: the clock moves a little with every screen built
                g.findViewById(R.id.btnBreak).performClick();
            }
        }
        assertTrue(String.join("\n", wrong), wrong.isEmpty());
    }

    /** Home, Play, then the game chosen on GameType and DifficultyLevel: the game screen. */
    private static GameScreen newGame(int row, String shown, int level, boolean trueFalse) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_PlayGame1).performClick();
        return pickGame(next(home), row, shown, level, trueFalse);
    }

    /**
     * Play on the home screen is expected to write Mode New and Game_Mode NA; clicking a row then
     * replaces NA with the chosen operation.
     */
    private static GameScreen pickGame(Intent toGameType, int row, String shown, int level, boolean trueFalse) {
        SharedPreferences choice = Waits.prefs("Game_Mode");
        Waits.until(() -> "New".equals(choice.getString("Mode", null)) && "NA".equals(choice.getString("Game_Mode", null)));
        GameType types = start(GameType.class, toGameType);
        RecyclerView rows = types.findViewById(R.id.recylerview_gametype);
        // Rows are clicked by index, so the wait needs all five laid out first.
        Waits.until(() -> rows.getChildCount() == 5);
        rows.getChildAt(row).performClick();
        Waits.until(() -> !"NA".equals(choice.getString("Game_Mode", null)));
        DifficultyLevel difficulty = start(DifficultyLevel.class, next(types));
        // The screen must name the chosen operation; the seek bar position set next picks the
        // difficulty, where 0 is Beginner in the quit test.
        assertEquals(shown, text(difficulty.findViewById(R.id.textView_selectedGMode)));
        ((SeekBar) difficulty.findViewById(R.id.seekBar_diffMode)).setProgress(level);
        difficulty.findViewById(trueFalse ? R.id.radioButton_trueFalse : R.id.radioButton_calculation).performClick();
        difficulty.findViewById(R.id.button_Play).performClick();
        String type = trueFalse ? "TF" : "Cal";
        // Play writes Game_Type; waiting for TF or Cal makes sure it is written before GameScreen
        // starts.
        Waits.until(() -> type.equals(choice.getString("Game_Type", null)));
        return play(next(difficulty));
    }

    /** A saved game at the given level and score, with 6 seconds left. */
    private static SharedPreferences.Editor saved(String mode, String type, int level, int score) {
        // The editor is returned uncommitted, so callers can override keys such as Level_Q or
        // Life_Balance before resume commits it.
        return Waits.prefs("myPref").edit().putString("Difficulty", "Professional").putString("GT", type)
                .putString("GM", mode).putInt("Level", level).putInt("Score", score).putInt("Level_Q", 0)
                .putInt("Game_Pause", 0).putInt("Life_Balance", 3).putInt("TotalQuestion", 0)
                .putInt("Time_Remaining", 6);
    }

    /** Saves the game, then Play on the home screen and Resume: the game screen. */
    private GameScreen resume(SharedPreferences.Editor game) {
        game.commit();
        // Clears Game_Mode so the wait below cannot pass on a Mode left at Resume by an earlier
        // resume in the same test.
        Waits.prefs("Game_Mode").edit().clear().commit();
        if (homeForResume == null) {
            homeForResume = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        homeForResume.findViewById(R.id.button_PlayGame1).performClick();
        // Play opens the resume popup because a saved game exists.
        popup().findViewById(R.id.btnResumeGame).performClick();
        Waits.until(() -> "Resume".equals(Waits.prefs("Game_Mode").getString("Mode", null)));
        return play(next(homeForResume));
    }

    /**
     * Starts the game screen and waits until its question board has text.
     */
    private static GameScreen play(Intent intent) {
        GameScreen g = start(GameScreen.class, intent);
        Waits.until(() -> !text(g.findViewById(R.id.Question_board)).isEmpty());
        return g;
    }

    /**
     * Finishing alone is not enough: the wait also needs Accuracy in myPref before Game_Over is
     * started.
     */
    private static Game_Over gameOver(GameScreen g) {
        Waits.until(() -> g.isFinishing() && Waits.prefs("myPref").contains("Accuracy"));
        return start(Game_Over.class, next(g));
    }

    /** Taps the answer that makes the shown equation true and checks that the game takes it. */
    private static void answerRight(GameScreen g) {
        // Question and counter are read before the click because the click replaces both.
        String question = text(g.findViewById(R.id.Question_board));
        int asked = number(g, R.id.txtQuestionAttempt);
        Button right = right(g);
        right.performClick();
        // Any dialog showing after a right click means the game took the answer as wrong.
        assertNull(question + ": the game refused " + right.getText(), popup());
        // The last answer of a game finishes the screen without a next question, so there is no
        // counter to wait on.
        if (!g.isFinishing()) {
            Waits.until(() -> number(g, R.id.txtQuestionAttempt) > asked);
        }
    }

    /** The button whose number makes the equation true; in True/False, True when it holds. */
    private static Button right(GameScreen g) {
        String question = text(g.findViewById(R.id.Question_board));
        // A statement without ? is true/false: True when it holds, else False.
        if (!question.contains("?")) {
            return g.findViewById(holds(question) ? R.id.btnAns1 : R.id.btnAns2);
        }
        Button found = null;
        for (int id : ANSWERS) {
            Button b = g.findViewById(id);
            // Each button's number replaces the ?; for "12 - ? = 5", button 7 gives "12 - 7 = 5",
            // which holds. If several match, the last one wins.
            if (holds(question.replace("?", b.getText()))) {
                found = b;
            }
        }
        assertNotNull("no answer makes " + question + " true", found);
        return found;
    }

    /**
     * Splits at the single = and compares both sides within 1e-9, since division gives doubles
     * that need not match exactly.
     */
    private static boolean holds(String equation) {
        String[] sides = equation.split("=");
        return Math.abs(value(sides[0]) - value(sides[1])) < 1e-9;
    }

    /** Value of "a op b op c", * and / before + and -, each left to right. */
    private static double value(String expression) {
        // Tokens alternate number, operator, number; a negative number such as -3 is one token
        // that parseDouble reads.
        String[] t = expression.trim().split("\\s+");
        double sum = 0;
        double term = Double.parseDouble(t[0]);
        int sign = 1;
        // Trace of "2 + 3 * 4 - 6 / 3": term 2; + moves it to sum 2, term 3; * makes 12; - moves
        // it to sum 14 with sign -1, term 6; / makes 2; result 14 - 2 = 12.
        for (int i = 1; i < t.length; i += 2) {
            double x = Double.parseDouble(t[i + 1]);
            if (t[i].equals("*")) {
                term *= x;
            } else if (t[i].equals("/")) {
                term /= x;
            } else {
                // + or - closes the current product into sum and opens a new one with its own
                // sign.
                sum += sign * term;
                sign = t[i].equals("-") ? -1 : 1;
                term = x;
            }
        }
        // Adds the last open product.
        return sum + sign * term;
    }

    /**
     * Checks the price written on Use Life, clicks it and waits for the next question.
     */
    private static void useLife(GameScreen g, Dialog d, String offer) {
        Button life = d.findViewById(R.id.btnLife);
        assertEquals(offer, text(life));
        int asked = number(g, R.id.txtQuestionAttempt);
        life.performClick();
        Waits.until(() -> number(g, R.id.txtQuestionAttempt) > asked);
    }

    private static Dialog popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so only a showing dialog counts as a
        // popup.
        return d != null && d.isShowing() ? d : null;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks that the intent targets the expected screen before building it through setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity a) {
        // Takes the next recorded started-activity intent from Robolectric; it is null when none
        // is left.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(View v) {
        // Trims, so padded labels compare and parse cleanly.
        return ((TextView) v).getText().toString().trim();
    }

    private static int number(Activity a, int id) {
        // Throws NumberFormatException when the text is not a whole number.
        return Integer.parseInt(text(a.findViewById(id)));
    }

    private static int progress(GameScreen g) {
        return ((ProgressBar) g.findViewById(R.id.progressbar_time_remaining)).getProgress();
    }
}
