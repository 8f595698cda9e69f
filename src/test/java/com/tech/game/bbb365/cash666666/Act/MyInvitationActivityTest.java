package com.tech.game.bbb365.cash666666.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.game.bbb365.cash666666.Bll.MyApp;
import com.tech.game.bbb365.cash666666.Model.UserInfor;
import com.tech.game.bbb365.cash666666.R;
import com.tech.game.bbb365.cash666666.RunApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MyInvitationActivityTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = new AppServer(AppServer.PORT).start();
        MyApp.userInfor = new UserInfor();
        MyApp.userInfor.setName("amy");
    }

    @After
    public void stop() {
        server.stop();
        MyApp.userInfor = null;
    }

    private static EditText openField() throws Exception {
        MyInvitationActivity page = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        RunApp.settle();
        return page.findViewById(R.id.txt_ivitation);
    }

    /** Opens the page, submits code and gives the toast's text. */
    private static String submit(String code) throws Exception {
        EditText field = openField();
        field.setText(code);
        ((ViewGroup) field.getParent()).getChildAt(2).performClick();
        RunApp.settle();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        return toast == null ? ShadowToast.getTextOfLatestToast().toString() : toast.getText().toString();
    }

    @Test
    public void savesAndShowsTheCode() throws Exception {
        assertEquals("\u8bbe\u7f6e\u6210\u529f\uff01\uff01", submit(" A1 "));
        assertEquals("A1", openField().getText().toString());
    }

    @Test
    public void refusesBlankTakenAndFailedCodes() throws Exception {
        assertEquals("\u9080\u8bf7\u7801\u4e0d\u80fd\u4e3a\u7a7a", submit("  "));
        assertTrue(server.seen.stream().noneMatch(request -> request.endsWith("saveinvitation")));

        MyApp.userInfor.setName("bob");
        submit("B1");
        MyApp.userInfor.setName("amy");
        assertEquals("\u9080\u8bf7\u7801\u5df2\u88ab\u4f7f\u7528\uff0c\u8bf7\u91cd\u65b0\u7f16\u8f91\u60a8\u9080\u8bf7\u7801\uff01\uff01", submit("B1"));

        MyApp.userInfor = null;
        assertEquals("\u7f51\u7edc\u5931\u8d25\uff01\uff01", submit("C1"));
    }
}
