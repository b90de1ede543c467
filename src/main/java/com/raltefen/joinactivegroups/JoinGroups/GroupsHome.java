/*
 * Hosts the main screen. A bottom navigation bar swaps the group list, categories and add-group
 * fragments in one container, and the toolbar carries a rate button. onCreate shows the group list
 * first, starts OneSignal push notifications and then installs the navigation listener. Every tab
 * tap builds a new fragment, so no fragment state carries over between tab switches.
 */
package com.raltefen.joinactivegroups.JoinGroups;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OneSignal;
import com.raltefen.joinactivegroups.JoinGroups.fragments.AddGroupFragment;
import com.raltefen.joinactivegroups.JoinGroups.fragments.CategoriesFragment;
import com.raltefen.joinactivegroups.JoinGroups.fragments.GroupsListFragment;

import coo.videostatus.activegrouplinks.R;

public class GroupsHome extends AppCompatActivity {

    BottomNavigationView bottomNavigationView;
    /**
     * Reassigned to a new instance on every handled tab tap; never reused.
     */
    Fragment currentFragment;

    /**
     * replace removes whatever fragment is in R.id.relative. Nothing is added to the back stack,
     * so back leaves the activity instead of returning to an earlier tab.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.relative, fragment);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groups_home);

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavigationView);

        getSupportActionBar().setTitle("Groups");

        currentFragment = new GroupsListFragment();
        showFragment(currentFragment);

        // OneSignal
        OneSignal.Builder builder = OneSignal.startInit(this);
        // Notifications that arrive while the app is open are shown as regular notifications, not
        // dialogs.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        // The device is unsubscribed from pushes when the user turns notifications off.
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.group_icon_menu:
                        getSupportActionBar().setTitle("Groups");
                        currentFragment = new GroupsListFragment();
                        break;

                    case R.id.category_icon_menu:
                        getSupportActionBar().setTitle("Categories");
                        currentFragment = new CategoriesFragment();
                        break;

                    case R.id.addgroup_icon_menu:
                        getSupportActionBar().setTitle("Add Group");
                        currentFragment = new AddGroupFragment();
                        break;

                    // Unknown items are reported as handled but change neither the fragment nor
                    // the title.
                    default:
                        return true;
                }
                showFragment(currentFragment);
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rate_on_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens this package's store page in the store app. If no app handles market: links, it
        // falls back to the web store page.
        if (item.getItemId() == R.id.rate) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
        }


        // Returns true for every item, so the superclass handler is never called.
        return true;
    }
}
