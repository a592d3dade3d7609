/*
 * Shows StickerItem stickers in a RecyclerView and sends the tapped one back. Each row comes from
 * list_sticker_item with one ImageView, and binding loads the item's image resource with Glide and
 * attaches a click listener. On click, the image id goes into an Intent under "ID", which is set
 * as a RESULT_OK result on the hosting TabActivity before that activity finishes. The screen that
 * started TabActivity for a result then gets the selected sticker.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.StickerItem;
import com.bumptech.glide.request.RequestOptions;
import rudra.apps.tattoomyphoto.R;
import rudra.apps.tattoomyphoto.TabActivity;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.ViewHolder> {
    private ArrayList<StickerItem> items = new ArrayList<>();
    private Context context;

    /**
     * context must be the hosting TabActivity, because clicks cast it to TabActivity to return the
     * result.
     */
    public StickerListAdapter(ArrayList<StickerItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StickerItem item = items.get(position);
        // app_icon is shown during loading, and remove is shown if the resource fails to load.
        Glide.with(context)
                .load(item.getImageId())
                .apply(new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.remove))
                .into(holder.getStickerView());

        holder.getStickerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("ID", item.getImageId());
                ((TabActivity)context).setResult(Activity.RESULT_OK, intent);
                ((TabActivity)context).finish();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_sticker_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView stickerView;

        public ViewHolder(View view) {
            super(view);
            stickerView = view.findViewById(R.id.ivStricker);
        }

        private ImageView getStickerView() {
            return stickerView;
        }
    }
}
