/*
 * Shows saved creation images in a RecyclerView and opens a detail screen when one is tapped.
 * onBindViewHolder loads each item's stored path with Glide and sets a click listener. The tap
 * starts MyCreationDetailActivity with the path under "PATH" and, under "imgURI", the string form
 * of the Uri that UriUtils builds for that path.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.MyCreationItem;
import app.util.UriUtils;
import com.bumptech.glide.request.RequestOptions;
import rudra.apps.tattoomyphoto.MyCreationDetailActivity;
import rudra.apps.tattoomyphoto.R;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.ImageViewHolder> {
    private ArrayList<MyCreationItem> items = new ArrayList<>();
    private Context context;

    /**
     * context is used both for Glide loads and to start the detail activity.
     */
    public MyCreationAdapter(ArrayList<MyCreationItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
        final MyCreationItem item = items.get(position);
        // On Android 10 (Q) and above, the image loads through the Uri from UriUtils.getImageUri;
        // on older versions, Glide loads the raw path string. Both branches show app_icon while
        // loading and remove on failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Glide.with(context)
                    .load(UriUtils.getImageUri(context, item.getPath()))
                    .apply(new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.remove))
                    .into(imageViewHolder.getImageView());
        } else {
            Glide.with(context)
                    .load(item.getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.remove))
                    .into(imageViewHolder.getImageView());
        }
        imageViewHolder.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Uri is built on every tap, whatever the Android version, so the detail
                // screen receives both extras.
                Intent intent = new Intent(context, MyCreationDetailActivity.class);
                intent.putExtra("PATH", item.getPath());
                intent.putExtra("imgURI", UriUtils.getImageUri(context, item.getPath()).toString());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so that RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mycreation_images_row, viewGroup, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv);
        }

        private ImageView getImageView() {
            return imageView;
        }
    }
}
