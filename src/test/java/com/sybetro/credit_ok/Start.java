/*
 * Asks the package manager for the app's launch intent, opens that activity through the inherited
 * start helper, then sizes its window to 1080 by 1920 pixels by hand and renders it into a PNG
 * file.
 */
package com.sybetro.credit_ok;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: in Robolectric, the app's host here, it starts the server stand-in, signs
 * in user u1 as sign-in would, starts the manifest's launcher activity and saves its screen to
 * target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        MainActivity home = start(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sybetro.credit_ok"));
        View screen = home.getWindow().getDecorView();
        // A view has no size to draw until it is measured and laid out; EXACTLY pins it to 1080 by
        // 1920, the same as the bitmap, so the picture is neither cropped nor left partly blank.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream does not create the target folder, so it must already exist or this
        // throws; PNG is lossless, so the quality value 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen saved to target/start.png");
    }
}
