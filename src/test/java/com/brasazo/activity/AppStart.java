/*
 * Launches the app's launcher activity under Robolectric while the StandInServer listens on port
 * 8765. It then prints the application and screen class names and every TextView in the window.
 */
package com.brasazo.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.real.rewards.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README: the start command): the stand-in server on this machine, then the app
 * under Robolectric, its host here, opened through the manifest's launcher. Prints the screen.
 * Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(8765).start();
        try {
            Application application = RuntimeEnvironment.getApplication();
            // The launch intent comes from the package manager for the app's own package, so the
            // screen is whatever the manifest marks as launcher. Its class is loaded by name and
            // must be an Activity.
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // the window holds the full first screen.
            Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
            System.out.println(application.getClass().getSimpleName() + " started; screen " + screen.getSimpleName() + ":");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            // Stopping in finally frees port 8765 even when the launch throws.
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // Buttons and EditTexts are TextViews too, so they print with their labels. The hint part
        // is added only when a hint is set.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
                    + (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed on unchanged, so nesting does not show in the output.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
