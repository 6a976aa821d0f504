package com.android.sears.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's entry activities (SearsMainActivity): a plain AppCompat screen that hands on to
 * MenuDrawerActivity.
 */
public class StartupActivity extends AppCompatActivity {
}
