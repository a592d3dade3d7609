/*
 * Builds a picker grid from a fixed icon list. onCreateView inflates R.layout.tab1, makes one
 * StickerItem per drawable id in iconIds and hands the list to a StickerListAdapter on a
 * three-column GridLayoutManager.
 */
package app.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StickerListAdapter;

import app.model.StickerItem;

import java.util.ArrayList;

import rudra.apps.tattoomyphoto.R;

public class Tab1StickerFragment extends Fragment {

    private ProgressDialog progressDialog;

    private RecyclerView stickerList;
    private StickerListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<StickerItem> items = new ArrayList<StickerItem>();
    private StickerItem currentItem;

    /**
     * The grid list is filled in this array order, so b_icon1 is the first entry and b_icon20 the
     * last.
     */
    int[] iconIds = {R.drawable.b_icon1, R.drawable.b_icon2, R.drawable.b_icon3, R.drawable.b_icon4, R.drawable.b_icon5, R.drawable.b_icon6, R.drawable.b_icon7, R.drawable.b_icon8, R.drawable.b_icon9, R.drawable.b_icon10, R.drawable.b_icon11, R.drawable.b_icon12, R.drawable.b_icon13, R.drawable.b_icon14, R.drawable.b_icon15, R.drawable.b_icon16, R.drawable.b_icon17, R.drawable.b_icon18, R.drawable.b_icon19, R.drawable.b_icon20};
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1, container, false);

        progressDialog = new ProgressDialog(getContext());

        stickerList = view.findViewById(R.id.rvStickerThumb);
        // The second argument is the column count. With 20 icons this gives 7 rows, and the last
        // row holds 2 cells.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        stickerList.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // relaying itself out.
        stickerList.setHasFixedSize(true);

        // items is a field that outlives the view; when the fragment's view is created again,
        // clearing keeps the list at 20 entries instead of appending a second copy.
        items.clear();
        // A new StickerItem is made for every id, so no item object is shared between grid cells.
        for (int i : iconIds) {
            currentItem = new StickerItem();
            currentItem.setIconResId(i);
            items.add(currentItem);
        }
        // Created only after the loop, so the list it receives already holds every entry.
        adapter = new StickerListAdapter(items, getActivity());
        stickerList.setAdapter(adapter);

        return view;
    }
}
