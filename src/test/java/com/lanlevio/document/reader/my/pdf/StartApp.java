package com.lanlevio.document.reader.my.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** Not a test (surefire's default includes skip it): starts the launcher, follows each activity it opens
 *  (tapping on where a screen waits for the user), prints every screen's class and visible texts and saves
 *  it as target/screens/NN-Class.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)            // real drawing; LEGACY gives blank bitmaps
@Config(qualifiers = "w360dp-h640dp-xxhdpi")       // 1080 x 1920 px
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's shared storage, with one document on it
        ShadowEnvironment.addExternalDir("emulated0");
        File documents = new File(android.os.Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        java.nio.file.Files.write(new File(documents, "notes.txt").toPath(), "Hello".getBytes());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens"); dir.mkdirs();
        int shot = 0;
        for (int n = 1; intent != null && n <= 20; n++) {
            ComponentName c = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
            Class<? extends Activity> type = Class.forName(c.getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();   // lets timers and background loads run (and open the next screen)
            List<String> seen = show(activity, dir, ++shot, "screen " + n);
            intent = nextInApp(app);
            // A screen that waits for the user: tap its last visible clickable control, as a person going on would.
            for (int tap = 0; intent == null && tap < 4; tap++) {
                View control = lastClickable(activity.getWindow().getDecorView());
                if (control == null) break;
                System.out.println("  tap " + activity.getResources().getResourceEntryName(control.getId()));
                control.performClick();
                settle();
                intent = nextInApp(app);
                if (intent != null) break;
                List<String> now = show(activity, dir, ++shot, "  after the tap");
                if (now.equals(seen)) break;   // the tap changed nothing on the screen
                seen = now;
            }
        }
    }

    /** Five seconds of the app's clock, with real time between the steps for work on other threads. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    private static Intent nextInApp(Application app) {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            ComponentName c = i.getComponent() != null ? i.getComponent() : i.resolveActivity(app.getPackageManager());
            if (c != null && c.getPackageName().equals(app.getPackageName())) return i;
            System.out.println("  leaves the app: " + i);
        }
        return null;
    }

    private static View lastClickable(View v) {
        if (!v.isShown()) return null;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = lastClickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return v.isClickable() && v.getId() != View.NO_ID ? v : null;
    }

    private static List<String> show(Activity activity, File dir, int shot, String label) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, String.format("%02d-%s.png", shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        List<String> texts = new ArrayList<>(); collectTexts(root, texts);
        System.out.println(label + ": " + activity.getClass().getName() + " " + texts + " -> " + png);
        return texts;
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }
}
