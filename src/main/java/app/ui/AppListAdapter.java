/*
 * Binds a list of app entries to the rows of an AdapterView, each row showing the entry's name
 * beside a fixed icon. getView inflates a row only when no recycled view is offered, and caches
 * its two child views in a ViewHolder stored as the view's tag; recycled rows reuse that holder.
 * The icon comes from the icons array at the row's position, not from the entry, and Glide loads
 * it asynchronously.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.AppItem;
import com.bumptech.glide.request.RequestOptions;
import rudra.apps.tattoomyphoto.R;

public class AppListAdapter extends BaseAdapter {
    private ArrayList<AppItem> items = new ArrayList<>();
    private Context context;

    /**
     * Icons by row: getView reads icons[position], so the list given to the constructor is
     * expected to hold at most six entries.
     */
    private int[] icons = {
            R.drawable.app_icon1,
            R.drawable.app_icon2,
            R.drawable.app_icon3,
            R.drawable.app_icon4,
            R.drawable.app_icon5,
            R.drawable.app_icon6
    };

    public AppListAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_app_item, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_app_name);
            holder.iconView = convertView.findViewById(R.id.iv_app_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.titleView.setText(items.get(position).getName());
        // Glide shows app_icon until the drawable loads; because rows are recycled, each bind
        // starts a fresh load into the same ImageView.
        Glide.with(context)
                .load(icons[position])
                .apply(new RequestOptions().placeholder(R.drawable.app_icon))
                .into(holder.iconView);
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}
