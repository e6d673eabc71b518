package com.sylaza.vietmobi.music.library.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylaza.vietmobi.music.R;

/**
 * The privacy policy text, opened from drawer item 4; the back arrow closes it.
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        findViewById(R.id.policy_back).setOnClickListener(v -> finish());
    }
}
