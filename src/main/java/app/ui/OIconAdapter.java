package app.ui;

import android.content.Context;

import java.util.ArrayList;

import app.model.OIconItem;
import app.model.StickerItem;

/**
 * Sticker list for the "Other" tab; a tap returns the chosen image id to the hosting tab screen.
 */
public class OIconAdapter extends StickerListAdapter {

    public OIconAdapter(ArrayList<OIconItem> items, Context context) {
        // Copied because ArrayList<OIconItem> is not an ArrayList<StickerItem>. Later changes to
        // items do not reach the adapter.
        super(new ArrayList<StickerItem>(items), context);
    }
}
