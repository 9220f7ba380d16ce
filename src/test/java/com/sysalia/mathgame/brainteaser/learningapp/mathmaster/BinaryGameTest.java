/*
 * Plays the binary arithmetic game end to end under Robolectric: each test taps through the home
 * screen and level selection in play, answers by decoding the question board in right and tapping
 * the matching button, and reads points and the question counter back from the screen. play sets
 * op and width, and each right() call sets last and adds to signs, so play must run before any
 * answer. Simulated seconds come from advancing the main looper in pass, and the helpers wait for
 * the counter to move because the screen shows the next question asynchronously.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The binary game (jobs 6 and 7): home's Binary button, BinaryGameLevelSelection, the questions
 * and rules of BinaryGameScreen, quit to Game_Over's binary best score, and resume of a saved game.
 */
@RunWith(RobolectricTestRunner.class)
public class BinaryGameTest {

    private static final String[] OPS = {"Add", "Sub", "Mixed"};
    private static final String[] LEVELS = {"Beginner", "Professional", "Master"};
    /**
     * The four answer buttons; right() requires exactly one of them to hold the correct binary.
     */
    private static final int[] ANS = {R.id.btnAns1, R.id.btnAns2, R.id.btnAns3, R.id.btnAns4};
    /**
     * Toast text shown when a skip or extra time costs more than the points held, including its
     * two trailing spaces.
     */
    private static final String NO_POINTS = "Not enough Points  ";
    private ActivityController<BinaryGameScreen> controller;
    private BinaryGameScreen game;
    /**
     * op and width check each question's sign and digit count, last keeps the latest correct
     * result, and signs collects the operators seen.
     */
    private String op;
    private int width;
    private int last;
    private final Set<Character> signs = new HashSet<>();

    @Test
    public void binaryButtonPlaysAGameThatQuitsToGameOverWithItsBestScore() {
        SQLiteDatabase db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1)
                .getWritableDatabase();
        // Only the 5000 row matches this game's No Timer, Add and Beginner choices; each 9000 row
        // differs in exactly one of them, so a best score of 5000 shows the lookup filters on all
        // three.
        for (String[] row : new String[][]{{"5000", "NT", "Add", "Beginner"}, {"9000", "T", "Add", "Beginner"},
                {"9000", "NT", "Sub", "Beginner"}, {"9000", "NT", "Add", "Master"}}) {
            db.execSQL("INSERT INTO binary_records(score,game_timer_status,game_mode,game_difficulty,game_type)"
                    + " VALUES(?,?,?,?,'Binary')", row);
        }
        play(0, false, 0, 25);
        answer();
        assertEquals(34, points());
        Dialog popup = wrong();
        assertEquals("Oops! Wrong Answer.|Use Life with 10 Points|Available Lives for this level: 3|Watch Video|",
                popup(popup));
        popup.findViewById(R.id.btnQuit).performClick();
        // Quitting shows the interstitial first, so no activity has started yet; the Game_Over
        // intent appears only once the score and game type are in preferences.
        assertNull("the interstitial comes first", next(game));
        Waits.until(() -> Waits.prefs("myPref_binary").contains("Score")
                && "Binary".equals(Waits.prefs("CurrentGameType").getString("CurrentGameType", "")));
        Intent over = next(game);

        // 34 + 2 * (1 * 10 - 2 seconds) - 0 lives; the last question adds its full 20 seconds.
        Cursor c = db.rawQuery("SELECT score,level,total_time,total_questions,correct_answers,incorrect_answers,"
                + "used_life,skips,breaks,game_type,game_mode,game_timer_status,game_difficulty"
                + " FROM binary_records WHERE score<5000", null);
        // score<5000 selects the one row this game wrote and leaves out the four seeded ones.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < c.getColumnCount(); i++) {
            row.append(c.getString(i)).append(' ');
        }
        c.close();
        db.close();
        // Columns in query order: 22 seconds over 2 questions, 1 right and 1 wrong, with no lives,
        // skips or breaks used.
        assertEquals("50 1 22 2 1 1 0 0 0 Binary Add NT Beginner ", row.toString());
        Game_Over screen = Robolectric.buildActivity(Game_Over.class, over).setup().get();
        // Game_Over shows the 22 seconds as 0 : 0 : 22 and the best score 5000 from the filtered
        // rows, not any 9000.
        assertEquals("Game Over 50 1 0 : 0 : 22 2 Beginner 5000", texts(screen, R.id.txtGameOver,
                R.id.txtTotalPoints, R.id.txtLevelNumber, R.id.txtTimeTaken, R.id.txtQuestionsAnswered,
                R.id.txtDifficultyLevel, R.id.txtBestScore));
    }

    @Test
    public void mixedAddsAndSubtractsPastLevelOne() {
        play(2, false, 0, 25);
        for (int i = 0; i < 20; i++) {
            answer();
        }
        // 20 instant answers at 34 each make 680, and reaching level 2 adds 50, giving 730.
        assertEquals("2 730", texts(game, R.id.txtLevelNumber, R.id.txtPoints));
        // Clearing the set means the loop below counts only operators drawn at level 2, and it
        // must see both + and - within 60 answers.
        signs.clear();
        answer();
        assertEquals(768, points());
        for (int i = 0; signs.size() < 2; i++) {
            assertTrue("only " + signs + " past level 1", i < 60);
            answer();
        }
    }

    @Test
    public void timedPointsFallWithTheSecondsTakenAndTheLevel() {
        play(0, true, 0, 60);
        answer();
        pass(24);
        answer();
        pass(25);
        answer();
        // An instant answer earns 34, one given after 24 seconds 10, and one after 25 seconds only
        // 1.
        assertEquals(34 + 10 + 1, points());
        answer();
        game.findViewById(R.id.btnGetTime).performClick();
        answer();
        assertEquals("bought seconds paid as speed", 45 + 34 - 60 + 35, points());
        // The same check one level up: Professional pays 44 instantly, 10 after 34 seconds and 1
        // after 35.
        play(1, true, 1, 60);
        answer();
        pass(34);
        answer();
        pass(35);
        answer();
        assertEquals(44 + 10 + 1, points());
    }

    @Test
    public void levelUpWaitsFor400PointsALevelThenPaysItsBonus() {
        // Each answer given after 15 seconds earns 19, so 20 of them reach only 380, short of the
        // 400 a level needs.
        play(0, true, 0, 25);
        for (int i = 0; i < 20; i++) {
            pass(15);
            answer();
        }
        assertEquals("1 380", texts(game, R.id.txtLevelNumber, R.id.txtPoints));
        // The 21st answer lifts the total past 400; the 84 gained is the instant 34 plus a 50
        // bonus.
        answer();
        assertEquals("2 464", texts(game, R.id.txtLevelNumber, R.id.txtPoints));
        answer();
        // At level 2 an instant answer pays 68, twice the level 1 amount.
        assertEquals(464 + 2 * 34, points());
    }

    @Test
    public void breakStopsTheClockAndEachPauseAsksOneMoreAnswerForTheLevel() {
        play(0, false, 0, 25);
        // The pause dialog stays up through a minute of simulated time, and leaving it moves the
        // question counter on by one.
        game.findViewById(R.id.btnBreak).performClick();
        Dialog pause = dialog();
        assertEquals("Break Time! Play Later", texts(pause, R.id.textView_playpausTitle, R.id.btnRateLater));
        pass(60);
        assertSame(pause, dialog());
        pause.findViewById(R.id.btnPlay).performClick();
        Waits.until(() -> count() == 2);
        assertNull(dialog());
        // Back opens the same pause dialog, a second pause and counter step.
        game.onBackPressed();
        dialog().findViewById(R.id.btnPlay).performClick();
        Waits.until(() -> count() == 3);
        // 21 instant answers make 714, 21 times 34, with no level-up; the game levels only at the
        // 22nd, two answers later than the 20 that sufficed in the Mixed test, one for each pause.
        for (int i = 0; i < 21; i++) {
            answer();
        }
        assertEquals("1 714", texts(game, R.id.txtLevelNumber, R.id.txtPoints));
        answer();
        assertEquals("2 798", texts(game, R.id.txtLevelNumber, R.id.txtPoints));
    }

    @Test
    public void withoutTimerTimeRunsOutAfter20SecondsAndItsLifeCosts50() {
        // Without the timer the 60-second setting is ignored and a question still runs out after
        // 20 seconds.
        play(0, false, 0, 60);
        answer();
        answer();
        pass(19);
        assertNull(dialog());
        pass(1);
        assertEquals("Game Over|Use Life with 50 Points|Available Lives for this level: 3|Watch Video|",
                popup(dialog()));
        // The life takes 50 of the 68 points, leaving 18, and the game moves to question 4 with a
        // 20-second bar.
        dialog().findViewById(R.id.btnLife).performClick();
        Waits.until(() -> count() == 4);
        ProgressBar time = game.findViewById(R.id.progressbar_time_remaining);
        assertEquals("18 20", points() + " " + time.getMax());
        pass(20);
        // The second timeout hides the life, lives and video rows, so only quitting remains.
        assertEquals("Game Over|-|-|-|", popup(dialog()));
        // With the ad counter at 1, quitting starts Game_Over at once, unlike the first test, and
        // the counter rises to 2.
        Waits.prefs("Ad_count").edit().putInt("AdShownCount", 1).commit();
        dialog().findViewById(R.id.btnQuit).performClick();
        assertEquals(Game_Over.class.getName(), next(game).getComponent().getClassName());
        assertEquals(2, Waits.prefs("Ad_count").getInt("AdShownCount", 0));
    }

    @Test
    public void afterWrongAnswersALifeCosts10UntilTheLevelsThreeAreUsed() {
        play(0, false, 0, 25);
        answer();
        answer();
        // Each life bought after a wrong answer costs 10 and the popup's count falls 3, 2, 1; the
        // counter moving shows a new question came up.
        for (int lives = 3; lives > 0; lives--) {
            Dialog popup = wrong();
            assertEquals("Oops! Wrong Answer.|Use Life with 10 Points|Available Lives for this level: " + lives
                    + "|Watch Video|", popup(popup));
            int n = count();
            popup.findViewById(R.id.btnLife).performClick();
            Waits.until(() -> count() == n + 1);
        }
        assertEquals(68 - 30, points());
        // With all three lives used the life button is hidden while the video offer stays.
        assertEquals("Oops! Wrong Answer.|-|Available Lives for this level: 0|Watch Video|", popup(wrong()));
    }

    @Test
    public void aWatchedVideoGivesTwoLivesAndBringsThePopupBack() {
        play(0, false, 0, 25);
        answer();
        // Idling runs the video's reward callback, after which the popup must show again with 5
        // lives, the 3 plus 2.
        wrong().findViewById(R.id.btnPlayVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no popup and no question after the video", dialog());
        assertTrue(popup(dialog()).startsWith(
                "Oops! Wrong Answer.|Use Life with 10 Points|Available Lives for this level: 5|"));
    }

    @Test
    public void skipsAndMoreTimeCostMoreEachTimeOrSayNotEnoughPoints() {
        play(0, false, 0, 25);
        // At 0 points both purchases are refused and the counter stays at question 1.
        buy(R.id.btnSkip, 0, NO_POINTS, 1);
        buy(R.id.btnGetTime, 0, NO_POINTS, 1);
        for (int i = 0; i < 3; i++) {
            answer();
        }
        // Three instant answers give 102; the first skip costs 20 and the second 40, each moving
        // to the next question, and a third is refused at 42 points.
        buy(R.id.btnSkip, 82, "Points:  - 20", 5);
        buy(R.id.btnSkip, 42, "Points:  - 40", 6);
        buy(R.id.btnSkip, 42, NO_POINTS, 6);
        answer();
        // After one more answer the points are 76; extra time has its own price steps of 20 then
        // 40, keeps the same question and refills the bar.
        buy(R.id.btnGetTime, 56, "Points:  - 20", 7);
        buy(R.id.btnGetTime, 16, "Points:  - 40", 7);
        ProgressBar time = game.findViewById(R.id.progressbar_time_remaining);
        assertTrue("bar not full after more time", time.getMax() - time.getProgress() <= 1);
        buy(R.id.btnGetTime, 16, NO_POINTS, 7);
        // With two extra times bought, Game Over comes only after 60 seconds, three times an
        // unbought question's 20.
        pass(57);
        assertNull(dialog());
        pass(3);
        assertEquals("Game Over|-|-|-|", popup(dialog()));
    }

    @Test
    public void playLaterSavesTheGameAndBinaryResumesItWithItsScoreLevelAndCounters() {
        // Professional with timer at 40 seconds: one instant answer gives 44, a skip leaves 24 at
        // question 3, then 10 seconds pass before Play Later.
        play(1, true, 1, 40);
        answer();
        buy(R.id.btnSkip, 24, "Points:  - 20", 3);
        pass(10);
        game.findViewById(R.id.btnBreak).performClick();
        dialog().findViewById(R.id.btnRateLater).performClick();
        Intent back = next(game);
        // The saved remaining time must read 29 of the 40 seconds before home is opened.
        Waits.until(() -> Waits.prefs("myPref_binary").getInt("Time_Remaining", 0) == 29);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        home.findViewById(R.id.button_BinaryGame).performClick();
        // With a saved game the Binary button asks first; New Game goes to level selection, and
        // Resume reopens the game at question 4.
        assertEquals("Game In Progress!", texts(dialog(), R.id.textView_ongoingTitle));
        dialog().findViewById(R.id.btnOptNewGame).performClick();
        assertEquals(BinaryGameLevelSelection.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.button_BinaryGame).performClick();
        dialog().findViewById(R.id.btnResumeGame).performClick();
        Waits.until(() -> "Resume".equals(Waits.prefs("CurrentSelection").getString("SelectedGameMode", "")));
        open(next(home), 4);
        ProgressBar time = game.findViewById(R.id.progressbar_time_remaining);
        // The resumed screen restores level 1, 24 points and the clock at 29 of 40.
        assertEquals("1 24 29 40", texts(game, R.id.txtLevelNumber, R.id.txtPoints)
                + " " + time.getProgress() + " " + time.getMax());
        answer();
        // This second skip costs 40, not 20, so the skip count made before saving carried over
        // into the resumed game.
        buy(R.id.btnSkip, 24 + 34 - 40, "Points:  - 40", 6);
    }

    @Test
    public void masterSumsOver255KeepAllTheirDigits() {
        // Master uses 8-digit operands, so a sum can reach 256 and need 9 digits; the loop answers
        // until one does, within 60 tries.
        play(0, true, 2, 25);
        for (int i = 0; last < 256; i++) {
            assertTrue(i < 60);
            answer();
        }
    }

    /** Home, Binary, the given choices, Start Game: returns once the first question shows. */
    private void play(int operation, boolean timer, int level, int seconds) {
        // Pausing the earlier game's screen stops it before a second game is played in the same
        // test.
        if (controller != null) {
            controller.pause();
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_BinaryGame).performClick();
        BinaryGameLevelSelection choice = Robolectric.buildActivity(BinaryGameLevelSelection.class, next(home))
                .setup().get();
        op = OPS[operation];
        // Beginner questions use 4-digit operands; Professional and Master use 8.
        width = level == 0 ? 4 : 8;
        ((SeekBar) choice.findViewById(R.id.seekBar_timeFrame_binary)).setProgress(seconds);
        ((SeekBar) choice.findViewById(R.id.seekBar_difficultyLevel_binary)).setProgress(level);
        choice.findViewById(new int[]{R.id.radioButton_binary_add, R.id.radioButton_binary_sub,
                R.id.radioButton_binary_mixed}[operation]).performClick();
        // No Timer is tapped first so the timer choice starts from a known state; the time seek
        // bar and its label are visible only with the timer.
        choice.findViewById(R.id.radioButton_binary_noTimer).performClick();
        if (timer) {
            choice.findViewById(R.id.radioButton_binary_timer).performClick();
        }
        for (int id : new int[]{R.id.seekBar_timeFrame_binary, R.id.textView_selectedTimeSec_binary}) {
            assertEquals(timer ? View.VISIBLE : View.GONE, choice.findViewById(id).getVisibility());
        }
        choice.findViewById(R.id.button_startBinary).performClick();
        // The exact CurrentSelection preferences Start Game must write before it opens the game at
        // question 1.
        Map<String, Object> saved = Map.of("Type", "Binary", "GameOperation", op, "GameTimerStatus",
                timer ? "T" : "NT", "GameDifficultyLevel", LEVELS[level], "GameSeconds", seconds,
                "SelectedGameMode", "New");
        Waits.until(() -> saved.equals(Waits.prefs("CurrentSelection").getAll()));
        open(next(choice), 1);
    }

    private void open(Intent intent, int questions) {
        assertEquals(BinaryGameScreen.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(BinaryGameScreen.class, intent).setup();
        game = controller.get();
        Waits.until(() -> count() == questions);
    }

    /** The one button holding the binary of the question's result, as wide as its operands. */
    private Button right() {
        // The board puts the first operand alone on its first line and the sign, a space and the
        // second operand on the next, so trim and substring(2) isolate the digits.
        String[] lines = texts(game, R.id.Question_board).split("\n");
        char sign = lines[1].charAt(0);
        assertTrue("no sign in " + lines[1], sign == '+' || sign == '-');
        if (!op.equals("Mixed")) {
            assertEquals(op.equals("Add") ? '+' : '-', sign);
        }
        signs.add(sign);
        String a = lines[0].trim();
        String b = lines[1].substring(2);
        assertEquals(width + " " + width, a.length() + " " + b.length());
        int x = Integer.parseInt(a, 2);
        int y = Integer.parseInt(b, 2);
        // The second operand is never zero and never larger than the first, so a difference is
        // never negative.
        assertTrue(x >= y && y > 0);
        last = sign == '+' ? x + y : x - y;
        // Zero-pads the result to the operand width; %8s never truncates, so a Master sum of 256
        // keeps all 9 digits as 100000000.
        String want = String.format("%" + width + "s", Integer.toBinaryString(last)).replace(' ', '0');
        Button hit = null;
        for (int id : ANS) {
            Button button = game.findViewById(id);
            if (button.getText().toString().equals(want)) {
                assertNull("two buttons hold " + want, hit);
                hit = button;
            }
        }
        assertNotNull("no button holds " + want + " for " + x + sign + y, hit);
        return hit;
    }

    private void answer() {
        int n = count();
        right().performClick();
        assertNull(dialog());
        // The counter moving on is the sign that the next question has been drawn.
        Waits.until(() -> count() == n + 1);
    }

    /** Taps a wrong button: the popup names the right answer. */
    private Dialog wrong() {
        // Taps the first of the four buttons that is not the right one.
        Button right = right();
        for (int id : ANS) {
            if (game.findViewById(id) != right) {
                game.findViewById(id).performClick();
                break;
            }
        }
        assertEquals("The correct answer is: " + right.getText(), texts(dialog(), R.id.textView_gameoverDesc));
        return dialog();
    }

    private void buy(int id, int points, String toast, int questions) {
        game.findViewById(id).performClick();
        Waits.until(() -> count() == questions);
        assertEquals(points, points());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The popup's title, then the life button, lives and video button, "-" for those hidden. */
    private static String popup(Dialog d) {
        assertNotNull("no popup", d);
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.textView_gameoverTitle, R.id.btnLife, R.id.txtLifeBalance, R.id.btnPlayVideo}) {
            TextView v = d.findViewById(id);
            s.append(v.getVisibility() == View.VISIBLE ? v.getText().toString().trim() : "-").append('|');
        }
        return s.toString();
    }

    private static String texts(Object from, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Dialog and Activity both have findViewById but share no type holding it, hence the
            // cast by kind.
            TextView v = from instanceof Dialog ? ((Dialog) from).findViewById(id) : ((Activity) from).findViewById(id);
            s.append(s.length() == 0 ? "" : " ").append(v.getText());
        }
        return s.toString();
    }

    private static Dialog dialog() {
        // Only the latest dialog counts, and only while showing, so a dismissed popup reads as
        // none.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static Intent next(Activity a) {
        // Each call takes the next recorded start, so a second call gives a later one or null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void pass(int seconds) {
        // Advances the main looper's clock, running every task due in that span, which drives the
        // game's countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int count() {
        return Integer.parseInt(texts(game, R.id.txtQuestionAttempt));
    }

    private int points() {
        return Integer.parseInt(texts(game, R.id.txtPoints));
    }
}
