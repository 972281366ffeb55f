/*
 * Robolectric tests of MainActivity's main screen: the start destination, the storage permission
 * prompt, drawer navigation, the Up button, the options menu and the language switch. Most tests
 * build the activity through Screens.launch; the rest build it with Robolectric directly when they
 * need a custom Intent. They idle the main looper so navigation and fragment transactions settle,
 * then read state back from the NavController, the toolbar, the drawer and Robolectric's shadows.
 * Screens.open taps a real drawer row, so the checked item and the toolbar title come from the
 * activity's own listeners.
 */
package cu.uic.of_g77ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationView;

import cu.uic.of_g77ch.ui.acerca.acerca_de;
import cu.uic.of_g77ch.ui.select_idioma;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startsOnInicioInLightModeAndAsksForStorage() {
        // The default night mode is static in AppCompatDelegate and outlives a single activity, so
        // it is set to follow the system first; the assertion below then shows that launching
        // switches it to MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        MainActivity activity = Screens.launch();

        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Screens.launch has already idled the looper, so the graph's start destination is in
        // place when it is read.
        assertEquals(R.id.nav_menu_inicio, Screens.nav(activity).getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.menu_inicio), activity.getSupportActionBar().getTitle());
        // isShown is true only when the view and every ancestor are visible, so this checks that
        // all five cards are really on screen, not merely inflated.
        for (int card : new int[] {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5}) {
            assertTrue(activity.findViewById(card).isShown());
        }
        // getLastRequestedPermission returns the most recent permission request; only the first
        // permission in it is checked, so extra permissions in the same request would not fail the
        // test.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(999, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void doesNotAskForStorageOnceGranted() {
        // Granting the permission before launch makes the activity's check pass, so no request is
        // recorded and the shadow returns null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(Screens.launch()).getLastRequestedPermission());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndTheBarFollows() {
        MainActivity activity = Screens.launch();
        NavigationView navView = activity.findViewById(R.id.nav_view);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // The row is tapped as a user would tap it, so the checked state and title asserted below
        // are set by the activity's drawer wiring, not by the test.
        Screens.open(activity, R.id.nav_menu_g77);
        assertEquals(R.id.nav_menu_g77, Screens.nav(activity).getCurrentDestination().getId());
        assertTrue(navView.getMenu().findItem(R.id.nav_menu_g77).isChecked());
        assertEquals(activity.getString(R.string.menu_g77), toolbar.getTitle());
        // DrawerArrowDrawable progress 0 draws the hamburger and 1 the back arrow: nav_menu_g77
        // gets the hamburger of a top-level screen, while nav_bravelia_informacion gets an arrow.
        assertEquals(0f, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getProgress(), 0f);

        Screens.open(activity, R.id.nav_bravelia_informacion);
        assertEquals(R.id.nav_bravelia_informacion, Screens.nav(activity).getCurrentDestination().getId());
        assertTrue(navView.getMenu().findItem(R.id.nav_bravelia_informacion).isChecked());
        // Only one drawer item stays checked; tapping the second one clears the first.
        assertFalse(navView.getMenu().findItem(R.id.nav_menu_g77).isChecked());
        assertEquals(activity.getString(R.string.menu_informacion), toolbar.getTitle());
        assertEquals(1f, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getProgress(), 0f);
    }

    @Test
    public void upOpensTheDrawerOnTopLevelScreens() {
        MainActivity activity = Screens.launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // On a top-level destination, onSupportNavigateUp opens the drawer instead of navigating
        // and still returns true.
        assertTrue(activity.onSupportNavigateUp());
        // The drawer slides in as frames are drawn.
        for (int frame = 0; frame < 60; frame++) {
            // The drawer slides under a scroller, so each pass moves the paused looper's clock 16
            // ms and calls computeScroll to apply that step; 60 passes give 960 ms, enough for the
            // slide to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(activity.findViewById(R.id.nav_view)));
        // Opening the drawer leaves the destination unchanged.
        assertEquals(R.id.nav_menu_inicio, Screens.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void upGoesBackElsewhere() {
        MainActivity activity = Screens.launch();
        Screens.open(activity, R.id.nav_bravelia_oradores);
        Screens.open(activity, R.id.nav_bravelia_manual);
        // Drawer taps replace the screen rather than stack it, so only inicio lies below manual
        // and a single Up returns there instead of to oradores.
        assertTrue(activity.onSupportNavigateUp());
        Screens.idle();
        assertEquals(R.id.nav_menu_inicio, Screens.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void upWithNothingBelowStartsTheParentAfresh() {
        MainActivity activity = Screens.launch();
        NavController nav = Screens.nav(activity);
        // popUpTo inicio with inclusive true removes the start destination as well, leaving manual
        // alone on the back stack with nothing for Up to pop.
        nav.navigate(R.id.nav_bravelia_manual, null,
                new NavOptions.Builder().setPopUpTo(R.id.nav_menu_inicio, true).build());
        Screens.idle();

        // With nothing below, the NavController rebuilds the parent chain as a deep link: this
        // activity finishes and a new MainActivity starts with the deep link id array as an extra.
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getIntArrayExtra("android-support-nav:controller:deepLinkIds"));
    }

    @Test
    public void upFromAnExplicitDeepLinkRelaunchesItsStackWithoutTheLastScreen() {
        // editIntentAt(0) takes the intent for the root of the built task stack, which carries the
        // explicit deep link to manual.
        Intent deepLink = new NavDeepLinkBuilder(RuntimeEnvironment.getApplication())
                .setGraph(R.navigation.mobile_navigation).setDestination(R.id.nav_bravelia_manual)
                .setComponentName(MainActivity.class).createTaskStackBuilder().editIntentAt(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, deepLink).setup().get();
        Screens.idle();
        NavController nav = Screens.nav(activity);
        assertEquals(R.id.nav_bravelia_manual, nav.getCurrentDestination().getId());
        // Navigating to manual again with an inclusive pop to inicio leaves manual as the only
        // entry, as in the previous test.
        nav.navigate(R.id.nav_bravelia_manual, null,
                new NavOptions.Builder().setPopUpTo(R.id.nav_menu_inicio, true).build());
        Screens.idle();

        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
        int[] ids = shadowOf(activity).getNextStartedActivity()
                .getIntArrayExtra("android-support-nav:controller:deepLinkIds");
        // The relaunched stack drops the current screen, so only the graph's own id is left in the
        // array.
        assertEquals(1, ids.length);
        assertEquals(nav.getGraph().getId(), ids[0]);
    }

    @Test
    public void optionsMenuOpensAboutAndLanguage() {
        MainActivity activity = Screens.launch();
        // performIdentifierAction runs an item's selection handling without opening the overflow
        // popup.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();

        menu.performIdentifierAction(R.id.acerca, 0);
        assertEquals(acerca_de.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        menu.performIdentifierAction(R.id.idioma, 0);
        Intent language = shadowOf(activity).getNextStartedActivity();
        assertEquals(select_idioma.class.getName(), language.getComponent().getClassName());
        // The language screen gets origen "1" from this menu, and the next test passes the same
        // value when it builds that screen directly.
        assertEquals("1", language.getStringExtra("origen"));
    }

    @Test
    public void languageScreenSwitchesTheAppsLanguage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), select_idioma.class).putExtra("origen", "1");
        // Each pair holds the name of a view id on the language screen and the start screen's
        // title expected after choosing it.
        for (String[] choice : new String[][] {{"espanol", "Inicio"}, {"english", "Home"}}) {
            select_idioma screen = Robolectric.buildActivity(select_idioma.class, intent).setup().get();
            // getIdentifier looks the view id up by its name at run time, so the test needs no
            // R.id constant for these views.
            screen.findViewById(screen.getResources().getIdentifier(choice[0], "id", screen.getPackageName())).performClick();
            Intent main = shadowOf(screen).getNextStartedActivity();
            assertTrue(screen.isFinishing());
            // Building MainActivity from the exact intent the language screen started lets the new
            // activity pick up the chosen language, which shows in its title.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            assertEquals(choice[1], activity.getSupportActionBar().getTitle());
        }
    }
}
