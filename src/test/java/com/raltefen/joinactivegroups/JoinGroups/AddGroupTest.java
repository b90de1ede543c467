package com.raltefen.joinactivegroups.JoinGroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltefen.joinactivegroups.ScreenTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import coo.videostatus.activegrouplinks.R;

public class AddGroupTest extends ScreenTestSupport {
    private GroupsHome home;
    private EditText name, link;
    private View add;

    @Before
    public void openAddGroupTab() {
        home = Robolectric.buildActivity(GroupsHome.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.addgroup_icon_menu);
        shadowOf(Looper.getMainLooper()).idle();
        name = home.findViewById(R.id.edittext_groupname);
        link = home.findViewById(R.id.edittext_grouplink);
        add = home.findViewById(R.id.add_groups);
    }

    private void submit(String groupName, String groupLink) throws InterruptedException {
        ShadowToast.reset();
        name.setText(groupName);
        link.setText(groupLink);
        add.performClick();
        waitUntil(() -> isShown(add));
    }

    @Test
    public void addedGroupIsStoredUnderChosenCategoryAndFormClears() throws Exception {
        assertTrue(holdsBanner(home.findViewById(R.id.banner_container)));
        Spinner category = home.findViewById(R.id.spinner);
        category.setSelection(16);
        shadowOf(Looper.getMainLooper()).idle();

        submit(" Weekend Hikers ", "https://chat.whatsapp.com/Hk1weekendHikers");
        assertEquals("Group Added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());
        assertEquals("", link.getText().toString());
        assertEquals(0, category.getSelectedItemPosition());
        assertFalse(isShown(home.findViewById(R.id.spin_kit)));

        Intent travels = new Intent(home, ClickOnCategories_Group.class).putExtra("category", "PLACES & TRAVELS");
        ClickOnCategories_Group screen = Robolectric.buildActivity(ClickOnCategories_Group.class, travels).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals("Weekend Hikers", text(list.getChildAt(0), R.id.textView));
    }

    @Test
    public void blankNameOrNonInviteLinkSetsFieldErrorAndSendsNothing() {
        name.setText("  ");
        link.setText("https://chat.whatsapp.com/Ok1validLink");
        add.performClick();
        assertEquals("Please Enter Correct Group Name", String.valueOf(name.getError()));
        assertNull(link.getError());

        name.setText("Chess Club");
        for (String wrong : new String[]{"", "http://chat.whatsapp.com/Ok1validLink", "https://example.com/Ok1validLink"}) {
            link.setError(null);
            link.setText(wrong);
            add.performClick();
            assertEquals("Please Enter Correct Group Link", String.valueOf(link.getError()));
        }
        assertTrue(isShown(add));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedNameAndFailedCallGiveTheirToastsAndReopenTheForm() throws Exception {
        submit("Sexy Chat", "https://chat.whatsapp.com/Ad1refused");
        assertEquals("Adult Group Not allowed - Type Another Name", ShadowToast.getTextOfLatestToast());
        assertEquals("Sexy Chat", name.getText().toString());

        // A failed call and an error status both end the request with the form open for a retry.
        withApiAt(closedPortUrl(), () -> {
            submit("Chess Club", "https://chat.whatsapp.com/Ch1chessClub");
            assertEquals("Error - Try Again Later", ShadowToast.getTextOfLatestToast());
        });
        withApiAt(System.getProperty("groups.api.url") + "missing/",
                () -> submit("Chess Club", "https://chat.whatsapp.com/Ch1chessClub"));
        assertFalse(isShown(home.findViewById(R.id.spin_kit)));
    }
}
