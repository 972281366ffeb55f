/*
 * Shows a searchable vertical list of periods and countries, each with a drawable resource, all
 * built in onCreateView. The entries are added in order to the items field, handed to a
 * PresidencyAdapter whose click listener does nothing, and shown in the RecyclerView. Each change
 * of the search text filters the full items list into a new list and installs a fresh adapter for
 * it. The logo gets a ScrollToTopListener built around the layout's scroll view.
 */
package app.countries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.PresidencyAdapter;
import app.model.Presidency;
import cu.uic.of_g77ch.R;

public class PresidentsFragment extends Fragment {

    /**
     * Set in onCreateView and read again by the search listener when it swaps adapters.
     */
    public RecyclerView recyclerView;
    /**
     * Holds the full, unfiltered list, so every search starts from all entries. Shortening or
     * clearing the query brings back entries that a longer query removed.
     */
    public ArrayList<Presidency> items;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public PresidentsFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no Bundle was set, so both reads are guarded.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_g77_presidentes, container, false);
        ImageView logo = rootView.findViewById(R.id.sublogo2);
        ScrollView scrollView = rootView.findViewById(R.id.idscroll);
        SearchView searchView = rootView.findViewById(R.id.buscar);

        logo.setOnClickListener(new ScrollToTopListener(scrollView));


        // A new list is built each time the view is created, so recreating the view does not
        // duplicate entries.
        items = new ArrayList<>();

        recyclerView = rootView.findViewById(R.id.RecyclerId);
        Context context = rootView.getContext();
        // A LinearLayoutManager with default settings stacks the rows vertically, one per item.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Insertion order here is the order handed to the adapter, and the filter keeps that order
        // in its results.
        items.add(new Presidency(R.drawable.in, "1970-1971", "India"));
        items.add(new Presidency(R.drawable.pe, "1971-1972", "Perú"));
        items.add(new Presidency(R.drawable.eg, "1972-1973", "Egipto"));
        items.add(new Presidency(R.drawable.ir, "1973-1974", "Irán"));
        items.add(new Presidency(R.drawable.mx, "1974-1975", "México"));
        items.add(new Presidency(R.drawable.mg, "1975-1976", "Madagascar"));
        items.add(new Presidency(R.drawable.pk, "1976-1977", "Pakistán"));
        items.add(new Presidency(R.drawable.jm, "1977-1978", "Jamaica"));
        items.add(new Presidency(R.drawable.tn, "1978-1979", "Tunes"));
        items.add(new Presidency(R.drawable.in, "1979-1980", "India"));
        items.add(new Presidency(R.drawable.ve, "1980-1981", "Venezuela"));

        items.add(new Presidency(R.drawable.dz, "1981-1982", "Argelia"));
        items.add(new Presidency(R.drawable.bd, "1982-1983", "Bangladesh"));
        items.add(new Presidency(R.drawable.mx, "1983-1984", "México"));
        items.add(new Presidency(R.drawable.eg, "1984-1985", "Egipto"));
        items.add(new Presidency(R.drawable.yugoslavia, "1985-1986", "Yugoslavia"));
        items.add(new Presidency(R.drawable.gt, "1987 ", "Guatemala"));
        items.add(new Presidency(R.drawable.tn, "1988", "Tunes"));
        items.add(new Presidency(R.drawable.my, "1989", "Malaysia"));
        items.add(new Presidency(R.drawable.bo, "1990", "Bolivia"));

        items.add(new Presidency(R.drawable.gh, "1991", "Ghana"));
        items.add(new Presidency(R.drawable.pk, "1992", "Pakistán"));
        items.add(new Presidency(R.drawable.co, "1993", "Colombia"));
        items.add(new Presidency(R.drawable.dz, "1994", "Argelia"));
        items.add(new Presidency(R.drawable.ph, "1995", "Filipinas"));
        items.add(new Presidency(R.drawable.cr, "1996", "Costa Rica"));
        items.add(new Presidency(R.drawable.tz, "1997", "República Unida de Tanzania"));
        items.add(new Presidency(R.drawable.id, "1998", "Indonesia"));

        items.add(new Presidency(R.drawable.gy, "1999", "Guyana"));
        items.add(new Presidency(R.drawable.ng, "2000", "Nigeria"));
        items.add(new Presidency(R.drawable.ir, "2001", "República Islámica de Irán"));

        items.add(new Presidency(R.drawable.ve, "2002", "Venezuela"));
        items.add(new Presidency(R.drawable.ma, "2003", "Marruecos"));
        items.add(new Presidency(R.drawable.qa, "2004", "Qatar"));
        items.add(new Presidency(R.drawable.jm, "2005", "Jamaica"));
        items.add(new Presidency(R.drawable.za, "2006", "Sudáfrica"));

        items.add(new Presidency(R.drawable.pk, "2007", "Pakistán"));
        items.add(new Presidency(R.drawable.ag, "2008", "Antigua and Barbuda"));
        items.add(new Presidency(R.drawable.sd, "2009", "Sudan"));
        items.add(new Presidency(R.drawable.ye, "2010", "Yemen"));
        items.add(new Presidency(R.drawable.ar, "2011", "Argentina"));

        items.add(new Presidency(R.drawable.dz, "2012", "Argelia"));
        items.add(new Presidency(R.drawable.fj, "2013", "Fiji"));
        items.add(new Presidency(R.drawable.bo, "2014", "Estado Plurinacional de Bolivia"));
        items.add(new Presidency(R.drawable.za, "2015", "Sudáfrica"));
        items.add(new Presidency(R.drawable.th, "2016", "Tailandia"));

        items.add(new Presidency(R.drawable.ec, "2017", "Ecuador"));
        items.add(new Presidency(R.drawable.eg, "2018", "Egipto"));
        items.add(new Presidency( R.drawable.ps, "2019", "Estado de Palestina"));
        items.add(new Presidency(R.drawable.gy, "2020", "Guyana"));

        items.add(new Presidency(R.drawable.gn, "2021", "Guinea"));

        items.add(new Presidency(R.drawable.pk, "2022", "Pakistán"));
        items.add(new Presidency(R.drawable.cu,"2023","Cuba"));

        var adapter = new PresidencyAdapter(items);
        // Rows in the initial list get a listener that ignores taps.
        adapter.onClickListener = new EmptyClickListener();
        recyclerView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves query submission to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {

                // Matching is a case-insensitive substring test on the period or the country. For
                // example, "1980" matches "1979-1980" and "1980-1981", and "pak" matches the four
                // Pakistán entries. An empty query matches everything because every string
                // contains "".
                ArrayList<Presidency> filteredList = new ArrayList<>();


                for (var it : items) {

                    if (it.period.toLowerCase().contains(text.toLowerCase()) || it.country.toLowerCase().contains(text.toLowerCase())) {
                        filteredList.add(it);
                    }
                }
                var adapter = new PresidencyAdapter(filteredList);

                // PresidentsFragment.this reaches the outer field from inside the anonymous
                // listener, and a new adapter replaces the old one on every keystroke.
                PresidentsFragment.this.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Returning false lets the SearchView carry on with its own handling of the text
                // change.
                return false;
            }
        });

        return rootView;
    }
}
