package com.raltefen.joinactivegroups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import coo.videostatus.activegrouplinks.R;

/**
 * The app's host for a person to look at (start.sh; the test command does not run it): Android's
 * part only. MyApplication is created first, then the launcher activity Splash; once Splash's 3 s
 * have passed, the activity it asked for is launched, and when its first groups show, a
 * screenshot of that screen is saved.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ScreenTestSupport {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStartedActivity();
        Class<? extends Activity> asked = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(asked, next).setup().get();
        waitUntil(() -> screen.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildCount() > 0);
        View window = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The first frame starts the rows' fall-down animation, which ends in the frame 2 s later;
        // the next frame shows the rows in place.
        drawFrame(window, shot);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drawFrame(window, shot);
        drawFrame(window, shot);
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getClass().getSimpleName() + " screenshot: " + png);
    }

    /** Draws the window as ViewRootImpl does a frame, at the frame's time that animations run on. */
    private static void drawFrame(View window, Bitmap shot) {
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(new Canvas(shot));
    }
}
