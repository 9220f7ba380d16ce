/*
 * Drives the Statistics screens under Robolectric: it seeds scores through the database handler,
 * opens Statistics from Home, taps VIEW SCORE LIST and checks the list, its details chart and
 * deleting scores. openStatistics and viewScoreList follow the app's intents and use Waits to
 * block until background preference writes and posted ad callbacks have landed. drawnTexts lays
 * the chart out and draws it onto a recording Canvas so the drawn strings can be checked.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics: Home -> Statistics -> GameStatistics -> VIEW SCORE LIST (interstitial on a stored
 * count that is a multiple of 4) -> ScoreList, its score-details chart and Delete Scores.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private final MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1);

    @Test
    public void scoreListShowsTopTenOfChosenFiltersWithDetailsChartAndDeletesAfterYes() {
        // Because 5 and 12 share no factor, k = 5 * i % 12 + 1 reaches each of 1 to 12 once, in
        // the scrambled order 1, 6, 11, 4, 9 and so on, so the list has to sort scores 10 to 120
        // itself.
        for (int i = 0; i < 12; i++) {
            int k = 5 * i % 12 + 1;
            db.Add_Score(new MathMasterGetSet(10 * k, k, 60 + k, 20 + k, 20, 1, k, 2, 3, 4, 90, "test", "text", "Beginner", "Cal", "Add"));
        }
        // Each row differs from Add, Cal and Beginner in one filter only and scores higher than
        // 120, so it must stay out of the list and survive the delete.
        add(500, "Sub", "Cal", "Beginner");
        add(501, "Add", "TF", "Beginner");
        add(502, "Add", "Cal", "Master");

        GameStatistics stats = openStatistics();
        assertEquals("VIEW SCORE LIST", ((TextView) stats.findViewById(R.id.button_showSL)).getText().toString());
        assertEquals(View.GONE, stats.findViewById(R.id.seekBar_timeFrame).getVisibility());
        stats.findViewById(R.id.radioButton_stats_add).performClick();
        // On fresh preferences the tap is expected to show the interstitial before the list opens.
        ScoreList list = viewScoreList(stats, true);

        List<Integer> shown = new ArrayList<>();
        for (MathMasterGetSet row : list.ScoreList) {
            shown.add(row.get_score());
        }
        // Only the ten highest of the twelve matching scores are kept, in falling order, so 20 and
        // 10 are dropped.
        assertEquals("[120, 110, 100, 90, 80, 70, 60, 50, 40, 30]", shown.toString());
        RecyclerView recycler = list.findViewById(R.id.recylerview_HighscoreList);
        assertEquals(10, recycler.getAdapter().getItemCount());
        View card = recycler.findViewHolderForAdapterPosition(0).itemView;
        // The top card is the k = 12 row, so its texts come from that row's values, such as 20 + k
        // = 32.
        assertEquals("120 32 0 : 1 : 12 12", text(card, R.id.textView_score) + " " + text(card, R.id.textView_gameQ)
                + " " + text(card, R.id.textView_gameTime) + " " + text(card, R.id.textView_gameL));

        card.performClick();
        PieChart chart = ShadowDialog.getLatestDialog().findViewById(R.id.chart_scoredetails);
        List<String> slices = new ArrayList<>();
        for (PieEntry e : chart.getData().getDataSet().getEntries()) {
            slices.add(String.valueOf(Math.round(e.getValue())));
        }
        assertEquals("[12, 1, 3, 2, 4]", slices.toString()); // correct, incorrect, skipped, life, breaks
        List<String> drawn = drawnTexts(chart);
        assertTrue(drawn.toString(), drawn.contains("Time: 0 : 1 : 12 & Level Reached: 12"));
        assertTrue(drawn.toString(), drawn.contains("120"));

        // Declining leaves all fifteen rows, the twelve seeded in the loop plus the three from
        // add.
        deleteScores(list, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(15, db.Getting_Score().size());
        deleteScores(list, DialogInterface.BUTTON_POSITIVE);
        // Only rows matching the chosen filters are deleted: 15 - 12 = 3 remain.
        assertEquals(3, db.Getting_Score().size());
        assertNull(db.GetHighScore("Add", "Cal", "Beginner"));
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void interstitialShowsFirstOnlyWhenStoredCountIsAMultipleOfFour() {
        GameStatistics stats = openStatistics();
        for (int count = 1; count <= 4; count++) {
            // The count is written synchronously before the tap so that the screen reads this
            // value.
            Waits.prefs("Ad_count").edit().putInt("AdShownCount", count).commit();
            viewScoreList(stats, count == 4);
            if (count < 4) {
                // Below a multiple of four the screen skips the ad and stores the count plus one.
                assertEquals(count + 1, Waits.prefs("Ad_count").getInt("AdShownCount", -1));
            }
        }
    }

    private void add(int score, String mode, String type, String level) {
        db.Add_Score(new MathMasterGetSet(score, 1, 9, 5, 5, 1, 4, 0, 0, 0, 80, "test", "text", level, type, mode));
    }

    /**
     * The Home click saves the pressed button on a background thread, so the test waits for that
     * write before building the Statistics screen from the captured intent.
     */
    private static GameStatistics openStatistics() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_stats).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Waits.until(() -> "STATISTICS".equals(Waits.prefs("ButtonName").getString("ClickedButton", "")));
        return Robolectric.buildActivity(GameStatistics.class, intent).setup().get();
    }

    /** Taps VIEW SCORE LIST; with an ad the list opens only once the ad has closed. */
    private static ScoreList viewScoreList(GameStatistics stats, boolean ad) {
        // Clearing the selection makes the wait below see this tap's GameD write, not one left by
        // an earlier call.
        Waits.prefs("ReportSelection").edit().clear().commit();
        stats.findViewById(R.id.button_showSL).performClick();
        Intent intent = shadowOf(stats).getNextStartedActivity();
        assertEquals(ad, intent == null);
        Waits.until(() -> Waits.prefs("ReportSelection").contains("GameD"));
        if (ad) {
            intent = shadowOf(stats).getNextStartedActivity();
        }
        assertEquals(ScoreList.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScoreList.class, intent).setup().get();
    }

    private static void deleteScores(ScoreList list, int button) {
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_score));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the posted deletion and toast work before the test checks the database.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> drawnTexts(PieChart chart) {
        List<String> drawn = new ArrayList<>();
        // At size zero the chart's radius is 0, so only the description would be drawn; a 400 by
        // 400 layout makes it draw the slice values and the centre text.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 400);
        // Both overloads are recorded: the chart writes slice values and the description through
        // the String form and the centre text through the CharSequence range form.
        chart.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add(text.subSequence(start, end).toString());
            }
        });
        return drawn;
    }
}
