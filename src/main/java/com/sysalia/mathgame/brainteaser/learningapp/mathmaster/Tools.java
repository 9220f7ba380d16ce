/*
 * A Math Tools screen that only supplies the frameLayout_tools container and the up navigation,
 * while the integer and binary conversion, its input checks and the swap of direction all happen
 * inside the hosted fragment. The home screen's info button opens it, and the up arrow closes it
 * like the other extra screens.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts Fragment_GetBinary. The fragment is added only on first creation; after a recreation the
 * fragment manager restores it.
 */
public class Tools extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        setTitle("Math Tools");

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout_tools, new Fragment_GetBinary())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Closing this activity is enough to go up, since the home screen that opened it
                // stays below on the back stack.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
