package com.britevan.eyetv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The README's start command (not a test: its name keeps it out of `mvn test`):
 * `mvn -o test -Dtest=StartApp`. Inside Robolectric it creates the manifest's application, starts
 * the launcher activity, runs the main looper, prints the texts the screen shows, and follows each
 * activity the app starts next, until the app hands over to an outside activity or starts none.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int step = 1; step <= 5 && intent != null; step++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
            // as on a phone, an activity that finishes in onCreate is not started or resumed
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Activity activity = controller.get();
            System.out.println("[" + step + "] " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("    shows: " + (texts.length() == 0 ? "(nothing)" : texts));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                System.out.println("    starts: (nothing)");
                intent = null;
            } else if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("    starts: " + next.getComponent().getClassName());
                intent = next;
            } else {
                System.out.println("    starts: " + next.getAction() + " " + next.getDataString());
                intent = null;
            }
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
