/*
 * Displays the user agreement layout with no behaviour of its own.
 */
package com.torvitec.player.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvitec.player.R;

public class UserProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
    }
}
