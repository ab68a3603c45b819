/*
 * Starts the local book server first. It then builds the package's launch activity, idles the main
 * looper until that activity starts another one, and builds HomeActivity from the resulting intent
 * with setup and visible. After more idling it walks the decor view tree to print the text, draws
 * the same tree into a bitmap, and stops the server at the end.
 */
package com.teltavik.freereading;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavik.freereading.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import bookserver.BookServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Robolectric as its host (`mvn -Pstart test`): serves the book sources on this machine,
 * launches the launcher activity as a user would, follows it to HomeActivity, prints what the home screen shows
 * and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Started before any activity, so the book data is already being served when the screens
        // request it.
        BookServer server = BookServer.start(8090);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent, so the run follows whatever activity the
        // manifest declares as the launcher.
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity entrance = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = null;
        // Gives up after 500 rounds of at least 20 ms each, about ten seconds. If nothing was
        // started, next stays null and the print below throws NullPointerException.
        for (int i = 0; i < 500 && next == null; i++) {
            idle();
            next = shadowOf(entrance).getNextStartedActivity();
        }
        System.out.println("started: " + launcher.getSimpleName() + " -> " + next.getComponent().getShortClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        // One hundred more rounds give background loads time to post their results before the
        // screen is read.
        for (int i = 0; i < 100; i++) {
            idle();
        }
        View root = home.getWindow().getDecorView();
        System.out.println("home screen shows:");
        print(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
        server.stop();
    }

    /**
     * Runs every task queued on Robolectric's main looper, then sleeps so that work on other
     * threads can post results for the next round.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static void print(View v) {
        // A view that is not VISIBLE is skipped along with all of its descendants.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
