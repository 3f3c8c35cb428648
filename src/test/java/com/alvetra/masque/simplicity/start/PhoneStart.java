/*
 * Finds the package's only ACTION_MAIN and CATEGORY_LAUNCHER activity through the package manager
 * and builds it through its whole lifecycle with the launch intent. If that activity finishes at
 * once after starting another, the started one is built instead. After the looper runs, the test
 * walks the window's view tree to print texts and renders the decor view into a bitmap for
 * Screens.
 */
package com.alvetra.masque.simplicity.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetra.masque.simplicity.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/**
 * Starts the phone app as Android does: the App, then the launcher activity, and the screen that
 * one opens. Prints the screen's visible texts and writes it to target/screens/phone.png. With
 * -Dsimplicity.run=later, onboarding was already finished on an earlier run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        // The preference is written before any activity is built, so the launcher activity sees it
        // on its first read.
        if ("later".equals(System.getProperty("simplicity.run"))) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putInt("onboardingVersion", 1).commit();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if the package has no launcher activity, it throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // An explicit component, as the system sets it, so the activity receives the same intent
        // it would on a device.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A redirect is followed only when the first activity is finishing, and only one level
        // deep.
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        idle();

        System.out.println("Screen shown: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        View screen = activity.getWindow().getDecorView();
        // setup has laid out the decor view, so its size is the configured screen in pixels: 360
        // by 640 dp at xhdpi (2x) gives 720 by 1280.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        Screens.save(picture, "phone");
    }

    private static void printTexts(View view) {
        // Texts that are hidden or empty are skipped. Children are visited depth first in order,
        // so texts print in tree order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
