/*
 * Robolectric checks of the home screen and the G77 section in MainActivity. Home cards must open
 * their drawer destinations, and logos must scroll their page back to the top. The G77 pager must
 * have five titled tabs that fade while dragged. The member and presidency searches must filter
 * their lists, and the presidency and networks screens must show their text. Each test launches a
 * fresh activity through Screens and calls Screens.idle() after every navigation or page switch
 * before asserting.
 */
package cu.uic.of_g77ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import adapters.CountryAdapter;

import app.adapters.PresidencyAdapter;
import app.countries.CountriesFragment;
import app.countries.PresidentsFragment;
import app.model.Presidency;
import app.util.AppSingleton;

import com.google.android.material.tabs.TabLayout;

import countries.HistoryFragment;
import countries.InformationFragment;
import countries.SummitsFragment;

import cu.uic.of_g77ch.ui.g77china.G77PagerAdapter.G77Section;

import java.util.concurrent.atomic.AtomicBoolean;

import models.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioG77Test {

    @Test
    public void cardsOpenTheirScreens() {
        MainActivity activity = Screens.launch();
        NavController nav = Screens.nav(activity);
        // Pairs each home card id with the destination it should open.
        int[][] cards = {
            {R.id.card1, R.id.nav_menu_g77}, {R.id.card2, R.id.nav_menu_presidencia_cubana},
            {R.id.card3, R.id.nav_menu_bravelia_habana}, {R.id.card4, R.id.nav_menu_boletin},
            {R.id.card5, R.id.nav_menu_redes}};
        for (int[] card : cards) {
            activity.findViewById(card[0]).performClick();
            Screens.idle();
            assertEquals(card[1], nav.getCurrentDestination().getId());
            // Going back to the home screen makes the next card findable again.
            nav.popBackStack();
            Screens.idle();
        }
    }

    @Test
    public void logosScrollBackToTheTop() {
        MainActivity activity = Screens.launch();
        assertScrollsToTop(activity.findViewById(R.id.id_scroll), activity.findViewById(R.id.sublogo));
        Screens.open(activity, R.id.nav_menu_g77);
        ((ViewPager2) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        Screens.idle();
        // Tab 1 holds the members list, whose page has its own scroll view and sub-logo.
        View page = page(activity, 1).getView();
        assertScrollsToTop(page.findViewById(R.id.idscroll), page.findViewById(R.id.sublogo2));
    }

    static void assertScrollsToTop(ScrollView scroll, View logo) {
        // Without smooth scrolling the click's scroll finishes at once, so getScrollY reads 0
        // right after performClick.
        scroll.setSmoothScrollingEnabled(false);
        scroll.scrollTo(0, 200);
        // Confirms the content is taller than the view; on a short page scrollTo would clamp to 0
        // and the check would prove nothing.
        assertTrue(scroll.getScrollY() > 0);
        logo.performClick();
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void g77HasFiveTitledTabsAndFadesPages() {
        MainActivity activity = Screens.launch();
        Screens.open(activity, R.id.nav_menu_g77);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        Class<?>[] pages = {InformationFragment.class, CountriesFragment.class, PresidentsFragment.class,
            SummitsFragment.class, HistoryFragment.class};
        assertEquals(5, tabs.getTabCount());
        // section.code is both the tab index and the index into pages, so pages must follow the
        // order of the codes.
        for (G77Section section : G77Section.values()) {
            assertEquals(activity.getString(section.titleRes), tabs.getTabAt(section.code).getText());
            pager.setCurrentItem(section.code, false);
            Screens.idle();
            assertTrue(pages[section.code].isInstance(page(activity, section.code)));
        }
        pager.setCurrentItem(0, false);
        Screens.idle();
        pager.beginFakeDrag();
        // Dragging left by half a width puts page 0 at position -0.5. The transformer's 1 -
        // |position| then gives an alpha of 0.5, checked within 0.05.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        // The transformer works on the page that holds the fragment's view.
        assertEquals(0.5f, ((View) page(activity, 0).getView().getParent()).getAlpha(), 0.05f);
    }

    @Test
    public void membersSearchIgnoresCaseAndAnEmptyTextShowsAll() {
        MainActivity activity = Screens.launch();
        CountriesFragment members = (CountriesFragment) openTab(activity, 1);
        SearchView search = members.getView().findViewById(R.id.buscar);

        // An upper-case query still matches "Cuba", which shows that case is ignored.
        search.setQuery("CUBA", false);
        CountryAdapter found = (CountryAdapter) members.recyclerView.getAdapter();
        assertEquals(1, found.getItemCount());
        assertEquals("Cuba", found.countries.get(0).name);

        search.setQuery("ar", false);
        for (Country country : ((CountryAdapter) members.recyclerView.getAdapter()).countries) {
            assertTrue(country.name.toLowerCase().contains("ar"));
        }

        search.setQuery("", false);
        // An empty query restores the whole list of 134 members.
        assertEquals(members.countries.size(), members.recyclerView.getAdapter().getItemCount());
        assertEquals(134, members.countries.size());
    }

    @Test
    public void aMemberRowTapDoesNothing() {
        MainActivity activity = Screens.launch();
        CountriesFragment members = (CountriesFragment) openTab(activity, 1);
        RecyclerView list = members.recyclerView;
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives 1000 by 10000 pixels. This
        // makes the RecyclerView create rows, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        list.getChildAt(0).performClick();
        Screens.idle();
        // The activity is still on the G77 screen and the list is untouched: the tap neither
        // navigated nor filtered.
        assertEquals(R.id.nav_menu_g77, Screens.nav(activity).getCurrentDestination().getId());
        assertEquals(134, list.getAdapter().getItemCount());
    }

    @Test
    public void presidentsSearchMatchesPeriodOrCountry() {
        MainActivity activity = Screens.launch();
        PresidentsFragment presidents = (PresidentsFragment) openTab(activity, 2);
        SearchView search = presidents.getView().findViewById(R.id.buscar);

        // This query matches through the country, not the period; the first of the four matches is
        // 1976-1977.
        search.setQuery("PAK", false);
        PresidencyAdapter found = (PresidencyAdapter) presidents.recyclerView.getAdapter();
        assertEquals(4, found.getItemCount());
        assertEquals("1976-1977", found.items.get(0).period);

        // This query matches through the period: all 10 results contain 198 there.
        search.setQuery("198", false);
        for (Presidency presidency : ((PresidencyAdapter) presidents.recyclerView.getAdapter()).items) {
            assertTrue(presidency.period.contains("198"));
        }
        assertEquals(10, presidents.recyclerView.getAdapter().getItemCount());

        search.setQuery("", false);
        assertEquals(presidents.items.size(), presidents.recyclerView.getAdapter().getItemCount());
        // With the filter cleared the list is back in full and in its original order, starting at
        // 1970-1971.
        assertEquals("1970-1971", presidents.items.get(0).period);
    }

    @Test
    public void presidencyAndNetworksShowTheirText() {
        MainActivity activity = Screens.launch();
        Screens.open(activity, R.id.nav_menu_presidencia_cubana);
        // The expected text is the same resource that HomeViewModel loads; networks likewise shows
        // the gallery_text that GalleryViewModel loads.
        assertEquals(activity.getString(R.string.home_text),
                ((TextView) activity.findViewById(R.id.text_home)).getText().toString());
        Screens.open(activity, R.id.nav_menu_redes);
        assertEquals(activity.getString(R.string.gallery_text),
                ((TextView) activity.findViewById(R.id.text_gallery)).getText().toString());
    }

    @Test
    public void appSingletonIsAvailableOnlyOnTheMainThread() throws InterruptedException {
        // Robolectric runs the test body on its main looper thread, so this is true.
        assertTrue(AppSingleton.getInstance().isAvailable());
        // The flag starts true, so a false can only come from the other thread; join makes that
        // write visible before the read.
        AtomicBoolean elsewhere = new AtomicBoolean(true);
        Thread thread = new Thread(() -> elsewhere.set(AppSingleton.getInstance().isAvailable()));
        thread.start();
        thread.join();
        assertFalse(elsewhere.get());
    }

    static Fragment openTab(MainActivity activity, int position) {
        Screens.open(activity, R.id.nav_menu_g77);
        ((ViewPager2) activity.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        Screens.idle();
        // The pager is idled first so that it has created the page's fragment.
        return page(activity, position);
    }

    /** The shown screen's own fragments hold its pages; ViewPager2 tags each "f" and its position. */
    static Fragment page(MainActivity activity, int position) {
        // Returns null if that page has not been created yet.
        return screen(activity).getChildFragmentManager().findFragmentByTag("f" + position);
    }

    static Fragment screen(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The nav host's primary navigation fragment is the destination shown now.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
