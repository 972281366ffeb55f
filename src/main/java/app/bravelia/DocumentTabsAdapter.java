/*
 * Supplies the document pages of a ViewPager2. DocumentTab fixes the page count, and
 * createFragment returns a new fragment for each requested position, as FragmentStateAdapter
 * expects a fresh instance per call. DocumentTab also pairs each position with a title string
 * resource.
 */
package app.bravelia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cu.uic.of_g77ch.R;

import java.util.HashMap;

public final class DocumentTabsAdapter extends FragmentStateAdapter {

    public DocumentTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        // Follows the enum size, so a new DocumentTab constant also needs a matching case in
        // createFragment.
        return DocumentTab.values().length;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Positions 0 to 3 follow DocumentTab order; any other position falls back to a second
        // agenda page.
        switch (position) {
            case 0:
                return new AgendaDocumentFragment();
            case 1:
                return new ProjectDocumentFragment();
            case 2:
                return new SpeechDocumentFragment();
            case 3:
                return new DeclarationDocumentFragment();
            default:
                return new AgendaDocumentFragment();
        }
    }

    public enum DocumentTab {
        UNO(0, R.string.documentos_agenda),
        DOS(1, R.string.documentos_proyectos),
        TRES(2, R.string.documentos_discursos),
        CUATRO(3, R.string.documentos_declaraciones),
        ;
        public final int index;
        public final int titleRes;
        public static final HashMap<Integer, DocumentTab> BY_INDEX = new HashMap<>();

        static {
            for (DocumentTab e : values()) {
                DocumentTab.BY_INDEX.put(e.index, e);
            }
        }

        DocumentTab(int index, int titleRes) {
            this.index = index;
            this.titleRes = titleRes;
        }
    }
}
