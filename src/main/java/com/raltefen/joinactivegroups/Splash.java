/*
 * Shows the splash layout for three seconds, then opens GroupsHome and closes itself.
 */
package com.raltefen.joinactivegroups;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;

import coo.videostatus.activegrouplinks.R;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        /* Hide Action Bar into SplashScreen*/
        getSupportActionBar().hide();

        /* Set Timer For SplashScreen*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish() removes the splash from the back stack, so pressing back in GroupsHome
                // leaves the app instead of returning here.
                startActivity(new Intent(Splash.this , GroupsHome.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        }, 3000);

    }
}
