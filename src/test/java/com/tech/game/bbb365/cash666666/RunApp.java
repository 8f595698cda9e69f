package com.tech.game.bbb365.cash666666;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.game.bbb365.cash666666.Bll.MyApp;
import com.tech.game.bbb365.cash666666.Model.UserInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts the app. Run as
 * {@code mvn -q test -Dtest=RunApp [-Dactivity=Act.MainActivity1] [-Duser=NAME]}.
 * -Duser stands in for the app's sign-in, which is not part of this code.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        String user = System.getProperty("user");
        if (user != null) {
            MyApp.userInfor = new UserInfor();
            MyApp.userInfor.setName(user);
        }
        String name = System.getProperty("activity", "MainActivity");
        Class<? extends Activity> page =
                Class.forName(getClass().getPackage().getName() + "." + name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(page).setup().get();
        settle();
        print(activity.getWindow().getDecorView());
    }

    /** Runs the main looper until the app's worker threads have ended and their answers are shown. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean working = true;
        while (working && System.currentTimeMillis() < end) {
            working = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                working |= thread.getName().startsWith("Thread-") && thread.isAlive();
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown()) {
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(id + ": " + ((TextView) view).getText());
        }
    }
}
