/*
 * Checks MyDBHandler's calls directly, without screens, against rows written with Add_Score and
 * Add_Score_Binary. Distinct values in every numeric field show which getter each stored column
 * lands in, and null or 0 shows the columns a call leaves out. The filter test adds rows that each
 * differ from the queried one in one of mode, type, level, timer or binary type and score higher,
 * so an ignored filter would return a higher score.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Score storage (MyDBHandler): each public call gives the right rows and columns. */
@RunWith(RobolectricTestRunner.class)
public class ScoreStorageTest {

    /**
     * JUnit creates a test instance per test, so each test gets its own handler.
     */
    private final MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1);

    @Test
    public void aStoredRecordReadsBackEachFieldFromItsOwnColumn() {
        // The values are distinct, so a column read into the wrong field shows in the joined
        // string.
        db.Add_Score(new MathMasterGetSet(11, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, "rating", "name", "Master", "TF", "Mul"));
        MathMasterGetSet listed = db.Getting_Score().get(0);
        // Getting_Score leaves difficulty, type and mode null.
        assertEquals("11 2 3 4 5 6 7 8 9 10 12 rating name null null null", fields(listed));

        int id = listed.get_id();
        // get_Individual_Score fills all sixteen fields; the next id has no row and gives null.
        assertEquals("11 2 3 4 5 6 7 8 9 10 12 rating name Master TF Mul", fields(db.get_Individual_Score(id)));
        assertNull(db.get_Individual_Score(id + 1));

        MathMasterGetSet found = db.findScore(id);
        // findScore leaves total questions, questions answered and accuracy at 0 and every string
        // null.
        assertEquals("11 2 3 0 0 6 7 8 9 10 0 null null null null null", fields(found));
        assertNull(db.findScore(id + 1));
    }

    @Test
    public void bestScoresCountNthBestAndDeleteByIdFollowTheirFilters() {
        // On an empty table both best-score calls give null.
        assertNull(db.GetHighScore("Add", "Cal", "Beginner"));
        assertNull(db.GetHighScore_Binary("Timer", "Add", "Beginner", "Binary"));

        add(50, "Add", "Cal", "Beginner");
        add(70, "Add", "Cal", "Beginner");
        add(90, "Sub", "Cal", "Beginner");
        add(95, "Add", "TF", "Beginner");
        add(99, "Add", "Cal", "Master");
        // 70 wins among the Add Cal Beginner rows; 90, 95 and 99 each differ in one filter.
        assertEquals(70, db.GetHighScore("Add", "Cal", "Beginner").get_score());

        addBinary(40, "Timer", "Add", "Beginner", "Binary");
        addBinary(80, "No Timer", "Add", "Beginner", "Binary");
        addBinary(81, "Timer", "Sub", "Beginner", "Binary");
        addBinary(82, "Timer", "Add", "Master", "Binary");
        addBinary(83, "Timer", "Add", "Beginner", "Other");
        // 40 is the only row that matches all four filters; each higher row differs in one.
        assertEquals(40, db.GetHighScore_Binary("Timer", "Add", "Beginner", "Binary").get_score());
        assertNull(db.GetHighScore_Binary("Timer", "Mixed", "Beginner", "Binary"));

        // Only the four Beginner rows from Add_Score are counted; the binary rows are left out.
        assertEquals(4, db.Get_Top10_Scores_count("Beginner"));
        assertEquals(1, db.Get_Top10_Scores_count("Master"));
        // The index starts at 0 in descending score: 95, 90, 70, 50, so index 4 is past the end.
        assertEquals(95, scoreOf(db.GetNth_Value_ID("Beginner", 0).get_id()));
        assertEquals(90, scoreOf(db.GetNth_Value_ID("Beginner", 1).get_id()));
        assertNull(db.GetNth_Value_ID("Beginner", 4));

        // Deleting 90 by id leaves the rest in insertion order and moves 70 to index 1.
        db.Delete_Score_ID(db.GetNth_Value_ID("Beginner", 1).get_id());
        assertEquals("[50, 70, 95, 99]", scores().toString());
        assertEquals(70, scoreOf(db.GetNth_Value_ID("Beginner", 1).get_id()));

        // Eight more Beginner rows, scoring 0 to 7, make 11; the count stops at 10, while index
        // 10, the eleventh best, is the lowest score, 0.
        for (int i = 0; i < 8; i++) {
            add(i, "Mul", "Cal", "Beginner");
        }
        assertEquals(10, db.Get_Top10_Scores_count("Beginner"));
        assertEquals(0, scoreOf(db.GetNth_Value_ID("Beginner", 10).get_id()));
    }

    private void add(int score, String mode, String type, String level) {
        // Only the score and the filter columns vary between rows.
        db.Add_Score(new MathMasterGetSet(score, 1, 9, 5, 5, 1, 4, 0, 0, 0, 80, "test", "text", level, type, mode));
    }

    private void addBinary(int score, String timer, String mode, String level, String type) {
        // The binary constructor takes the timer as an extra last argument.
        db.Add_Score_Binary(new MathMasterGetSet(score, 1, 9, 5, 5, 1, 4, 0, 0, 0, 80, "test", "text", level, type, mode, timer));
    }

    /**
     * Scores in the order Getting_Score returns them.
     */
    private List<Integer> scores() {
        List<Integer> scores = new ArrayList<>();
        for (MathMasterGetSet row : db.Getting_Score()) {
            scores.add(row.get_score());
        }
        return scores;
    }

    /**
     * Reads a row's score back by its id.
     */
    private int scoreOf(int id) {
        return db.get_Individual_Score(id).get_score();
    }

    /**
     * String.join writes a null string as "null", which the expected strings depend on.
     */
    private static String fields(MathMasterGetSet m) {
        return String.join(" ", String.valueOf(m.get_score()), String.valueOf(m.get_level()),
                String.valueOf(m.get_total_time()), String.valueOf(m.get_total_questions()),
                String.valueOf(m.get_questions_answered()), String.valueOf(m.get_incorrect_answers()),
                String.valueOf(m.get_correct_answers()), String.valueOf(m.get_used_life()),
                String.valueOf(m.get_skips()), String.valueOf(m.get_breaks()),
                String.valueOf(m.get_accuracy()), m.get_user_rating(), m.get_user_name(),
                m.get_difficulty(), m.get_game_type(), m.get_game_mode());
    }
}
