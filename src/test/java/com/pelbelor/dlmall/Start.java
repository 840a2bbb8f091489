/*
 * Runs the app's first launch under Robolectric with native graphics, so drawing a screen gives
 * real pixels. run builds the launcher, accepts the consent dialog, starts by hand the activity
 * the launcher asked for and then selects each home tab; settle lets MallServer's answers land,
 * and show prints the visible texts through printTexts and saves a picture of each screen.
 */
package com.pelbelor.dlmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelor.dlmall.base.HomeActivity;
import com.pelbelor.dlmall.login.LauncherActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README "Run"): launches the app from its launcher activity as a first-time user,
 * agrees to the consent dialog, lands on the home screen and goes through its four tabs, and
 * prints and saves each screen it reaches under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {

    @Test
    public void run() throws Exception {
        // setup() takes the launcher through create, start and resume, after which the consent
        // dialog is the latest dialog.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView());
        consent.findViewById(R.id.tv_dialog_register_sure).performClick();
        // One second of looper time lets the work posted after the click run, including the
        // launcher's request for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The host starts the screen the launcher asked for: the home screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not start the requested activity itself, so it is built from the
        // captured intent; the cast fails if that activity is not HomeActivity.
        HomeActivity home = (HomeActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        QMUITabSegment tabs = home.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.selectTab(i);
            settle();
            // The file name joins the tab index with its trimmed label, so tab 2 labelled 购物车
            // gives home-tab2 购物车.png.
            show("home-tab" + i + " " + String.valueOf(tabs.getTab(i).getText()).trim(), home.getWindow().getDecorView());
        }
    }

    /** Lets the screen's requests to the backend stand-in answer. */
    private static void settle() throws InterruptedException {
        // About 1.5 seconds of real time, 100 rounds of 15 ms, for requests answering on other
        // threads, then half a second of looper time for posted delays.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Prints the visible texts of a screen and saves it as target/screens/NAME.png. */
    static void show(String name, View root) throws Exception {
        System.out.println("== screen " + name);
        printTexts(root);
        // Width and height are at least 1 because createBitmap rejects a zero size, which an
        // unmeasured view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first, so texts print in view order; a group that is hidden or off screen is skipped
     * along with all its children.
     */
    private static void printTexts(View view) {
        // Pages a pager keeps beside the current one are shown but off the screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
