/*
 * Robolectric tests of the summit screens reached from the drawer: the program's day tabs, the
 * document tabs and their web pages, page loading and error states, download prompts, and the
 * information and bulletin pages. Tabbed screens use a ViewPager2 with a TabLayout. showPage
 * switches the pager without animation, idles the looper and fetches the created page through
 * InicioG77Test.page. assertWebPageBehaviour drives a page's WebViewClient by hand; it needs only
 * the web, progressBar, linererror and reintentar ids, so any view holding them can be checked
 * with it.
 */
package cu.uic.of_g77ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.bravelia.AgendaDocumentFragment;
import app.bravelia.DateTabsAdapter.DateTab;
import app.bravelia.DeclarationDocumentFragment;
import app.bravelia.DocumentTabsAdapter.DocumentTab;
import app.bravelia.ProgramaDia1Fragment;
import app.bravelia.ProgramaDia2Fragment;
import app.bravelia.ProgramaDia3Fragment;
import app.bravelia.ProgramaDia4Fragment;
import app.bravelia.ProjectDocumentFragment;
import app.bravelia.SpeechDocumentFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SummitSectionTest {

    @Test
    public void programHasFourDayTabs() {
        MainActivity activity = Screens.launch();
        Screens.open(activity, R.id.nav_menu_bravelia_habana);
        Class<?>[] days = {ProgramaDia1Fragment.class, ProgramaDia2Fragment.class, ProgramaDia3Fragment.class,
            ProgramaDia4Fragment.class};
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // Each DateTab's index gives its tab position and its titleRes gives its label; days is
        // ordered to match those indexes.
        for (DateTab tab : DateTab.values()) {
            assertEquals(activity.getString(tab.titleRes), tabs.getTabAt(tab.index).getText());
            assertTrue(days[tab.index].isInstance(showPage(activity, tab.index)));
        }
    }

    @Test
    public void documentsHaveFourTabsEachLoadingItsFolder() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Screens.open(activity, R.id.nav_bravelia_documentos);
        Class<?>[] pages = {AgendaDocumentFragment.class, ProjectDocumentFragment.class, SpeechDocumentFragment.class,
            DeclarationDocumentFragment.class};
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        Set<String> folders = new HashSet<>();
        // The set collects the URL loaded by each tab, so the size check below fails if two tabs
        // load the same folder.
        for (DocumentTab tab : DocumentTab.values()) {
            assertEquals(activity.getString(tab.titleRes), tabs.getTabAt(tab.index).getText());
            Fragment page = showPage(activity, tab.index);
            assertTrue(pages[tab.index].isInstance(page));
            WebView web = page.getView().findViewById(R.id.web);
            // The folder pages must run with JavaScript enabled.
            assertTrue(web.getSettings().getJavaScriptEnabled());
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://drive.google.com/drive/folders/"));
            folders.add(shadowOf(web).getLastLoadedUrl());
        }
        assertEquals(4, folders.size());

        // Turning the phone keeps the pages with their tabs.
        controller.recreate();
        Screens.idle();
        // controller.get() now returns the rebuilt activity, and the page restored from saved
        // state must still sit at its tab's position.
        assertTrue(showPage(controller.get(), 1) instanceof ProjectDocumentFragment);
    }

    @Test
    public void webPagesShowLoadingErrorsAndRetry() {
        MainActivity activity = Screens.launch();
        Screens.open(activity, R.id.nav_bravelia_documentos);
        // Page 0 of the documents pager and the manual screen are checked with the same helper;
        // for the manual the nav host is passed, because its web view sits directly in the shown
        // fragment.
        assertWebPageBehaviour(showPage(activity, 0).getView());
        Screens.open(activity, R.id.nav_bravelia_manual);
        assertWebPageBehaviour(activity.findViewById(R.id.nav_host_fragment_content_main));
    }

    static void assertWebPageBehaviour(View page) {
        WebView web = page.findViewById(R.id.web);
        View progress = page.findViewById(R.id.progressBar);
        View error = page.findViewById(R.id.linererror);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();

        // ShadowWebView loads nothing, so no real page events arrive and the client's callbacks
        // are called here directly.
        client.onPageStarted(web, shadow.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
        // The four-argument onReceivedError overload is the one called, so the page's client must
        // handle that form for the error panel to appear.
        client.onReceivedError(web, -2, "offline", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());

        // Retry must reload once and switch the page back to its loading state, with the progress
        // bar shown and the error panel hidden.
        page.findViewById(R.id.reintentar).performClick();
        assertTrue(shadow.wasClearCacheCalled());
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void downloadsAskFirstAndQueueAPdfOnYes() {
        MainActivity activity = Screens.launch();
        Screens.open(activity, R.id.nav_bravelia_documentos);
        WebView documents = showPage(activity, 0).getView().findViewById(R.id.web);
        Screens.open(activity, R.id.nav_bravelia_manual);
        WebView manual = activity.findViewById(R.id.web);
        ShadowDownloadManager downloads = shadowOf(
                (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));

        // Both web views queue into one DownloadManager, so queued counts the requests expected so
        // far across the loop.
        int queued = 0;
        for (WebView web : new WebView[] {documents, manual}) {
            String url = "https://example.org/files/report";
            // The listener is given a text/html type, a name without an extension and a length of
            // 10, yet the request checked below must be a PDF titled report.pdf.
            shadowOf(web).getDownloadListener().onDownloadStart(url, "Agent/1", null, "text/html", 10);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.descargar), shadowOf(ask).getTitle().toString());
            // Answering no must leave the request count unchanged.
            ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Screens.idle();
            assertEquals(queued, downloads.getRequestCount());

            shadowOf(web).getDownloadListener().onDownloadStart(url, "Agent/1", null, "text/html", 10);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();
            assertEquals(++queued, downloads.getRequestCount());
            // getRequest is zero-based, so the request just added sits at queued - 1; on the
            // second pass that is index 1.
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(queued - 1));
            assertEquals(Uri.parse(url), request.getUri());
            assertEquals("application/pdf", request.getMimeType().toString());
            assertEquals("report.pdf", request.getTitle().toString());
            assertTrue(request.getDestination().getPath().endsWith("/Download/report.pdf"));
            // The user agent given to onDownloadStart must reach the request as its User-Agent
            // header.
            assertTrue(request.getRequestHeaders().contains(Pair.create("User-Agent", "Agent/1")));
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h160dp")
    public void informationLogoScrollsUpAndPressShowsItsPage() {
        MainActivity activity = Screens.launch();
        Screens.open(activity, R.id.nav_bravelia_informacion);
        // The scroll check from InicioG77Test is reused with the information page's scroll view
        // and its logo.
        InicioG77Test.assertScrollsToTop(activity.findViewById(R.id.idscroll), activity.findViewById(R.id.sublogo2));
        Screens.open(activity, R.id.nav_menu_boletin);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the query, ignoring case, so
        // exactly one view on the bulletin page must show the press text.
        activity.findViewById(R.id.nav_host_fragment_content_main)
                .findViewsWithText(found, activity.getString(R.string.prensa_texto), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    static Fragment showPage(MainActivity activity, int position) {
        ((ViewPager2) activity.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        Screens.idle();
        return InicioG77Test.page(activity, position);
    }
}
