/*
 * Fills a three-column sticker grid from a fixed array of 32 drawables. The tab9 layout is
 * inflated, each ID in iconIds becomes an OIconItem, and the list is handed to an OIconAdapter on
 * the RecyclerView. The adapter receives exactly the IDs written in the array, in that order.
 */
package app.stickers;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.OIconAdapter;

import app.model.OIconItem;

import java.util.ArrayList;

import rudra.apps.tattoomyphoto.R;

public class Tab9StickerFragment extends Fragment {

    private ProgressDialog progressDialog;

    private RecyclerView stickerList;
    private OIconAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<OIconItem> items = new ArrayList<OIconItem>();
    private OIconItem currentItem;

    /**
     * Only the IDs written here reach the grid, in this order. 32 entries in 3 columns give 11
     * rows, the last holding 2 icons.
     */
    int[] iconIds = {R.drawable.o_icon1, R.drawable.o_icon2, R.drawable.o_icon3, R.drawable.o_icon4, R.drawable.o_icon5, R.drawable.o_icon6, R.drawable.o_icon7, R.drawable.o_icon8, R.drawable.o_icon9, R.drawable.o_icon10, R.drawable.o_icon11, R.drawable.o_icon12, R.drawable.o_icon13, R.drawable.o_icon14, R.drawable.o_icon15, R.drawable.o_icon16, R.drawable.o_icon17, R.drawable.o_icon18, R.drawable.o_icon19, R.drawable.o_icon20, R.drawable.o_icon21, R.drawable.o_icon23, R.drawable.o_icon24, R.drawable.o_icon25, R.drawable.o_icon26, R.drawable.o_icon27, R.drawable.o_icon28, R.drawable.o_icon29, R.drawable.o_icon30, R.drawable.o_icon31, R.drawable.o_icon32, R.drawable.o_icon33};
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the view, while the container only
        // supplies layout params.
        View view = inflater.inflate(R.layout.tab9, container, false);

        progressDialog = new ProgressDialog(getContext());

        stickerList = view.findViewById(R.id.rvStickerThumb);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        stickerList.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full re-layout of itself.
        stickerList.setHasFixedSize(true);

        // The items field is reused if the view is rebuilt on the same fragment, so it is emptied
        // to keep the count at 32 rather than 64.
        items.clear();
        for (int i : iconIds) {
            currentItem = new OIconItem();
            currentItem.setIconResId(i);
            items.add(currentItem);
        }
        adapter = new OIconAdapter(items, getActivity());
        stickerList.setAdapter(adapter);

        return view;
    }
}
