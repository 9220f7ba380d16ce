/*
 * Starts the app as the launcher would, follows Splash's hand-off to MainActivity, checks the home
 * screen's buttons, ad banner and menu titles, then draws the laid-out window into a PNG file.
 * Native graphics mode is set so drawing the view tree produces real pixels rather than a blank
 * bitmap.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Splash, the manifest's launcher, hands over to MainActivity, whose home screen is
 * saved as target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void splashStartsHomeScreenWithItsButtonsMenuAndBanner() throws Exception {
        // The launcher intent names Splash explicitly, as the system does when the app icon is
        // tapped.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.sysalia.mathgame.brainteaser.learningapp.mathmaster",
                        Splash.class.getName());
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, launcher).setup();
        ShadowActivity shadowSplash = shadowOf(splash.get());
        Intent next = shadowSplash.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Splash must finish itself, so back from the home screen does not return to it.
        assertTrue(splash.get().isFinishing());

        // visible() attaches the window so the decor view is measured and gets a size;
        // createBitmap rejects a width or height of zero.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        for (int id : new int[]{R.id.button_PlayGame1, R.id.button_BinaryGame, R.id.button_practice,
                R.id.button_stats, R.id.imageButton_love, R.id.imageButton_share,
                R.id.imageButton_moreApps, R.id.imageButton_info, R.id.adView}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        RoboMenu menu = new RoboMenu(home);
        // onCreateOptionsMenu must return true for the menu to be displayed.
        assertTrue(home.onCreateOptionsMenu(menu));
        assertEquals("Rate App", menu.findItem(R.id.action_rateApp).getTitle().toString());
        assertEquals("Privacy Policy", menu.findItem(R.id.action_policy).getTitle().toString());

        View root = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A nonzero file length confirms the compressed PNG was written.
        assertTrue(png.length() > 0);
    }
}
