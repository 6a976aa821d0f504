/*
 * Member rewards screen: it inflates its layout into the menu drawer's fragment container and
 * fills a fixed title and a welcome line built from the first name in default shared preferences.
 */
package com.android.sears.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.dordavia.android.R;

public class MemberRewardsAcitivity extends MenuDrawerActivity {

    /* Views for the Membership Activity */
    TextViewOpenSansRegular title;
    TextViewOpenSansRegular welcomeMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentView = (FrameLayout) findViewById(R.id.container_fragment);
        // The title and welcome views looked up below exist only after this inflate places the
        // rewards layout into the container.
        getLayoutInflater().inflate(R.layout.member_rewards_layout, contentView);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing first name defaults to empty, which gives "Welcome Back " with a trailing
        // space.
        String FirstName = preferences.getString("FIRST_NAME", "");
        String SywrId = preferences.getString("SYWR_NUMBER", "");
        String SywrPin = preferences.getString("pin", "");
        String SywrMember = preferences.getString("membersincedate", "");
        Intent i = getIntent();

        // Find views for layout
        LinearLayout membershipLayout = (LinearLayout) findViewById(R.id.member_rewards_layout);
        title = (TextViewOpenSansRegular) findViewById(R.id.shopyour_way_title);
        title.setText("Shop Your Way Membership");
        welcomeMessage = (TextViewOpenSansRegular) findViewById(R.id.welcomemessage);
        welcomeMessage.setText("Welcome Back " + FirstName);
    }
}
