/*
 * Obtains the Firebase Analytics instance, requests a title-less full-screen window, then starts
 * MainActivity and finishes at once, so this activity does not stay in the back stack. No layout
 * is set, so it draws nothing of its own.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Splash extends AppCompatActivity {
    //Initializing local variable
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intent i = new Intent(Splash.this, MainActivity.class);

        //Full Screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startActivity(i);
        finish();

    }
}
