package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: Picasso's provider as Android creates it, startActivity failing where no
 * installed app handles the intent, waiting for answers, a drag, reading rows and banners, and
 * the app pointed at a server that fails.
 */
@RunWith(AppTestRunner.class)
public abstract class ScreenTestSupport {

    @Before
    public void setUpHost() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Runs the main looper a frame at a time (Retrofit answers there) until done holds. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    /** A finger drag up the list, far enough to reach its end. */
    protected static void dragToEnd(RecyclerView list) {
        long start = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 60; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 700, MotionEvent.ACTION_UP, x, y - 6000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean isShown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The list's row at position, scrolled into view. */
    protected static View rowAt(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static boolean holdsBanner(ViewGroup container) {
        return container.getChildAt(0) instanceof AdView;
    }

    /** A base URL on this machine where nothing listens, so each call fails. */
    protected static String closedPortUrl() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            return "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
    }

    /** Runs steps with RetrofitClient built for url, then for the groups API replacement again. */
    protected static void withApiAt(String url, Steps steps) throws Exception {
        String api = System.getProperty("groups.api.url");
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        System.setProperty("groups.api.url", url);
        retrofit.set(null, null);
        try {
            steps.run();
        } finally {
            System.setProperty("groups.api.url", api);
            retrofit.set(null, null);
        }
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /** Installs an app that opens the given VIEW intent, so that startActivity finds it. */
    protected static void installHandler(Intent intent, String packageName) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    /** The intent of the last startActivity that an app handled. */
    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
