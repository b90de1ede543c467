package com.raltefen.joinactivegroups.JoinGroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.joinactivegroups.ScreenTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import coo.videostatus.activegrouplinks.R;

public class GroupsListTest extends ScreenTestSupport {

    private RecyclerView openHomeList() throws InterruptedException {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        waitUntil(() -> home.findViewById(R.id.recyclerView) != null);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void homeListsFirstPageAndDragToEndAppendsNextPage() throws Exception {
        RecyclerView list = openHomeList();
        View screen = list.getRootView();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Stock Market Daily", text(list.getChildAt(0), R.id.textView));
        assertEquals("BUSINESS & FINANCE", text(list.getChildAt(0), R.id.textview1));
        assertTrue(holdsBanner(screen.findViewById(R.id.banner_container)));
        assertFalse(isShown(screen.findViewById(R.id.spin_kit)));

        dragToEnd(list);
        assertTrue(isShown(screen.findViewById(R.id.spin_kit1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Back up a little and drag to the end again while that page is pending: no second load of
        // the same page is queued.
        list.scrollBy(0, -200);
        dragToEnd(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(10, list.getAdapter().getItemCount());
        // The second request carries limit 10, so rows 11 to 20 of the server are appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        waitUntil(() -> !isShown(screen.findViewById(R.id.spin_kit1)));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Basketball Nation", text(rowAt(list, 10), R.id.textView));
    }

    @Test
    public void failedCallOrErrorStatusEndsTheLoadWithAToast() throws Exception {
        Intent sports = new Intent(RuntimeEnvironment.getApplication(), ClickOnCategories_Group.class).putExtra("category", "SPORTS");
        for (String url : new String[]{closedPortUrl(), System.getProperty("groups.api.url") + "missing/"}) {
            withApiAt(url, () -> {
                ShadowToast.reset();
                View home = Robolectric.buildActivity(GroupsHome.class).setup().get().getWindow().getDecorView();
                waitUntil(() -> !isShown(home.findViewById(R.id.spin_kit)));
                View category = Robolectric.buildActivity(ClickOnCategories_Group.class, sports).setup().get().getWindow().getDecorView();
                waitUntil(() -> !isShown(category.findViewById(R.id.spin_kit)));
                assertEquals(2, ShadowToast.shownToastCount());
                assertEquals("Error - Try Again Later", ShadowToast.getTextOfLatestToast());
            });
        }
    }

    @Test
    public void joinFallsBackFromWhatsAppToBusinessToStoreToToast() throws Exception {
        View row = openHomeList().getChildAt(0);
        Uri link = Uri.parse("https://chat.whatsapp.com/Bf1stockMarketDaily");
        Uri store = Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp");

        row.findViewById(R.id.join).performClick();
        assertNull(nextStartedActivity());
        assertEquals("WhatsApp Not Installed.", ShadowToast.getTextOfLatestToast());

        installHandler(new Intent(Intent.ACTION_VIEW, store), "com.android.browser");
        row.findViewById(R.id.join).performClick();
        assertEquals(store, nextStartedActivity().getData());

        installHandler(new Intent(Intent.ACTION_VIEW, link).setPackage("com.whatsapp.w4b"), "com.whatsapp.w4b");
        row.findViewById(R.id.join).performClick();
        assertEquals("com.whatsapp.w4b", nextStartedActivity().getPackage());

        installHandler(new Intent(Intent.ACTION_VIEW, link).setPackage("com.whatsapp"), "com.whatsapp");
        for (int id : new int[]{R.id.join, R.id.cardview, R.id.relativeLayout}) {
            row.findViewById(id).performClick();
            Intent join = nextStartedActivity();
            assertEquals("com.whatsapp", join.getPackage());
            assertEquals(link, join.getData());
        }
    }
}
