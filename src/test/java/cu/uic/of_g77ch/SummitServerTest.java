/*
 * Robolectric tests of the app's two network jobs against a local HTTPS server: the version check
 * that can raise an update dialog, and the speakers' list that refreshes on a timer. Each test
 * writes version.json and oradores.json into a temporary folder. SummitServer reads these files
 * again on every request, so rewriting a file mid-test changes the next answer. Answers arrive on
 * other threads, so the tests alternate idling the paused main looper with real sleeps, through
 * Screens.waitFor, until a request count or a field changes. advance moves the looper's clock,
 * which fires the fragment's delayed refresh.
 */
package cu.uic.of_g77ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bravelia.BraveliaOradoresFragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import server.SummitServer;

/** The jobs that talk to the summit's server: the update check and the speakers' list. */
@RunWith(RobolectricTestRunner.class)
public class SummitServerTest {
    /**
     * Each test gets a fresh folder that is deleted afterwards, so files written by one test never
     * reach another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    SummitServer server;

    @Before
    public void startServer() throws Exception {
        // Baseline data: version 9, which a later test shows raises no dialog while 10 does, and
        // one speaker.
        write("version.json", "{\"v\": 9}");
        write("oradores.json", speakers("{\"id\": 1, \"descripcion\": \"Delegación de Cuba\", \"bandera\": \"cu\","
                + " \"estado\": \"Hablando\", \"orden\": 1, \"fecha\": \"2023-09-15\"}"));
        // start binds the fixed port 443, so stopServer must run after each test before the next
        // test can start its own server.
        server = new SummitServer(data.getRoot()).start();
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
    }

    void write(String name, String body) throws IOException {
        Files.write(new File(data.getRoot(), name).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    static String speakers(String... datos) {
        // Wraps the given speaker objects in a one-element array under datos; for example
        // speakers("{}") gives [{"datos": [{}]}], and no arguments give an empty datos list.
        return "[{\"datos\": [" + String.join(",", datos) + "]}]";
    }

    /** Launches MainActivity and runs its main looper while its version check is answered. */
    MainActivity launchAndCheck() throws InterruptedException {
        // The count is read before launch, so the wait ends on this activity's own request and not
        // on an earlier one.
        int before = server.server.getRequestCount();
        MainActivity activity = Screens.launch();
        Screens.waitFor(() -> server.server.getRequestCount() > before);
        // After the request arrives, its answer still has to be handled and posted back, so about
        // a second of idling and sleeping gives it time to reach the main looper.
        for (int i = 0; i < 100; i++) {
            Screens.idle();
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void aNewVersionShowsTheUpdateDialogThatOpensTheStore() throws Exception {
        write("version.json", "{\"v\": 10}");
        MainActivity activity = Screens.launch();
        // The dialog appears only after the answer comes back on another thread, so the test polls
        // until one exists.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.act_titulo), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.act_text), shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://www.apklis.cu/application/cu.uic.of_g77ch", store.getDataString());
    }

    @Test
    public void theSameVersionOrABodyThatIsNotJsonShowsNothing() throws Exception {
        launchAndCheck();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A body that is not JSON must be ignored without crashing or finishing the activity.
        write("version.json", "<html>not json</html>");
        assertFalse(launchAndCheck().isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewVersionAnsweredAfterTheScreenIsGoneShowsNothing() throws Exception {
        write("version.json", "{\"v\": 10}");
        // The latch holds the server's answer until the activity is destroyed, then hands the
        // request to the usual file-based dispatch.
        CountDownLatch answer = new CountDownLatch(1);
        server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // await blocks MockWebServer's thread, not the main one, so the test can destroy
                // the activity meanwhile.
                answer.await();
                return server.dispatch(request);
            }
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(() -> server.server.getRequestCount() > 0);
        controller.pause().stop().destroy();
        answer.countDown();
        for (int i = 0; i < 100; i++) {
            Screens.idle();
            Thread.sleep(10);
        }
        // A dialog raised for the destroyed activity would be recorded here, and there must be
        // none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The drawer item's fragment is the nav host's primary navigation fragment; firstLoad turning
     * false marks that the first answer for the list has been handled.
     */
    static BraveliaOradoresFragment openSpeakers(MainActivity activity) throws InterruptedException {
        Screens.open(activity, R.id.nav_bravelia_oradores);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        BraveliaOradoresFragment speakers =
                (BraveliaOradoresFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        Screens.waitFor(() -> !speakers.firstLoad);
        return speakers;
    }

    static void advance(int seconds) {
        // idleFor moves the looper's fake clock forward and runs delayed tasks that fall due
        // within that span, such as the timed refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void speakersListWhatTheServerHoldsAndRefreshEveryTenSeconds() throws Exception {
        BraveliaOradoresFragment speakers = openSpeakers(Screens.launch());
        // The fragment's loading dialog must be a ProgressDialog, already dismissed once the first
        // load ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertEquals(View.GONE, speakers.offIcon.getVisibility());
        View row = speakers.recyclerView.getChildAt(0);
        assertEquals("Delegación de Cuba", ((TextView) row.findViewById(R.id.descripcion)).getText().toString());
        assertEquals("Hablando", ((TextView) row.findViewById(R.id.estado)).getText().toString());

        write("oradores.json", speakers("{\"id\": 1, \"descripcion\": \"A\", \"bandera\": \"cn\", \"estado\": \"Hablando\","
                + " \"orden\": 1, \"fecha\": \"\"}", "{\"id\": 2, \"descripcion\": \"B\", \"bandera\": \"ar\","
                + " \"estado\": \"En espera\", \"orden\": 2, \"fecha\": \"\"}"));
        // Ten seconds fire the next refresh, and the wait then covers the network round trip to
        // the two-speaker file.
        advance(10);
        Screens.waitFor(() -> speakers.speakers.size() == 2);
        assertEquals("B", speakers.speakers.get(1).descripcion);
        assertEquals(2, speakers.recyclerView.getAdapter().getItemCount());
        // The same dialog is still the latest one, so the timed refresh opened no new progress
        // dialog.
        assertTrue(progress == ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptyListShowsTheMicOffIcon() throws Exception {
        // With no arguments the file holds an empty datos list.
        write("oradores.json", speakers());
        BraveliaOradoresFragment speakers = openSpeakers(Screens.launch());
        assertEquals(View.VISIBLE, speakers.offIcon.getVisibility());
        assertEquals(0, speakers.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anErrorAnswerLeavesTheListAsItIs() throws Exception {
        BraveliaOradoresFragment speakers = openSpeakers(Screens.launch());
        int requests = server.server.getRequestCount();
        // Without the file the server answers 404.
        new File(data.getRoot(), "oradores.json").delete();
        advance(10);
        Screens.waitFor(() -> server.server.getRequestCount() > requests);
        // The extra idling leaves time for an error answer to reach the list if it were going to
        // change it.
        for (int i = 0; i < 30; i++) {
            Screens.idle();
            Thread.sleep(10);
        }
        assertEquals(1, speakers.speakers.size());
        assertEquals(View.GONE, speakers.offIcon.getVisibility());
    }

    @Test
    public void aFailedCallStopsTheRefreshUntilTheNextResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BraveliaOradoresFragment speakers = openSpeakers(controller.get());
        // With the server stopped, the next refresh call cannot connect.
        server.stop();
        advance(10);
        // The refresh task is posted on the fragment's handler; after the failed call it must not
        // be posted again.
        Screens.waitFor(() -> !speakers.handler.hasCallbacks(speakers.refreshTask));
        assertFalse(speakers.handler.hasCallbacks(speakers.refreshTask));

        // The new server counts requests from zero, so after 30 seconds with no request, no retry
        // was scheduled.
        server = new SummitServer(data.getRoot()).start();
        advance(30);
        assertEquals(0, server.server.getRequestCount());
        // Pausing and resuming restarts the refresh, and ten seconds later exactly one request
        // arrives.
        controller.pause().resume();
        advance(10);
        Screens.waitFor(() -> server.server.getRequestCount() > 0);
        assertEquals(1, server.server.getRequestCount());
    }
}
