/*
 * Fills a list or grid with font names, each drawn in its own font. getView reuses a recycled
 * row's ViewHolder when given one; otherwise it inflates listitem_fontstyle through the Activity's
 * inflater. It then builds a Typeface from the asset path at that position and applies it to the
 * label.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import rudra.apps.tattoomyphoto.R;

public class FontStyleAdapter extends BaseAdapter {
    private Context context;
    private final String[] fontNames;

    /**
     * context must be an Activity, since getView casts it to reach the layout inflater; each entry
     * of fontNames is an asset path.
     */
    public FontStyleAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null){
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.listitem_fontstyle, parent, false);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(R.id.img_grid_item);
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();

        }

        // A new Typeface is created from assets on every bind, including for recycled rows.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fontNames[position]);

        // Show the label in the font from assets
        holder.label.setText(fontNames[position]);
        holder.label.setTypeface(holder.typeface);
        return convertView;

    }


    static class ViewHolder {
        TextView label;
        Typeface typeface;
    }
}
