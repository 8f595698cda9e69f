/*
 * Fetches the user's invitation code into an edit field when the screen opens, and saves an edited
 * code on submit. Both requests run on worker threads and report to the handler by what code: 3
 * after a fetch, 1 or 2 after a save, and 0 on failure. userName comes from MyApp.userInfor in
 * onCreate. It stays null when no name is set, and the requests are still made.
 */
package com.tech.game.bbb365.cash666666.Act;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.game.bbb365.cash666666.Bll.HttpConn;
import com.tech.game.bbb365.cash666666.Bll.MyApp;
import com.tech.game.bbb365.cash666666.Bll.StatusBarUtil;
import com.tech.game.bbb365.cash666666.R;

import org.json.JSONObject;

/**
 * 我的邀请页面
 */
public class MyInvitationActivity extends AppCompatActivity {
	private EditText invitation;
	private HttpConn mycon=new HttpConn();
	/**
	 * myinvitation holds the fetched code, then the submitted text. The fetch thread and the
	 * submit thread both write it.
	 */
	private String userName, myinvitation;
	private Context mContext;
	private StatusBarUtil statusBarUtil = new StatusBarUtil();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invitation);
		statusBarUtil.setStatusBar(this, Color.WHITE);//设置状态栏
		statusBarUtil.setStatusTextColor(true, this);
		mContext=this;
		invitation=findViewById(R.id.txt_ivitation);
		//获取用户登录信息
		if(MyApp.userInfor!=null&&MyApp.userInfor.getName()!=null) {
			userName=MyApp.userInfor.getName();
		}
		//查询邀请码
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					JSONObject param = new JSONObject();
					param.put("userName",userName);
					String paramData = param.toString();
					String resultData=mycon.GetApi("getinvitation",paramData,mContext);//查询用户邀请码
					JSONObject resultJson = new JSONObject(resultData);
					// The resultinvitaion key must match the server response exactly. A missing
					// key throws, and the catch reports failure.
					myinvitation = resultJson.getString("resultinvitaion");
					Message message = new Message();
					message.what = 3;
					handler.sendMessage(message);
				}catch (Exception e) {
					e.printStackTrace();
					// Sending 0 makes the handler show the generic failure toast.
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	/**
	 * 1 means saved, 2 means the code is already taken, 3 fills the field with the fetched code.
	 * Any other code, such as 0, shows the generic failure toast, as does a failed request.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				mycon.midToast(mContext,"\u8bbe\u7f6e\u6210\u529f\uff01\uff01",Toast.LENGTH_LONG, Color.BLACK);
			}else if(msg.what == 2){
				mycon.midToast(mContext,"\u9080\u8bf7\u7801\u5df2\u88ab\u4f7f\u7528\uff0c\u8bf7\u91cd\u65b0\u7f16\u8f91\u60a8\u9080\u8bf7\u7801\uff01\uff01",Toast.LENGTH_LONG, Color.BLACK);
			}else if(msg.what == 3){
				invitation.setText(myinvitation);
			}else{
				mycon.midToast(mContext,"\u7f51\u7edc\u5931\u8d25\uff01\uff01",Toast.LENGTH_LONG, Color.BLACK);
			}
		}
	};
	public void clickBack(View v) {
		finish();
	}
	public void submit(View v) {

		// The trimmed text goes into the shared field before the thread reads it. An empty or
		// space-only entry stops here with a short toast and no request.
		myinvitation=invitation.getText().toString().trim();
		if(TextUtils.isEmpty(myinvitation)){
			Toast.makeText(mContext, "\u9080\u8bf7\u7801\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();

			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					JSONObject param = new JSONObject();
					param.put("userName",userName);
					param.put("invitation",myinvitation);

					String paramData = param.toString();
					String resultData=mycon.GetApi("saveinvitation",paramData,mContext);//保存邀请码
					JSONObject resultJson = new JSONObject(resultData);
					// The same key carries a status on save: 1 means saved, 2 means the code is
					// taken, and any other value maps to 0.
					String setCode = resultJson.getString("resultinvitaion");
					Message message = new Message();
					if(setCode.equals("1")){
						message.what = 1;
					}else if(setCode.equals("2")){
						message.what = 2;
					}else{
						message.what = 0;
					}
					handler.sendMessage(message);
				}catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				}
			}
		}).start();

	}

}
