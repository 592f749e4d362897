/*
 * Starts under Robolectric whichever activity the manifest marks as launcher. Checks that it is
 * Main_Activity, with its three labels and their font. Then draws the window to a PNG for
 * inspection. The font is checked by comparing measured text widths rather than Typeface objects.
 */
package com.galremex.deluxe.BeachPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Main_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** Starts the app as the launcher does and writes its first screen to target/start.png. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsToTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application object must be the app's own YourApplication subclass, so the manifest's
        // application entry is in effect.
        assertTrue(app instanceof YourApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the launch intent rather than named, so the test follows
        // the manifest; the cast below fails if it is not Main_Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Main_Activity home = (Main_Activity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals("Start", home.editText.getText().toString());
        assertEquals("My Creation", home.creationText.getText().toString());
        assertEquals("Rate", home.likeText.getText().toString());
        // The labels are set in Comfortaa-Bold: they measure as that font does, not as the default.
        Paint comfortaa = new Paint(home.creationText.getPaint());
        comfortaa.setTypeface(Typeface.createFromAsset(app.getAssets(), "Comfortaa-Bold.ttf"));
        // Copying the Comfortaa paint and swapping only the typeface keeps size and other settings
        // equal, so any width difference comes from the font alone.
        Paint plain = new Paint(comfortaa);
        plain.setTypeface(Typeface.DEFAULT);
        for (TextView label : new TextView[]{home.editText, home.creationText, home.likeText}) {
            assertEquals(comfortaa.measureText("My Creation"), label.getPaint().measureText("My Creation"), 0.01f);
        }
        // Without this check the loop above would also pass if the asset font happened to measure
        // like the default.
        assertNotEquals(plain.measureText("My Creation"), comfortaa.measureText("My Creation"), 0.01f);

        View screen = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
