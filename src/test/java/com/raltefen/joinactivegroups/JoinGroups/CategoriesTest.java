package com.raltefen.joinactivegroups.JoinGroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltefen.joinactivegroups.ScreenTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import coo.videostatus.activegrouplinks.R;

public class CategoriesTest extends ScreenTestSupport {

    @Test
    public void tappedCategoryOpensItsGroupsPagedWithUpArrowBack() throws Exception {
        GroupsHome home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.category_icon_menu);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View cell = rowAt(grid, 13);
        assertEquals("SPORTS", text(cell, R.id.textView));

        cell.findViewById(R.id.relative).performClick();
        Intent opened = nextStartedActivity();
        assertEquals(ClickOnCategories_Group.class.getName(), opened.getComponent().getClassName());
        assertEquals("SPORTS", opened.getStringExtra("category"));

        ClickOnCategories_Group screen = Robolectric.buildActivity(ClickOnCategories_Group.class, opened).setup().get();
        assertEquals("SPORTS", screen.getSupportActionBar().getTitle());
        assertTrue(holdsBanner(screen.findViewById(R.id.banner_container)));
        assertTrue(holdsBanner(screen.findViewById(R.id.banner_container1)));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Cricket Fans", text(list.getChildAt(0), R.id.textView));

        dragToEnd(list);
        assertTrue(isShown(screen.findViewById(R.id.spin_kit1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("Table Tennis Pros", text(rowAt(list, 11), R.id.textView));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
