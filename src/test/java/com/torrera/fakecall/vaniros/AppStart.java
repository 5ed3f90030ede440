/*
 * Walks the app screen by screen: each pass builds the activity from the last started intent, runs
 * the main looper a second and saves the window and any showing dialog. It then waits for a new
 * start and stops when none comes.
 */
package com.torrera.fakecall.vaniros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start here: runs the launcher activity from the manifest as a phone would, follows
 * each screen that it starts, and writes a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    /**
     * The w411dp-h891dp-xxhdpi qualifiers give density 3, so a full-window PNG is about 1233 by
     * 2673 pixels.
     */
    @Test
    public void start() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        new File("target/screens").mkdirs();
        for (int screen = 1; intent != null; screen++) {
            // The started intent's component names the next class; asSubclass throws if it is not
            // an Activity.
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(next, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(activity.getWindow().getDecorView(), screen + "-" + next.getSimpleName());
            // Only the latest dialog is checked, and only if still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), screen + "-" + next.getSimpleName() + "-dialog");
            }
            intent = null;
            // 200 polls of 100 ms give 20 seconds of real time for background work to start the
            // next screen; getNextStartedActivity also removes the intent it returns.
            for (int wait = 0; wait < 200 && intent == null; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void save(View view, String name) throws Exception {
        // createBitmap throws when the view has zero width or height, so the view must be laid
        // out; PNG is lossless, so the quality 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
