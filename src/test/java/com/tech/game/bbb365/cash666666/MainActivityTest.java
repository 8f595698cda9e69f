package com.tech.game.bbb365.cash666666;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void checksInWithTheServerAtApiUrl() throws Exception {
        AppServer server = new AppServer(AppServer.PORT).start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            RunApp.settle();
            assertTrue(server.seen.contains("GET " + AppServer.BASE));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withNoServerTheScreenStaysAsItWas() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RunApp.settle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
