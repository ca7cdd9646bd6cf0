/*
 * Shows the about-us screen. intent() starts it from any Activity, and onCreate inflates the
 * layout, makes the status bar white, and sets up the top bar's title and back action.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class AboutUsActivity extends AppCompatActivity {

    public static void intent (Activity activity) {

        activity.startActivity(new Intent(activity, AboutUsActivity.class));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_aboutus_activity);

        BarUtils.setStatusBarColor(this, Color.WHITE, true);
        JmTopBar topToolBar = findViewById(R.id.top_toolbar);
        topToolBar.setTitle(R.string.aboutus_title);
        // The top bar's left button runs the normal back handling, so it closes this screen the
        // same way the hardware back key does.
        topToolBar.setOnLeftClickListener(this::onBackPressed);

    }

}
