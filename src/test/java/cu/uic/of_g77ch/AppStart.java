/*
 * Runs MainActivity inside Robolectric as a standalone program. main feeds Screen to JUnit. show
 * starts SummitServer, launches the activity, optionally opens a drawer item and lets background
 * replies settle. It then reports the title, the visible texts and any open dialog before saving a
 * screenshot. The server is stopped whatever happens.
 */
package cu.uic.of_g77ch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.SummitServer;

/**
 * The start: Robolectric is the app's host here, and its sandbox needs a JUnit runner, so main()
 * hands it the Screen class. With the summit server stand-in running, it launches MainActivity,
 * opens the drawer item named by -Dscreen (the Inicio screen by default), prints what is shown and
 * writes target/screenshots/main_activity.png. The phone is set to Spanish, the app's language.
 */
public class AppStart {
    /**
     * The exit code is 0 only when every test passed; each failure's stack trace goes to stderr
     * first.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * es selects Spanish resources, and w411dp-h891dp at xxhdpi's 3x scale gives a 1233 by 2673
     * pixel display. NATIVE graphics lets draw render real pixels for the screenshot.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "es-w411dp-h891dp-xxhdpi")
    public static class Screen {
        @Test
        public void show() throws Exception {
            SummitServer server = new SummitServer(SummitServer.defaultDataDir()).start();
            try {
                // setup() runs create, start and resume and makes the activity visible, so its
                // views are measured and laid out before anything is read.
                MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
                String screen = System.getProperty("screen", "");
                if (!screen.isEmpty() && !screen.equals("nav_menu_inicio")) {
                    NavigationView navView = activity.findViewById(R.id.nav_view);
                    // The property holds a menu id's resource name, resolved at run time; an
                    // unknown name resolves to 0, which matches no menu item.
                    navView.getMenu().performIdentifierAction(
                            activity.getResources().getIdentifier(screen, "id", activity.getPackageName()), 0);
                }
                // The version check and the speakers' call answer on other threads.
                for (int i = 0; i < 40; i++) {
                    // The main looper runs posted work only when idled. Forty rounds 50 ms apart
                    // give about two seconds for replies from other threads to be posted and
                    // handled.
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                System.out.println("Title: " + activity.getSupportActionBar().getTitle());
                View root = activity.getWindow().getDecorView();
                printTexts(root);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("Dialog:");
                    printTexts(dialog.getWindow().getDecorView());
                }
                // The size comes from the laid-out decor view; a zero width or height would make
                // createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File out = new File("target/screenshots/main_activity.png");
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // PNG is lossless, so the quality value 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                System.out.println("Screenshot: " + out.getAbsolutePath());
            } finally {
                server.stop();
            }
        }

        /**
         * Prints visible, non-empty TextViews depth first in child order. Returning on a hidden
         * view skips its whole branch, since nothing under it is shown either.
         */
        static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
