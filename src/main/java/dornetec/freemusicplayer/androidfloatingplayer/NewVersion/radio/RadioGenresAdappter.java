/*
 * Shows one tile per genre map and turns a tap into a RadioListActivity launch for that genre.
 * Binding copies the map's "title" into the holder. The click listener is made once per holder and
 * reads that field, so a recycled tile always opens the genre it currently shows.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.radio;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.radio.RadioListActivity;

/**
 * Genre tiles, each a map with "title" and "color". A tap opens the genre's station list.
 */
public class RadioGenresAdappter extends RecyclerView.Adapter<RadioGenresAdappter.GenreHolder> {
    /**
     * Held by reference, not copied. Each map must carry a String under "title" and an Integer
     * under "color", or binding throws on the cast or on unboxing.
     */
    private final List<Map<String, Object>> mData;

    public RadioGenresAdappter(List<Map<String, Object>> data) {
        mData = data;
    }

    @NonNull
    @Override
    public GenreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GenreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_genre, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GenreHolder holder, int position) {
        Map<String, Object> map = mData.get(position);
        holder.mTitle = (String) map.get("title");
        holder.tvTitle.setText(holder.mTitle);
        holder.itemView.setBackgroundColor((Integer) map.get("color"));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class GenreHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        /**
         * Rewritten on every bind and read only when the tile is tapped.
         */
        String mTitle;

        GenreHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), RadioListActivity.class);
                    // The tapped genre's title travels to the next screen as the extra "name".
                    intent.putExtra("name", mTitle);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
