/*
 * Builds the main screen from a drawer layout whose required views are checked by id, asks for
 * storage permission when it is missing, and wires the toolbar, drawer menu and navigation
 * controller through one AppBarConfiguration that onSupportNavigateUp reuses. On each creation it
 * starts a VersionCheckTask. That task fetches a JSON document on a background thread and, back on
 * the main thread, offers a dialog leading to the store page when the server's version differs
 * from the built-in one. The options menu opens acerca_de and select_idioma, and onDestroy cancels
 * the pending check so no dialog follows a destroyed activity.
 */
package cu.uic.of_g77ch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.BuildCompat;
import androidx.core.os.BundleKt;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import bindings.MainBinding;

import com.google.android.material.navigation.NavigationView;

import cu.uic.of_g77ch.ui.acerca.acerca_de;
import cu.uic.of_g77ch.ui.select_idioma;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import layouts.AppBarBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are filled in onCreate, which throws before assigning binding or appBarConfiguration
 * if a required view is missing.
 */
public class MainActivity extends AppCompatActivity {
    public MainBinding binding;
    public AppBarConfiguration appBarConfiguration;
    /**
     * Holds the check started by the latest onCreate so onDestroy can cancel it; it is null until
     * then.
     */
    public VersionCheckTask versionCheckTask;

    /**
     * Takes the URL as its first parameter and yields the response body as a string, or null when
     * the request fails. As an inner class it keeps the activity reachable until the task ends.
     */
    public final class VersionCheckTask extends AsyncTask<String, Void, String> {
        // Owning activity, used by the update dialog's button
        final MainActivity activity = MainActivity.this;

        @Override
        public final String doInBackground(String... strings) {
            // Stays null unless the whole body is read, so any IOException makes onPostExecute
            // show nothing.
            String result = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // For HTTP error statuses getInputStream throws an IOException, which lands in the
                // catch below and returns null.
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();
                String line;
                // readLine drops line breaks, so a body with {"v": on one line and 10} on the next
                // becomes {"v":10}. JSON parsing does not depend on those breaks.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
                inputStream.close();

                // IOException also covers a malformed URL and a failed connection; in each case
                // the stack trace is printed and null is returned.
                result = response.toString(); } catch (IOException e) {
                e.printStackTrace(); } finally {
                // Closes the connection and its stream, also when the read fails midway.
                if (connection != null) {
                    connection.disconnect(); } } return result; }

        @Override
        public final void onPostExecute(String version) {
            // A failed fetch leaves version null, and no dialog is built.
            if (version != null) {
                try {
                    // getInt also accepts a numeric string such as "10" and throws JSONException
                    // when "v" is missing or not numeric.
                    JSONObject json = new JSONObject(version);
                    int versionServidor = json.getInt("v");
                    // This is the version built into the app, and any other server value counts as
                    // an update, whether higher or lower. Example: v = 10 or v = 8 shows the
                    // dialog, while v = 9 shows nothing.
                    int versionApp = 9;
                    if (versionServidor != versionApp) {
                        Log.e("ACTUALIZA","ACTUALIZAAAA");
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle(R.string.act_titulo);
                        builder.setMessage(R.string.act_text);
                        // The listener receives this task so it can reach the activity through the
                        // task's activity field when it starts the store page.
                        builder.setPositiveButton(R.string.act_d, new ApklisLinkListener(this));
                        // A null listener only dismisses the dialog.
                        builder.setNegativeButton("Cancelar", null);
                        builder.create().show(); } } catch (JSONException e) {
                    // A body that is not JSON, or has no integer "v", shows nothing, as a failed
                    // request does.
                    e.printStackTrace(); } } } }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Switch the shared night mode to light and let every live delegate apply it
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        LayoutInflater layoutInflater = getLayoutInflater();
        View root = layoutInflater.inflate(R.layout.activity_main, null, false);
        // The layout is inflated without a parent and bound by hand. Each required child is looked
        // up by id, and missingId records which id to name if a lookup fails.
        int missingId = R.id.app_bar_main;
        View appBarView = ViewBindings.findChildViewById(root, R.id.app_bar_main);
        // The app bar include must exist and must contain the toolbar; otherwise onCreate throws,
        // naming the missing id.
        if (appBarView != null) {
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(appBarView, R.id.toolbar);
            if (toolbar == null) {
                String resourceName = appBarView.getResources().getResourceName(R.id.toolbar);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            AppBarBinding appBar = new AppBarBinding((CoordinatorLayout) appBarView, toolbar);
            // The root view is passed to MainBinding both as its root and as the drawer.
            DrawerLayout drawerRoot = (DrawerLayout) root;
            NavigationView navView = (NavigationView) ViewBindings.findChildViewById(root, R.id.nav_view);
            if (navView != null) {
                binding = new MainBinding(drawerRoot, appBar, drawerRoot, navView);
                // setContentView runs only after every required view has been found, so an
                // incomplete layout never becomes the content.
                setContentView(drawerRoot);

                // Ask for storage access if it has not been granted yet
                int permissionState;
                if (!BuildCompat.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    NotificationManagerCompat notifications = NotificationManagerCompat.from(this);
                    boolean areNotificationsEnabled;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        areNotificationsEnabled = notifications.areNotificationsEnabled();
                    } else {
                        AppOpsManager systemService = (AppOpsManager) getSystemService("appops");
                        ApplicationInfo applicationInfo = getApplicationInfo();
                        String packageName = getApplicationContext().getPackageName();
                        int uid = applicationInfo.uid;
                        try {
                            Class<?> opsClass = Class.forName(AppOpsManager.class.getName());
                            Class[] paramTypes = new Class[3];
                            paramTypes[1] = paramTypes[0] = int.class;
                            paramTypes[2] = String.class;
                            if (((Integer) opsClass.getMethod("checkOpNoThrow", paramTypes)
                                    .invoke(systemService,
                                    Integer.valueOf(((Integer) opsClass.getDeclaredField("OP_POST_NOTIFICATION")
                                    .get(Integer.class)).intValue()), Integer.valueOf(uid), packageName)).intValue()
                                    != AppOpsManager.MODE_ALLOWED) {
                                areNotificationsEnabled = false;
                            } else {
                                areNotificationsEnabled = true;
                            }
                        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                            areNotificationsEnabled = true;
                        }
                    }
                    // Both branches feed the same permission check below.
                    permissionState = areNotificationsEnabled ? PackageManager.PERMISSION_GRANTED
                            : PackageManager.PERMISSION_DENIED;
                } else {
                    // Checks the storage permission for this process's own pid and uid; the result
                    // decides whether the request below is made.
                    permissionState = checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                            android.os.Process.myPid(), android.os.Process.myUid());
                }
                // A request is made only when the permission is not yet granted. It uses request
                // code 999, which onRequestPermissionsResult matches.
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    HashSet indicesToRemove = new HashSet<>();
                    if (TextUtils.isEmpty(permissions[0])) {
                        throw new IllegalArgumentException("Permission request for permissions "
                                + Arrays.toString(permissions) + " must not contain null or empty values");
                    }
                    if (!BuildCompat.isAtLeastT() && TextUtils.equals(permissions[0],
                            "android.permission.POST_NOTIFICATIONS")) {
                        indicesToRemove.add(0);
                    }
                    // The only entry is the storage permission, so nothing is added to
                    // indicesToRemove. That leaves size at 0, and the else branch requests the
                    // full array.
                    int size = indicesToRemove.size();
                    String[] remaining = size > 0 ? new String[1 - size] : permissions;
                    if (size > 0) {
                        if (size != 1) {
                            if (!indicesToRemove.contains(0)) {
                                remaining[0] = permissions[0];
                            }
                            ActivityCompat.requestPermissions(this, permissions, 999);
                        }
                    } else {
                        ActivityCompat.requestPermissions(this, permissions, 999);
                    }
                }

                Log.e("TRAZA","5");

                // Must come before setupActionBarWithNavController, which updates the title and
                // the up button through this support action bar.
                setSupportActionBar(binding.appBar.toolbar);
                DrawerLayout drawer = binding.drawerLayout;
                NavigationView navigationView = binding.navigationView;
                // Passing each menu ID as a set of Ids because each
                // menu should be considered as top level destinations.
                int[] items = new int[]{
                        R.id.nav_menu_inicio,
                        R.id.nav_menu_g77,
                        R.id.nav_menu_presidencia_cubana,
                        R.id.nav_menu_bravelia_habana,
                        R.id.nav_menu_boletin,
                        R.id.nav_menu_redes
                };
                // These destinations show the drawer icon instead of an up arrow.
                // setOpenableLayout lets the up button open the drawer at them, which
                // onSupportNavigateUp relies on.
                HashSet<Integer> topLevelDestinationIds = new HashSet<Integer>();
                for(int item : items){
                    topLevelDestinationIds.add(item);
                }
                appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinationIds).setOpenableLayout(drawer).build();

                NavController navController = findNavController();

                // Keeps the toolbar title and up indicator in step with the current destination,
                // using the same configuration that onSupportNavigateUp reads.
                NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

                // Selecting a drawer item navigates to the destination with that item's id, and
                // the checked item follows destination changes.
                NavigationUI.setupWithNavController(navigationView, navController);

                // Runs on every onCreate, including recreation after a configuration change. The
                // result arrives later on the main thread, unless onDestroy cancelled the task.
                versionCheckTask = new VersionCheckTask();
                // An AsyncTask can be executed only once, and execute must be called on the main
                // thread, so a fresh task is built here on each creation.
                versionCheckTask.execute("https://www.summit.example/api/public/version.json");
                return;
            }
            missingId = R.id.nav_view;
        }
        // Reached when the app bar or the navigation view is missing; missingId names whichever
        // lookup failed.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Returning false leaves the click unconsumed, so the normal menu handling, such as
        // onOptionsItemSelected, still runs after acerca_de is started.
        menu.findItem(R.id.acerca).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(MainActivity.this, acerca_de.class);
                startActivity(intent);
                return false;
            }
        });
        menu.findItem(R.id.idioma).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(MainActivity.this, select_idioma.class);
                // Passes the extra origen with the string value 1 to select_idioma.
                intent.putExtra("origen", "1");
                startActivity(intent);
                return false;
            }
        });
        // Returning true makes the menu show.
        return true;
    }

    /**
     * Opens the drawer at a top-level destination and elsewhere tries to go up inside the
     * navigation graph. If nothing there handles the request, it falls back to AppCompatActivity's
     * own up handling, and it returns true when any step handled it.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = findNavController();
        AppBarConfiguration configuration = this.appBarConfiguration;
        // Throws if onCreate never assigned appBarConfiguration.
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        NavDestination currentDestination = navController.getCurrentDestination();
        // Returned only when neither the navigation logic nor super handled the up request.
        boolean fallback = false;
        Openable openableLayout = configuration.getOpenableLayout();
        int handled;
        // The drawer opens only when a drawer is configured, a destination is current and that
        // destination is in the top-level set. Every other case tries up navigation instead.
        if (openableLayout == null || currentDestination == null
                || !configuration.isTopLevelDestination(currentDestination)) {
            // Leaving this block means navigating up was not handled here
            navigateUp: {
                // A current entry with no previous one means the controller holds only one entry.
                // Going up then means launching a parent in a new task rather than popping.
                if (navController.getCurrentBackStackEntry() != null
                        && navController.getPreviousBackStackEntry() == null) {
                    Activity activity = this;
                    Intent intent;
                    BaseBundle extras;
                    if (activity != null && (intent = activity.getIntent()) != null) {
                        extras = intent.getExtras();
                    } else {
                        extras = null;
                    }
                    // Without deep link ids the activity was not started by an explicit deep link,
                    // so the parent is derived from the graph structure.
                    if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
                            == null) {
                        // Climb to the first parent whose start destination is not the current one
                        NavDestination destination = navController.getCurrentDestination();
                        Intrinsics.checkNotNull(destination);
                        int childId;
                        NavGraph parentGraph;
                        // Example: if the current destination X is not the start of its graph G,
                        // the loop stops at G. If X is G's start and G is the root's start, the
                        // loop climbs past the root, finds no parent and leaves the block
                        // unhandled.
                        do {
                            childId = destination.getId();
                            parentGraph = destination.getParent();
                            destination = parentGraph;
                            if (destination == null) {
                                break navigateUp;
                            }
                        } while (parentGraph.getStartDestinationId() == childId);
                        Bundle bundle = new Bundle();
                        // When the activity was opened from a URI, the original intent and any
                        // arguments matched from it go to the relaunched stack.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                            NavGraph graph = navController.getGraph();
                            Intrinsics.checkNotNull(graph);
                            Intent activityIntent = activity.getIntent();
                            Intrinsics.checkNotNullExpressionValue(activityIntent, "activity!!.intent");
                            NavDestination.DeepLinkMatch match = graph.matchDeepLink(new NavDeepLinkRequest(activityIntent));
                            if (match != null) {
                                bundle.putAll(match.getDestination().addInDefaultArgs(match.getMatchingArgs()));
                            }
                        }
                        NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(navController);
                        // The new task is built with the parent graph as its destination, and this
                        // activity then finishes so it is not left behind that stack.
                        int parentId = destination.getId();
                        deepLinkBuilder.setDestination(parentId, null);
                        deepLinkBuilder.setArguments(bundle);
                        deepLinkBuilder.createTaskStackBuilder().startActivities();
                        if (activity != null) {
                            activity.finish();
                        }
                        handled = 1;
                        return handled != 0 || super.onSupportNavigateUp() ? true : fallback;
                    }
                    // An explicit deep link with its ids in the intent extras.
                    // NavController keeps this flag private; its saved state carries it.
                    Bundle controllerState = navController.saveState();
                    // Applies only when the controller has already handled the deep link from this
                    // intent; otherwise the code falls through to the unhandled path.
                    if (controllerState != null
                            && controllerState.getBoolean("android-support-nav:controller:deepLinkHandled")) {
                        // Relaunch the explicit deep link stack without its last entry
                        Intrinsics.checkNotNull(activity);
                        Intent activityIntent = activity.getIntent();
                        Bundle intentExtras = activityIntent.getExtras();
                        Intrinsics.checkNotNull(intentExtras);
                        int[] deepLinkIds = intentExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                        Intrinsics.checkNotNull(deepLinkIds);
                        int length = deepLinkIds.length;
                        ArrayList list = new ArrayList<>(length);
                        for (int deepLinkId : deepLinkIds) {
                            list.add(Integer.valueOf(deepLinkId));
                        }
                        ArrayList argsList = intentExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                        if (list.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        // The last id is the destination the deep link opened, and removing it
                        // leaves the entries that led to it. Example: ids [root, A, B] give target
                        // B and remaining [root, A].
                        int targetId = ((Number) list.remove(CollectionsKt.getLastIndex(list))).intValue();
                        if (argsList != null) {
                            if (argsList.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            // The matching argument bundle is removed too, so argsList stays
                            // index-aligned with the remaining ids.
                            Bundle lastArgs = (Bundle) argsList.remove(CollectionsKt.getLastIndex(argsList));
                        }
                        // With a single id there is nothing above it to return to, so the request
                        // is left unhandled here.
                        if (!list.isEmpty()) {
                            NavDestination found = navController.findDestination(targetId);
                            if (found instanceof NavGraph) {
                                // A graph id is replaced by its start destination's id, since the
                                // graph itself is never the current destination.
                                targetId = NavGraph.findStartDestination((NavGraph) found).getId();
                            }
                            NavDestination current = navController.getCurrentDestination();
                            // The stack is relaunched only while the deep link target is still the
                            // current screen. After any further navigation the request stays
                            // unhandled here.
                            if (current != null && targetId == current.getId()) {
                                NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(navController);
                                Bundle bundle = BundleKt.bundleOf(new Pair<>("android-support-nav:controller:deepLinkIntent",
                                        activityIntent));
                                Bundle deepLinkExtras = intentExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                if (deepLinkExtras != null) {
                                    bundle.putAll(deepLinkExtras);
                                }
                                deepLinkBuilder.setArguments(bundle);
                                int index = 0;
                                for (Object entry : list) {
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throw new ArithmeticException("Index overflow has happened.");
                                    }
                                    int entryId = ((Number) entry).intValue();
                                    // argsList is read at the same index as the id. With [root,
                                    // A], the bundles at positions 0 and 1 go with root and A.
                                    Bundle entryArgs = argsList != null ? (Bundle) argsList.get(index)
                                            : null;
                                    deepLinkBuilder.addDestination(entryId, entryArgs);
                                    index = nextIndex;
                                }
                                // Starts the trimmed stack as a new task and finishes this
                                // activity, so going up from B in the example lands on A.
                                deepLinkBuilder.createTaskStackBuilder().startActivities();
                                activity.finish();
                                handled = 1;
                                return handled != 0 || super.onSupportNavigateUp() ? true : fallback;
                            }
                        }
                    }
                } else if (navController.getCurrentBackStackEntry() != null) {
                    NavDestination current = navController.getCurrentDestination();
                    Intrinsics.checkNotNull(current);
                    if (navController.popBackStack(current.getId(), true, false)) {
                        handled = 1;
                        return handled != 0 || super.onSupportNavigateUp() ? true : fallback;
                    }
                }
            }
            // Every path that reaches this point was not handled here, which leaves the decision
            // to super.
            handled = 0;
        } else {
            // At a top-level destination with a drawer, going up opens the drawer.
            openableLayout.open();
            handled = 1;
        }
        // super is consulted only when handled is 0, because the || short-circuits.
        return handled != 0 || super.onSupportNavigateUp() ? true : fallback;
    }

    @Override
    public final void onDestroy() {
        // An answer after this would show its dialog on a window that is gone.
        if (versionCheckTask != null) {
            // cancel(true) also interrupts the background thread. A cancelled AsyncTask delivers
            // its result to onCancelled instead of onPostExecute, so no dialog is built.
            versionCheckTask.cancel(true);
        }
        super.onDestroy();
    }

    /** The controller of the nav host fragment; it exists from onCreate on, before the host's view. */
    private NavController findNavController() {
        // If no fragment has this id, the cast yields null and the getNavController call throws
        // NullPointerException.
        return ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getNavController();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the result of the storage request that onCreate made with code 999 is examined.
        if (requestCode == 999) {
            // An interrupted request delivers an empty array, hence the length check.
            if (grantResults.length > 0) {
                int permissionResult = grantResults[0];
            }
        }
    }
}
