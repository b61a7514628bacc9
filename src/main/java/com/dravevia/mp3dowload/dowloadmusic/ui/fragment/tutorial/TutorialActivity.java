/*
 * Shows the tutorial layout and wires its back button through BaseActivity.setupBackButton; it has
 * no other logic.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.tutorial;

import android.os.Bundle;
import android.widget.ImageButton;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity;

/** How-to screen opened from the drawer. */
public class TutorialActivity extends BaseActivity {
    public ImageButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Must come after setContentView, or findViewById returns null.
        btnBack = findViewById(R.id.btnBack);
        BaseActivity.setupBackButton(btnBack, this);
    }
}
