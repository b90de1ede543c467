package com.raltefen.joinactivegroups.JoinGroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltefen.joinactivegroups.JoinGroups.fragments.AddGroupFragment;
import com.raltefen.joinactivegroups.JoinGroups.fragments.CategoriesFragment;
import com.raltefen.joinactivegroups.JoinGroups.fragments.GroupsListFragment;
import com.raltefen.joinactivegroups.ScreenTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import coo.videostatus.activegrouplinks.R;

public class GroupsHomeTest extends ScreenTestSupport {

    private static void assertScreen(GroupsHome home, String title, Class<?> fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, home.getSupportActionBar().getTitle());
        assertTrue(fragment.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.relative)));
    }

    @Test
    public void bottomBarSwitchesTabsAndTitles() {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        assertScreen(home, "Groups", GroupsListFragment.class);
        BottomNavigationView bar = home.findViewById(R.id.bottomNavigationView);
        bar.setSelectedItemId(R.id.category_icon_menu);
        assertScreen(home, "Categories", CategoriesFragment.class);
        bar.setSelectedItemId(R.id.addgroup_icon_menu);
        assertScreen(home, "Add Group", AddGroupFragment.class);
        bar.setSelectedItemId(R.id.group_icon_menu);
        assertScreen(home, "Groups", GroupsListFragment.class);
    }

    @Test
    public void rateOpensMarketElseStoreUrl() {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        Uri market = Uri.parse("market://details?id=coo.videostatus.activegrouplinks");
        Uri store = Uri.parse("http://play.google.com/store/apps/details?id=coo.videostatus.activegrouplinks");

        installHandler(new Intent(Intent.ACTION_VIEW, store), "com.android.browser");
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals(store, nextStartedActivity().getData());

        installHandler(new Intent(Intent.ACTION_VIEW, market), "com.android.vending");
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals(market, nextStartedActivity().getData());
    }
}
