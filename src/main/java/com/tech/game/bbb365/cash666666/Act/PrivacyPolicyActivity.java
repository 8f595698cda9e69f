/*
 * Shows a static policy page from a layout and lets the device choose the orientation. onClickYj
 * closes the page for whatever view calls it, with no id check.
 */
package com.tech.game.bbb365.cash666666.Act;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.game.bbb365.cash666666.R;

/**
 * 类描述 :隐私政策
 */

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yj_privacypolicy);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
    public void onClickYj(View v) {
        /* 返回 */
            finish();
    }


}
