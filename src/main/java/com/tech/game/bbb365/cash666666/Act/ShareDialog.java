/*
 * Builds a bottom-anchored, full-width dialog with a cancel area and two share images. Every click
 * on them is passed unchanged to the listener given to the constructor, which tells them apart by
 * view id. The layout, listeners and window settings are all applied in the constructor, so the
 * dialog is ready to show once built.
 */
package com.tech.game.bbb365.cash666666.Act;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tech.game.bbb365.cash666666.R;

/**
 * 分享弹出框定义
 */

public class ShareDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private LeaveMyDialogListener listener;
	private static final String TAG = "ShareDialog";
	private LinearLayout cancel;
	private ImageView shareFriend2,shareFriend3;
	private int layoutResID;
	private int[] listenedItem;

	public ShareDialog(Context context, LeaveMyDialogListener listener) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.listener = listener;
		init(context);
	}

	private void init(Context context) {
		//此处为引入一个布局，然后在此布局中写button
		setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_share, null));
		cancel = findViewById(R.id.cancel);
		shareFriend2 = findViewById(R.id.shareFriend2);
		shareFriend3 = findViewById(R.id.shareFriend3);

		cancel.setOnClickListener(this);
		shareFriend2.setOnClickListener(this);
		shareFriend3.setOnClickListener(this);
		
		//获得窗口对象及属性
		Window window = this.getWindow();
		// Animation and width are set on the window attributes, then written back with
		// setAttributes. Without that call the width change would not apply.
		window.setWindowAnimations(R.style.dialogstyle); // 添加动画
		WindowManager.LayoutParams lp = window.getAttributes();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The width is the screen width in pixels at construction time. It is not recomputed
		// later.
		lp.width =dm.widthPixels;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
	}

	@Override
	public void onClick(View v) {
		// A null listener from the constructor throws here on the first click.
		listener.onClick(v);
	}

	public interface LeaveMyDialogListener{
		public void onClick(View v);
	}
}
