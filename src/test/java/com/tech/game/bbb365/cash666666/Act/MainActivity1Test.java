package com.tech.game.bbb365.cash666666.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.tech.game.bbb365.cash666666.Bll.AnalysisUtils;
import com.tech.game.bbb365.cash666666.Bll.MyApp;
import com.tech.game.bbb365.cash666666.Model.CheckBean;
import com.tech.game.bbb365.cash666666.Model.UserInfor;
import com.tech.game.bbb365.cash666666.R;
import com.tech.game.bbb365.cash666666.RunApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    private final int today = LocalDate.now().getDayOfMonth();
    private final int days = LocalDate.now().lengthOfMonth();

    @Before
    public void signIn() {
        MyApp.userInfor = new UserInfor();
        MyApp.userInfor.setName("amy");
    }

    @After
    public void signOut() {
        MyApp.userInfor = null;
    }

    private MainActivity1 open() throws Exception {
        MainActivity1 page = Robolectric.buildActivity(MainActivity1.class).setup().get();
        RunApp.settle();
        return page;
    }

    private static String text(MainActivity1 page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int status(MainActivity1 page, int day) {
        GridView grid = page.findViewById(R.id.main_gridview);
        return ((CheckBean) grid.getAdapter().getItem(day - 1)).getCheck_status();
    }

    @Test
    public void showsPointsAndCalendarAndSignsIn() throws Exception {
        AppServer server = new AppServer(AppServer.PORT).start();
        try {
            MainActivity1 page = open();
            assertEquals("\u53ef\u7528\u79ef\u5206 0", text(page, R.id.tv_done));
            assertEquals("\u60a8\u5df2\u8fde\u7eed\u7b7e\u5230" + 0 + "\u5929", text(page, R.id.textView4));
            assertEquals(days, ((GridView) page.findViewById(R.id.main_gridview)).getAdapter().getCount());
            for (int day = 1; day <= days; day++) {
                assertEquals(day <= today ? 2 : 1, status(page, day));
            }
            Button button = page.findViewById(R.id.button2);
            assertEquals(Color.RED, button.getCurrentTextColor());

            button.performClick();
            RunApp.settle();
            assertEquals(3, status(page, today));
            assertEquals("\u53ef\u7528\u79ef\u5206 1", text(page, R.id.tv_done));
            assertEquals("\u60a8\u5df2\u8fde\u7eed\u7b7e\u5230" + 1 + "\u5929", text(page, R.id.textView4));
            assertEquals(Color.GRAY, button.getCurrentTextColor());
        } finally {
            server.stop();
        }
    }

    /** A server that answers only method, always with answer. */
    private static HttpServer serve(String method, String answer) throws Exception {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), AppServer.PORT), 0);
        server.createContext(AppServer.BASE + method, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void marksSignedMissedAndComingDays() throws Exception {
        LocalDate signed = LocalDate.now().minusDays(2);
        HttpServer server = serve("signInDate", "[{\"cDate\":\"" + signed + "\"}]");
        try {
            MainActivity1 page = open();
            for (int day = 1; day <= days; day++) {
                assertEquals(day > today ? 1 : day == signed.getDayOfMonth() ? 3 : 2, status(page, day));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aRefusedSignInAfterAFailedLoadLeavesThePageUnsigned() throws Exception {
        HttpServer server = serve("integralIn", "{\"succ\":\"0\",\"score\":\"1\",\"continuity\":\"1\"}");
        try {
            MainActivity1 page = open();
            Button button = page.findViewById(R.id.button2);
            button.performClick();
            RunApp.settle();
            assertFalse(AnalysisUtils.getSignStatus(page));
            assertNotEquals(Color.GRAY, button.getCurrentTextColor());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withNoUserNothingIsRequestedAndTheHeaderWorks() throws Exception {
        MyApp.userInfor = null;
        AppServer server = new AppServer(AppServer.PORT).start();
        MainActivity1 page = open();
        page.findViewById(R.id.button2).performClick();
        RunApp.settle();
        server.stop();
        assertTrue(server.seen.isEmpty());
        assertNull(((GridView) page.findViewById(R.id.main_gridview)).getAdapter());

        page.findViewById(R.id.textView2).performClick();
        AlertDialog rules = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT,
                rules.getButton(AlertDialog.BUTTON_NEUTRAL).getLayoutParams().width);
        page.findViewById(R.id.textView1).performClick();
        assertTrue(page.isFinishing());
    }
}
