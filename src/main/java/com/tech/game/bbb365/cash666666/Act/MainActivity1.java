/*
 * Shows a monthly sign-in calendar with the user's points and streak, and lets the user sign in
 * for today. onCreate starts two worker threads, one for points and one for the dates already
 * signed. Each thread leaves its results in fields and sends a what code to the main-thread
 * handler, which updates the views. The calendar thread builds checkBeanList and the adapter that
 * a later sign-in edits in place. Both loads run only when MyApp.userInfor has a name; without one
 * the grid stays empty and the button sends nothing. A signed-today flag is kept through
 * AnalysisUtils: the worker threads set it, and onCreate reads it and clears it.
 */
package com.tech.game.bbb365.cash666666.Act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tech.game.bbb365.cash666666.Bll.AnalysisUtils;
import com.tech.game.bbb365.cash666666.Bll.HttpConn;
import com.tech.game.bbb365.cash666666.Bll.MyApp;
import com.tech.game.bbb365.cash666666.Bll.StatusBarUtil;
import com.tech.game.bbb365.cash666666.Bll.yj_creditAdapter;
import com.tech.game.bbb365.cash666666.Model.CheckBean;
import com.tech.game.bbb365.cash666666.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity1 extends AppCompatActivity {

    /**
     * The handler's what codes: points loaded, calendar loaded with today already signed, a sign-in
     * accepted, and calendar loaded with today not yet signed.
     */
    private static final int CREDIT_LOADED = 0;
    private static final int CALENDAR_SIGNED = 1;
    private static final int SIGN_IN_DONE = 2;
    private static final int CALENDAR_UNSIGNED = 3;
    /**
     * Holds today's day of month as two characters, e.g. 05. It is compared as text with the
     * server's day strings and parsed to an int when matching calendar cells.
     */
    private String date;
    private HttpConn mycon = new HttpConn();
    private GridView mGridview;
    private Button signButton;
    private yj_creditAdapter mAdapter;
    /**
     * Holds one bean per day of the current month. Status 1 is a day after today, 2 is today or an
     * earlier day with no sign-in, and 3 is a signed day.
     */
    private List<CheckBean> checkBeanList;
    private String status;
    /**
     * creditCount and continuity are written on worker threads and read only by the handler after
     * the message that follows those writes.
     */
    private String creditCount;
    private String continuity;
    private Context mContext;
    private TextView creditText;
    private ColorStateList colorStateList;
    private boolean signStatus;
    private Button button2;
    private TextView textview3,textView4;
    private StatusBarUtil statusBarUtil = new StatusBarUtil();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yj_getcredit);
        statusBarUtil.setStatusBar(this, Color.TRANSPARENT);//设置状态栏
        statusBarUtil.setStatusTextColor(false, this);

        mContext=this;
        Calendar cd = Calendar.getInstance(Locale.CHINA);
        // The number of days in the current month (28 to 31), which sets how many cells the
        // calendar gets.
        int day = cd.getActualMaximum(Calendar.DATE);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        date = sdf.format(new Date(System.currentTimeMillis()));
        // Keeps only the characters from index 8 of yyyy-MM-dd, so a day such as 05 stays two
        // digits here.
        date = date.substring(8);
        signButton=findViewById(R.id.button2);
        creditText=findViewById(R.id.tv_done);
        textview3=findViewById(R.id.textView3);
        textView4=findViewById(R.id.textView4);
        mGridview = findViewById(R.id.main_gridview);
        if(MyApp.userInfor!=null&&MyApp.userInfor.getName()!=null) {
            String userName = MyApp.userInfor.getName();
            initCredit(userName);
            initDate(day, date, userName);
            //判断当天是否签到，已签到status为true,或未签到
            if(AnalysisUtils.getSignStatus(mContext)){
                signButton.setTextColor(Color.GRAY);
                signButton.setBackground(getResources().getDrawable(R.drawable.button_color));
                // The flag is read while the initDate thread started just above may already be
                // setting it, then cleared. The grey style can therefore also arrive later through
                // the CALENDAR_SIGNED message.
                AnalysisUtils.cleanSignStatus(mContext);
            }
        }
        // Each click sends a new sign-in request whenever a name is known. The button's grey style
        // does not stop repeat requests.
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApp.userInfor!=null&&MyApp.userInfor.getName()!=null) {
                    sign(MyApp.userInfor.getName());
                }
            }
        });

    }

    /**
     * Submits today's sign-in. On success ("1") today's cell becomes status 3 and a new adapter is
     * built, the flag is stored and SIGN_IN_DONE is sent. Otherwise, and on any exception, which is
     * only printed, no message is sent and the UI stays as it was.
     */
    private void sign(final String userName) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject param = new JSONObject();
                    param.put("name",userName);
                    param.put("rMethod","\u7b7e\u5230");
                    String paramData = param.toString();
                    String resultData=mycon.GetApi("integralIn",paramData,mContext);//提交签到
                    // A missing score, continuity or succ key makes getString throw. The catch
                    // then ends the run without changing fields shown later or sending a message.
                    JSONObject resultJson = new JSONObject(resultData);
                    creditCount = resultJson.getString("score");
                    continuity = resultJson.getString("continuity");
                    status = resultJson.getString("succ");
                    if(status.equals("1")){
                        // Marks today's cell by comparing each bean's day with today's parsed day,
                        // so 05 matches day 5. If the calendar has not loaded yet, the list is
                        // empty or partly filled and today's cell may not change.
                        for(int i = 0; i < checkBeanList.size(); i++){
                           if(checkBeanList.get(i).getDay() == Integer.parseInt(date)){
                               checkBeanList.get(i).setCheck_status(3);
                           }
                        }
                        // The new adapter wraps the same list. The handler installs it on the grid
                        // when SIGN_IN_DONE arrives.
                        mAdapter = new yj_creditAdapter(MainActivity1.this);
                        mAdapter.setListData(checkBeanList);
                        Message message = new Message();
                        message.what = SIGN_IN_DONE;
                        AnalysisUtils.setSignStatus(mContext,true);
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        //发起异步请求
        }).start();
    }

    /**
     * Loads points and consecutive days. An empty value is shown as "0". A missing key throws, so
     * CREDIT_LOADED is never sent.
     */
    private void initCredit(final String userName) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject param = new JSONObject();
                    param.put("name",userName);
                    String paramData = param.toString();
                    String resultData=mycon.GetApi("getIntegral",paramData,mContext);//获取积分
                    JSONObject resultJson = new JSONObject(resultData);
                    if(!"".equals(resultJson.getString("score"))){
                        creditCount = resultJson.getString("score");
                    } else {
                        creditCount = "0";
                    }
                    if(!"".equals(resultJson.getString("continuity"))){
                        continuity = resultJson.getString("continuity");
                    } else {
                        continuity = "0";
                    }
                    Message message = new Message();
                    message.what = CREDIT_LOADED;
                    handler.sendMessage(message);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        //发起异步请求
        }).start();
    }

    /**
     * Holds the day part (from index 8) of each date the server reports as signed, e.g. 03.
     */
    private List<String> signList;
    private void initDate(final int day, final String date, final String userName) {

        mGridview = findViewById(R.id.main_gridview);
        // Both lists are replaced on the UI thread before the worker starts. Until the worker
        // finishes, sign() may see checkBeanList empty or partly filled.
        checkBeanList = new ArrayList<>();
        signList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject param = new JSONObject();
                    param.put("name",userName);
                    String paramData = param.toString();
                    String resultData=mycon.GetApi("signInDate",paramData,mContext);//获得签到的时间
                    JSONArray resultJson = new JSONArray(resultData);
                    for (int i = 0; i < resultJson.length(); i++) {
                        String cDate = resultJson.getJSONObject(i).getString("cDate");
                        // Either branch adds cDate from index 8. An empty or shorter cDate throws
                        // inside substring and ends the whole load without a message.
                        if(!cDate.equals("") && cDate.substring(8,9).equals("0")){
                            signList.add(cDate.substring(8));
                        } else {
                            signList.add(cDate.substring(8));
                        }
                    }
                    // Today counts as signed only when a server day string equals date exactly as
                    // text, e.g. 05 and 05.
                    if(signList.contains(date)){
                        AnalysisUtils.setSignStatus(mContext,true);
                    }


                    // Builds one bean per day from 1 to day. With day 30 and today 12, days 1 to
                    // 12 get status 2 or 3 and days 13 to 30 get status 1.
                    for(int i = 1;i<day+1;i++){
                        CheckBean bean = new CheckBean();
                        if(i<=Integer.parseInt(date))//判断是已签到还是漏签到
                        {
                            if(signList.size()>0) {
                                // Stops at the first signed day equal to i and sets status 3. If
                                // none matches, the else branch leaves status 2. Only the day
                                // number is compared, so a returned date from any month with the
                                // same day marks this cell.
                                for (int j = 0; j < signList.size(); j++) {
                                    if( Integer.parseInt(signList.get(j)) == i){//签到天数和日期相对应
                                        bean.setDay(i);
                                        bean.setCheck_status(3);
                                        break;
                                    } else {//此日期未签到进入下一个日期判断；
                                        bean.setDay(i);
                                        bean.setCheck_status(2);
                                    }
                                }
                            } else {//从未签到过默认都未签到
                                bean.setDay(i);
                                bean.setCheck_status(2);
                            }
                        }else{//没有达到的日期直接未签到
                            bean.setDay(i);
                            bean.setCheck_status(1);
                        }
                        checkBeanList.add(bean);
                    }
                    mAdapter = new yj_creditAdapter(MainActivity1.this);
                    mAdapter.setListData(checkBeanList);
                    Message message = new Message();
                    // The message is chosen from the stored flag, not from signList. A flag set
                    // above, or one left from a sign-in, both lead to CALENDAR_SIGNED.
                    if(AnalysisUtils.getSignStatus(mContext)){
                        message.what = CALENDAR_SIGNED;
                    } else {
                        message.what = CALENDAR_UNSIGNED;
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        //发起异步请求
        }).start();

    }

    /**
     * A Handler built without a Looper binds to the creating thread's looper, here the main
     * thread. It applies the values the worker threads stored in fields.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Shows points and streak inside fixed text. The values are the server strings, or 0
            // where initCredit found an empty value.
            if (msg.what == CREDIT_LOADED) {
                creditText.setText("\u53ef\u7528\u79ef\u5206 " + creditCount);
                    textView4.setText("\u60a8\u5df2\u8fde\u7eed\u7b7e\u5230" + continuity + "\u5929");
            }
            // Installs the adapter built by initDate and styles the button with red text and
            // button_color2.
            if(msg.what == CALENDAR_UNSIGNED){
                mGridview.setAdapter(mAdapter);
                signButton.setTextColor(Color.RED);
                signButton.setBackground(getResources().getDrawable(R.drawable.button_color2));
            }
            if(msg.what == CALENDAR_SIGNED){
                mGridview.setAdapter(mAdapter);
                //设置签到样式
                signButton.setTextColor(Color.GRAY);
                signButton.setBackground(getResources().getDrawable(R.drawable.button_color));
            }
            // Installs the adapter rebuilt by sign(). creditCount and continuity now hold the
            // values from the sign-in response.
            if (msg.what == SIGN_IN_DONE) {
                mAdapter.notifyDataSetChanged();
                creditText.setText("\u53ef\u7528\u79ef\u5206 " + creditCount);
                textView4.setText("\u60a8\u5df2\u8fde\u7eed\u7b7e\u5230" + continuity + "\u5929"); //修改ui界面
                mGridview.setAdapter(mAdapter);
                signButton.setTextColor(Color.GRAY);
                signButton.setBackground(getResources().getDrawable(R.drawable.button_color));
            }

        }
    };

    /**
     * textView1 closes the screen. textView2 opens a rules dialog with a centered custom title.
     */
    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.textView1){
            finish();
        }
        if(id == R.id.textView2){
            AlertDialog.Builder dialog=new AlertDialog.Builder(this);
            // 添加标题
            TextView view = new TextView(this);
            view.setText("\u7b7e\u5230\u89c4\u5219");
            view.setPadding(0, 25, 0, 0);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(18);
            view.setTextColor(Color.BLACK);
            dialog.setCustomTitle(view);
            dialog.setMessage("1.\u8fde\u7eed\u7b7e\u5230\u53ef\u83b7\u5f97\u7b7e\u5230\u60ca\u559c\n2.\u5982\u679c\u7b7e\u5230\u4e2d\u65ad\uff0c\u5219\u91cd\u65b0\u5f00\u59cb\u8ba1\u7b97\u5929\u6570");
            // The listener body is empty, so a click only dismisses the dialog.
            dialog.setNeutralButton("\u6211\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog ad=dialog.create();
            ad.show();

            // getButton returns the button only after show(), so this layout change has to follow
            // it. The cast assumes the button's parent lays out with LinearLayout params.
            Button neutralButton = ad.getButton(AlertDialog.BUTTON_NEUTRAL);
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) neutralButton.getLayoutParams();
            params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity= Gravity.CENTER;
            neutralButton.setLayoutParams(params);

        }

    }

}
