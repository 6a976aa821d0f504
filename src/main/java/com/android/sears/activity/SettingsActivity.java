package com.android.sears.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The developer settings screen of the drawer's Settings entry: picking an environment returns it
 * as the "env" extra, which MenuDrawerActivity hands to AppConfigManager.switchEnv.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * The tiers that AppConfigManager.switchEnv knows.
     */
    static final String[] ENVIRONMENTS = {"prod", "beta", "alpha", "qa1", "qa2", "qa3",
            "stag1", "stag2", "stag3", "stag4", "dev1", "dev2", "dev3", "dev4", "dev5", "dev6", "dev7"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView environments = new ListView(this);
        environments.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ENVIRONMENTS));
        environments.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            result.putExtra("env", ENVIRONMENTS[position]);
            setResult(RESULT_OK, result);
            finish();
        });
        setContentView(environments);
    }
}
