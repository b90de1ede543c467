package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends ScreenTestSupport {

    @Test
    public void applicationFetchesAdIdsAndSplashOpensHomeAfterThreeSeconds() throws Exception {
        waitUntil(() -> MyApplication.fullScreenId.equals(AppTestRunner.AD_IDS[1]));
        assertEquals(AppTestRunner.AD_IDS[0], MyApplication.bannerSmallId);
        assertEquals(AppTestRunner.AD_IDS[2], MyApplication.bannerBigId);

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertFalse(splash.getSupportActionBar().isShowing());
        Application application = splash.getApplication();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(application).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(GroupsHome.class.getName(), next.getComponent().getClassName());
        // Back from GroupsHome leaves the app rather than returning to a spent Splash.
        assertTrue(splash.isFinishing());
    }
}
