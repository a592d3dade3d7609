/*
 * Lists effect thumbnails in a RecyclerView and reports taps to an EffectListener.
 * onBindViewHolder loads each item's image with Glide and attaches a click listener. The listener
 * calls onEffectSelected only when the tapped row differs from the last one recorded. That record
 * is a static field, so every EffectAdapter instance shares it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.EffectItem;
import app.util.EffectListener;
import com.bumptech.glide.request.RequestOptions;
import rudra.apps.tattoomyphoto.R;

public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<EffectItem> items = new ArrayList<>();
    private EffectListener listener;
    /**
     * Adapter position of the last reported tap, or -1 before any tap. Because it is static, it
     * outlives this adapter: a new adapter ignores a first tap on that same index.
     */
    private static int selectedPosition = -1;
    private Context context;

    public EffectAdapter(ArrayList<EffectItem> items, EffectListener  listener) {
        this.items = items;
        this.listener = listener;
        // The listener also serves as the Glide context, so it must be a Context such as an
        // Activity.
        this.context = (Context)listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        EffectItem item = items.get(position);
        EffectViewHolder vh = (EffectViewHolder)holder;

        Glide.with(context)
                .load(item.getImageId())
                .apply(new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.remove))
                .into(vh.effectView);

        vh.effectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only report a click on an effect that is not already selected
                if(selectedPosition != holder.getAdapterPosition()){
                    // This reports the position captured when the row was bound, while the check
                    // and the stored value use the holder's current adapter position. Example: a
                    // first tap on row 2 sees -1, reports 2 and stores 2; tapping row 2 again
                    // reports nothing.
                    listener.onEffectSelected(position);
                    selectedPosition = holder.getAdapterPosition();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_effect_item, parent, false);
        return new EffectAdapter.EffectViewHolder(view);
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView effectView;

        public EffectViewHolder(View itemView) {
            super(itemView);
            effectView = itemView.findViewById(R.id.ivEffect);
        }
    }
}
