/*
 * An activity reached from the home screen's facts button that puts every entry of the math_facts
 * resource array into one TextView and closes when the action bar's up arrow is tapped. It keeps
 * no state of its own, so a recreation rebuilds the same text from resources.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the math_facts string array as one text, facts separated by a blank line.
 */
public class MathFact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_fact);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        setTitle("Math Facts");

        TextView facts = (TextView) findViewById(R.id.textView_facts);
        // For two facts "a" and "b" the join gives "a\n\nb", with no separator after the last
        // fact, and an empty array gives empty text.
        facts.setText(TextUtils.join("\n\n", getResources().getStringArray(R.array.math_facts)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing returns to whichever screen started this one instead of building a new
                // parent activity.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
