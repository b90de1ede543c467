package com.raltefen.joinactivegroups.JoinGroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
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
        grid.scrollToPosition(13);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(13) != null);
        ViewGroup cell = (ViewGroup) grid.findViewHolderForAdapterPosition(13).itemView;
        assertEquals("SPORTS", ((TextView) cell.findViewById(R.id.textView)).getText().toString());

        cell.findViewById(R.id.relative).performClick();
        Intent opened = nextStartedActivity();
        assertEquals(ClickOnCategories_Group.class.getName(), opened.getComponent().getClassName());
        assertEquals("SPORTS", opened.getStringExtra("category"));

        ClickOnCategories_Group screen = Robolectric.buildActivity(ClickOnCategories_Group.class, opened).setup().get();
        assertEquals("SPORTS", screen.getSupportActionBar().getTitle());
        assertTrue(((ViewGroup) screen.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) screen.findViewById(R.id.banner_container1)).getChildAt(0) instanceof AdView);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Cricket Fans", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());

        dragToEnd(list);
        assertTrue(isShown(screen.findViewById(R.id.spin_kit1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitUntil(() -> list.findViewHolderForAdapterPosition(11) != null);
        assertEquals("Table Tennis Pros", ((TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.textView)).getText().toString());

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
