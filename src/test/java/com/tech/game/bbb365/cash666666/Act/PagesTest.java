package com.tech.game.bbb365.cash666666.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tech.game.bbb365.cash666666.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static boolean closesFromItsBackView(Class<? extends Activity> page) {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        return activity.isFinishing();
    }

    @Test
    public void aboutClosesOnlyFromTheHeaderBackIcon() {
        AboutOwnersActivity about = Robolectric.buildActivity(AboutOwnersActivity.class).setup().get();
        about.onClickYj(about.findViewById(android.R.id.content));
        assertFalse(about.isFinishing());
        about.findViewById(R.id.wdct_header_left_iv).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacyPolicyClosesFromItsBackView() {
        assertTrue(closesFromItsBackView(PrivacyPolicyActivity.class));
    }

    @Test
    public void termsCloseFromTheirBackView() {
        assertTrue(closesFromItsBackView(TermsActivity.class));
    }

    @Test
    public void shareDialogSitsAtTheBottomAndHandsOnItsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<View> clicked = new ArrayList<>();
        ShareDialog dialog = new ShareDialog(activity, new ShareDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v);
            }
        });
        dialog.show();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getAttributes().width);
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        List<View> views = Arrays.asList(dialog.findViewById(R.id.cancel),
                dialog.findViewById(R.id.shareFriend2), dialog.findViewById(R.id.shareFriend3));
        for (View view : views) {
            view.performClick();
        }
        assertEquals(views, clicked);
    }
}
