package com.galremex.deluxe.BeachPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Main_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as the launcher does and writes the first screen to target/start.png. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsToTheHomeScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YourApplication);
        Main_Activity activity = Robolectric.setupActivity(Main_Activity.class);
        assertEquals("Start", ((TextView) activity.findViewById(R.id.edittxt)).getText().toString());
        assertEquals("My Creation", activity.creationText.getText().toString());
        assertEquals("Rate", activity.likeText.getText().toString());
        assertTrue(activity.editText.getTypeface() != null);

        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
