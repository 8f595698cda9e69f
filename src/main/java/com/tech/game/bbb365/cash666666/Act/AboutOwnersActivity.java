/*
 * Shows a static page from the yj_about_owners layout under a transparent status bar. The page
 * closes itself when the header's left view is clicked.
 */
package com.tech.game.bbb365.cash666666.Act;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.game.bbb365.cash666666.Bll.StatusBarUtil;
import com.tech.game.bbb365.cash666666.R;

/**
 * 类描述 :关于我们
 */

public class AboutOwnersActivity extends AppCompatActivity {
    private Context mContext;
   private StatusBarUtil statusBarUtil = new StatusBarUtil();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yj_about_owners);
        statusBarUtil.setStatusBar(this, Color.TRANSPARENT);//设置状态栏
        statusBarUtil.setStatusTextColor(false, this);

        mContext=this;
    }
    /**
     * Only a view with id wdct_header_left_iv acts; any other view passed in is ignored. Nothing
     * in this class registers the method as a listener.
     */
    public void onClickYj(View v) {
        int id = v.getId();
        if (id == R.id.wdct_header_left_iv) {
            /* 返回 */
            finish();
        }
    }
}
