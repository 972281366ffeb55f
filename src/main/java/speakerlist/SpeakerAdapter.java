/*
 * Renders Speaker entries as item_speaker rows. The ViewHolder finds the flag, description and
 * status views once. Each bind fills them from the speaker at that position and looks up the flag
 * image by its drawable name at bind time. Rows get no click listener.
 */
package speakerlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cu.uic.of_g77ch.R;

import java.util.List;

/**
 * One item_speaker row per speaker. The flag is the drawable named by bandera; an unknown name
 * leaves the image empty.
 */
public class SpeakerAdapter extends RecyclerView.Adapter<SpeakerAdapter.ViewHolder> {
    /**
     * The adapter keeps this list as passed in; its size at each call is the row count.
     */
    public final List<Speaker> speakers;

    public SpeakerAdapter(List<Speaker> speakers) {
        this.speakers = speakers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_speaker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Speaker speaker = speakers.get(position);
        Context context = holder.itemView.getContext();
        // getIdentifier returns 0 when this package has no drawable with that name, and
        // setImageResource(0) clears the image. So a bandera of "x" shows a blank flag unless
        // R.drawable.x exists.
        int flag = context.getResources().getIdentifier(speaker.bandera, "drawable",
                context.getPackageName());
        holder.bandera.setImageResource(flag);
        holder.descripcion.setText(speaker.descripcion);
        holder.estado.setText(speaker.estado);
    }

    @Override
    public int getItemCount() {
        return speakers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bandera;
        public final TextView descripcion;
        public final TextView estado;

        public ViewHolder(View itemView) {
            super(itemView);
            bandera = itemView.findViewById(R.id.bandera);
            descripcion = itemView.findViewById(R.id.descripcion);
            estado = itemView.findViewById(R.id.estado);
        }
    }
}
