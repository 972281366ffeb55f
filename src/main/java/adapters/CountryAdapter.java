/*
 * Turns a list of Country objects into item_country rows for a RecyclerView. onCreateViewHolder
 * inflates a row and caches its flag and name views. onBindViewHolder then fills them from the
 * country at that position and sets the shared click listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cu.uic.of_g77ch.R;

import java.util.List;

import models.Country;

/**
 * One item_country row per country: flag and name.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    /**
     * The adapter keeps this list as passed in, without copying it; the row count and each bind
     * read it as it is at that moment.
     */
    public final List<Country> countries;
    // Set on each row when it is bound; null leaves rows without a click action.
    public View.OnClickListener onClickListener;

    public CountryAdapter(List<Country> countries) {
        this.countries = countries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Country country = countries.get(position);
        holder.flag.setImageResource(country.flag);
        holder.name.setText(country.name);
        // This runs again on every bind, so a row bound before the listener changed keeps the old
        // listener until it is bound again.
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.flag);
            name = itemView.findViewById(R.id.name);
        }
    }
}
