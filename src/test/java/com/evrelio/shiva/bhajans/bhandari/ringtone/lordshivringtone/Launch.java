package com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches myringtone as the launcher does (Robolectric is the host here), writes a
 * picture of its window to target/launch.png and prints what it shows.
 * Run it with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        // setup() takes the activity through create, start and resume and makes the window
        // visible, so the window has a size to draw.
        myringtone app = Robolectric.buildActivity(myringtone.class).setup().get();
        View window = app.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist,
        // or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("count: " + app.countText.getText() + ", title: " + app.titleText.getText()
                + ", playing: " + app.mYMediaPlayer.isPlaying() + ", picture: target/launch.png");
    }
}
