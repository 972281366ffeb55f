/*
 * Turns a list of Presidency entries into item_presidency rows. The ViewHolder finds each row's
 * flag, period and country views once. Every bind fills them from the entry at that position and
 * sets the shared click listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Presidency;

import cu.uic.of_g77ch.R;

import java.util.List;

/**
 * One item_presidency row per presidency: flag, period and country.
 */
public class PresidencyAdapter extends RecyclerView.Adapter<PresidencyAdapter.ViewHolder> {
    /**
     * The adapter keeps this list as passed in, without copying it; getItemCount and each bind
     * read its current contents.
     */
    public final List<Presidency> items;
    // Set on each row when it is bound; null leaves rows without a click action.
    public View.OnClickListener onClickListener;

    public PresidencyAdapter(List<Presidency> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_presidency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Presidency item = items.get(position);
        holder.flag.setImageResource(item.flag);
        holder.period.setText(item.period);
        holder.country.setText(item.country);
        // This runs again on each bind, so a listener changed later reaches a row only once that
        // row is bound again.
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView period;
        public final TextView country;

        public ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.flag);
            period = itemView.findViewById(R.id.period);
            country = itemView.findViewById(R.id.country);
        }
    }
}
