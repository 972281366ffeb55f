/*
 * Shows a fixed, hard-coded list of countries with their flag drawables in a RecyclerView, and
 * narrows that list as the user types into a SearchView. All the work happens in onCreateView. It
 * inflates the layout, makes the logo image scroll the page back to the top, fills the countries
 * field and installs an adapter whose row clicks do nothing. On every keystroke the query listener
 * reads that same countries field and swaps in a new adapter that holds only the matches. The full
 * list is never changed, so each query filters from scratch.
 */
package app.countries;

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

import adapters.CountryAdapter;
import cu.uic.of_g77ch.R;
import models.Country;

import java.util.ArrayList;

/**
 * Apart from framework state, the only state this fragment keeps is the two public fields below,
 * and onCreateView overwrites both each time it runs.
 */
public class CountriesFragment extends Fragment {


    /**
     * Full, unfiltered list that backs the search. It is null until onCreateView runs and is
     * rebuilt on each call; the search listener only reads it and never changes it.
     */
    public ArrayList<Country> countries;
    /**
     * Holds the list view of the most recently inflated layout. The query listener swaps adapters
     * through this field, and onCreateView assigns it before registering that listener, so it is
     * set before any text change arrives.
     */
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself. Passing the container still lets the root view take its layout
        // parameters from it.
        View view = inflater.inflate(
                R.layout.fragment_g77_miembros,
                container,
                false
        );

        // Each lookup assumes the id exists in this layout. A missing id gives null, and the first
        // call on that view below throws a NullPointerException.
        ImageView subpageLogo = view.findViewById(R.id.sublogo2);
        ScrollView scrollView = view.findViewById(R.id.idscroll);
        SearchView searchView = view.findViewById(R.id.buscar);

        // Tapping the logo scrolls the enclosing ScrollView back to its top; the listener keeps
        // its own reference to scrollView.
        subpageLogo.setOnClickListener(
                new ScrollToTopListener(scrollView)
        );


        // A new list is made each time the view is created, so coming back to this fragment does
        // not add the same entries a second time.
        countries = new ArrayList<>();
        recyclerView = view.findViewById(R.id.RecyclerId);
        // Rows are only laid out once a layout manager is set; without one the RecyclerView shows
        // nothing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);

        // 134 entries are added here, and rows appear in exactly this order because nothing sorts
        // the list. The order is mostly alphabetical by Spanish name, but a few entries, such as
        // Arabia Saudita and Palestina, sit out of place. Each name is paired with a flag drawable
        // id, and the name is the only text the search matches against.
        countries.add(new Country("Afganistán",         R.drawable.afghanistan));
        countries.add(new Country("Angola",             R.drawable.ao));
        countries.add(new Country("Antigua y Barbuda",  R.drawable.ag));
        countries.add(new Country("Argelia",            R.drawable.dz));
        countries.add(new Country("Argentina",          R.drawable.ar));
        countries.add(new Country("Arabia Saudita",     R.drawable.sa));
        countries.add(new Country("Azerbaiyán",         R.drawable.az));
        countries.add(new Country("Bahamas",            R.drawable.bs));
        countries.add(new Country("Bahrein",            R.drawable.bh));
        countries.add(new Country("Bangladesh",         R.drawable.bd));
        countries.add(new Country("Barbados",           R.drawable.bb));
        countries.add(new Country("Belice",             R.drawable.bz));
        countries.add(new Country("Benín",              R.drawable.bj));
        countries.add(new Country("Bolivia (Estado Plurinacional de)", R.drawable.bo));
        countries.add(new Country("Botswana",           R.drawable.bw));
        countries.add(new Country("Brasil",             R.drawable.br));
        countries.add(new Country("Brunei Darussalam",  R.drawable.bn));
        countries.add(new Country("Burkina Faso",       R.drawable.bf));
        countries.add(new Country("Burundi",            R.drawable.bi));
        countries.add(new Country("Bután",              R.drawable.bhutan));
        countries.add(new Country("Cabo Verde",         R.drawable.cv));
        countries.add(new Country("Camboya",            R.drawable.kh));
        countries.add(new Country("Camerún",            R.drawable.cm));
        countries.add(new Country("Chad",               R.drawable.td));
        countries.add(new Country("Chile",              R.drawable.cl));
        countries.add(new Country("China",              R.drawable.cn));
        countries.add(new Country("Colombia",           R.drawable.co));
        countries.add(new Country("Comoras",            R.drawable.km));
        countries.add(new Country("República del Congo",                    R.drawable.congo));
        countries.add(new Country("Costa Rica",         R.drawable.cr));
        // Inside a Java string the escaped apostrophe is the same as a plain one, so a search for
        // d'ivoire matches this row.
        countries.add(new Country("Côte d\'Ivoire",     R.drawable.ci));
        countries.add(new Country("Cuba",               R.drawable.cu));
        countries.add(new Country("Djibouti",           R.drawable.dj));
        countries.add(new Country("Dominica",           R.drawable.dm));
        countries.add(new Country("Ecuador",            R.drawable.ec));
        countries.add(new Country("Egipto",             R.drawable.eg));
        countries.add(new Country("El Salvador",        R.drawable.sv));
        countries.add(new Country("Emiratos Árabes Unidos", R.drawable.ae));
        countries.add(new Country("Eritrea",            R.drawable.er));
        countries.add(new Country("Eswatini",           R.drawable.sz));
        countries.add(new Country("Palestina",          R.drawable.ps));
        countries.add(new Country("Etiopía",            R.drawable.et));
        countries.add(new Country("Fiji",               R.drawable.fj));
        countries.add(new Country("Filipinas",          R.drawable.ph));
        countries.add(new Country("Gabón",              R.drawable.ga));
        countries.add(new Country("Gambia (República de)", R.drawable.gm));
        countries.add(new Country("Ghana",             R.drawable.gh));
        countries.add(new Country("Granada",           R.drawable.gd));
        countries.add(new Country("Guatemala",         R.drawable.gt));
        countries.add(new Country("Guinea",             R.drawable.gn));
        countries.add(new Country("Guinea Ecuatorial",  R.drawable.gq));
        countries.add(new Country("Guinea-Bissau",      R.drawable.gw));
        countries.add(new Country("Guyana",             R.drawable.gy));
        countries.add(new Country("Haití",              R.drawable.ht));
        countries.add(new Country("Honduras",           R.drawable.hn));
        countries.add(new Country("India",              R.drawable.in));
        countries.add(new Country("Indonesia",          R.drawable.id));
        countries.add(new Country("Irán (República Islámica del)",              R.drawable.ir));
        countries.add(new Country("Iraq",               R.drawable.iq));
        countries.add(new Country("Islas Marshall ",    R.drawable.mh));
        countries.add(new Country("Islas Salomón",      R.drawable.sb));
        countries.add(new Country("Jamaica",            R.drawable.jm));
        countries.add(new Country("Jordania",           R.drawable.jo));
        countries.add(new Country("Kenya",              R.drawable.ke));
        countries.add(new Country("Kiribati",           R.drawable.ki));
        countries.add(new Country("Kuwait",             R.drawable.kw));
        countries.add(new Country("Lesotho",            R.drawable.ls));
        countries.add(new Country("Líbano",             R.drawable.lb));
        countries.add(new Country("Liberia",            R.drawable.lr));
        countries.add(new Country("Libia",              R.drawable.ly));
        countries.add(new Country("Madagascar",         R.drawable.mg));
        countries.add(new Country("Malawi",             R.drawable.mw));
        countries.add(new Country("Malasia",            R.drawable.my));
        countries.add(new Country("Maldivas",           R.drawable.mv));
        countries.add(new Country("Malí",               R.drawable.ml));
        countries.add(new Country("Marruecos",          R.drawable.ma));
        countries.add(new Country("Mauricio",           R.drawable.mu));
        countries.add(new Country("Mauritania",         R.drawable.mr));
        countries.add(new Country("Micronesia (Estados Federados de)",          R.drawable.fm));
        countries.add(new Country("Mongolia",           R.drawable.mn));
        countries.add(new Country("Mozambique",         R.drawable.mz));
        countries.add(new Country("Myanmar",            R.drawable.mm));
        countries.add(new Country("Namibia",            R.drawable.na));
        countries.add(new Country("Nauru",              R.drawable.nr));
        countries.add(new Country("Nepal",              R.drawable.np));
        countries.add(new Country("Nicaragua",          R.drawable.ni));
        countries.add(new Country("Niger",              R.drawable.ne));
        countries.add(new Country("Nigeria",            R.drawable.ng));
        countries.add(new Country("Omán",               R.drawable.om));
        countries.add(new Country("Pakistán",           R.drawable.pk));
        countries.add(new Country("Panamá",             R.drawable.pa));
        countries.add(new Country("Papua Nueva Guinea", R.drawable.pg));
        countries.add(new Country("Paraguay",           R.drawable.py));
        countries.add(new Country("Perú",               R.drawable.peru));
        countries.add(new Country("Qatar",              R.drawable.qa));
        countries.add(new Country("República Árabe Siria",                      R.drawable.sy));
        countries.add(new Country("República Centroafricana",                   R.drawable.cf));
        countries.add(new Country("República Democrática del Congo",           R.drawable.cd));
        countries.add(new Country("República Popular Democrática de Corea",     R.drawable.kp));
        // The drawable id starts with an underscore because do is a reserved word in Java and
        // cannot name a field of R.drawable.
        countries.add(new Country("República Dominicana",                       R.drawable._do));
        countries.add(new Country("República Democrática Popular Lao",          R.drawable.la));
        countries.add(new Country("República Unida de Tanzanía",                R.drawable.tz));
        countries.add(new Country("Rwanda",             R.drawable.rw));
        countries.add(new Country("Samoa",              R.drawable.ws));
        countries.add(new Country("Saint Kitts y Nevis", R.drawable.kn));
        countries.add(new Country("San Vincente y las Granadinas",              R.drawable.vc));
        countries.add(new Country("Santa Lucía",        R.drawable.lc));
        countries.add(new Country("Santo Tomé y Príncipe", R.drawable.st));
        countries.add(new Country("Senegal",            R.drawable.sn));
        countries.add(new Country("Seychelles",         R.drawable.sc));
        countries.add(new Country("Sierra Leona",       R.drawable.sl));
        countries.add(new Country("Singapur",           R.drawable.sg));
        countries.add(new Country("Somalia",            R.drawable.so));
        countries.add(new Country("Sri Lanka",          R.drawable.lk));
        countries.add(new Country("Sudáfrica",          R.drawable.za));
        countries.add(new Country("Sudán",              R.drawable.sd));
        countries.add(new Country("Sudán del Sur",      R.drawable.ss));
        countries.add(new Country("Surinam",            R.drawable.sr));
        countries.add(new Country("Tailandia",          R.drawable.th));
        countries.add(new Country("Tayikistán",         R.drawable.tj));
        countries.add(new Country("Timor-Leste",        R.drawable.tl));
        countries.add(new Country("Togo",               R.drawable.tg));
        countries.add(new Country("Tonga",              R.drawable.to));
        countries.add(new Country("Trinidad y Tobago",  R.drawable.tt));
        countries.add(new Country("Túnez",              R.drawable.tn));
        countries.add(new Country("Turkmenistán",       R.drawable.tm));
        countries.add(new Country("Uganda",             R.drawable.ug));
        countries.add(new Country("Uruguay",            R.drawable.uy));
        countries.add(new Country("Vanuatu",            R.drawable.vu));
        countries.add(new Country("Venezuela (República Bolivariana de)",       R.drawable.ve));
        countries.add(new Country("Viet Nam",           R.drawable.vn));
        countries.add(new Country("Yemen",              R.drawable.ye));
        countries.add(new Country("Zambia",             R.drawable.zm));
        countries.add(new Country("Zimbabwe",           R.drawable.zw));

        // CountryAdapter's onClickListener is set so that tapping a row does nothing.
        CountryAdapter adapter = new CountryAdapter(countries);
        adapter.onClickListener =
                new NoOpClickListener(); // disable onclick listener
        recyclerView.setAdapter( adapter );

        // Only text changes filter the list. The listener captures this fragment, so it reads the
        // countries and recyclerView fields as they stand when each event arrives.
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {

                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour; the list has already been filtered as the text changed.
                    @Override
                    public boolean
                    onQueryTextSubmit(
                            String newText
                    ) {
                        return false;
                    }

                    @Override
                    public boolean
                    onQueryTextChange(
                            String newText
                    ) {
                        // Each call filters the full countries list, not the previous result, so
                        // deleting characters brings back rows that a longer query hid. Matching
                        // is a case-insensitive substring test: gui keeps Guinea, Guinea
                        // Ecuatorial, Guinea-Bissau and Papua Nueva Guinea. An empty query keeps
                        // every name, since every string contains the empty string. Accents are
                        // not stripped, so peru does not match Perú, and lower-casing uses the
                        // device's default locale.
                        ArrayList<Country> filteredCountries = new ArrayList<>();
                            for ( Country c : countries ) {
                                if ( c.name.toLowerCase().contains(newText.toLowerCase()) ) {
                                    filteredCountries.add(c);
                                }
                            }

                        // A fresh adapter is built from the filtered list on every keystroke, so
                        // positions inside it refer to the filtered rows and not to indexes in
                        // countries.
                        RecyclerView.Adapter filteredAdapter = new CountryAdapter(filteredCountries);
                        recyclerView.setAdapter(filteredAdapter);
                        filteredAdapter.notifyDataSetChanged();

                        // Returning false lets the SearchView carry on with its default handling
                        // of the text change, such as showing suggestions if any are configured.
                        return false;
                    }

                }
        );

        // The returned view becomes the fragment's view, and the listeners set above stay attached
        // to its children for as long as that view lives.
        return view;
    }

}
