/*
 * Builds a picker grid from a fixed icon list. onCreateView inflates R.layout.tab2, makes one
 * StickerGridItem per drawable id in iconIds and hands the list to a StickerGridAdapter on a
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

import app.ui.StickerGridAdapter;

import app.model.StickerGridItem;

import java.util.ArrayList;

import rudra.apps.tattoomyphoto.R;

public class Tab2StickerFragment extends Fragment {

    private ProgressDialog progressDialog;

    private RecyclerView stickerList;
    private StickerGridAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<StickerGridItem> items = new ArrayList<StickerGridItem>();
    private StickerGridItem currentItem;

    /**
     * The grid list is filled in this array order, so c_icon1 is the first entry and c_icon20 the
     * last.
     */
    int[] iconIds = {R.drawable.c_icon1, R.drawable.c_icon2, R.drawable.c_icon3, R.drawable.c_icon4, R.drawable.c_icon5, R.drawable.c_icon6, R.drawable.c_icon7, R.drawable.c_icon8, R.drawable.c_icon9, R.drawable.c_icon10, R.drawable.c_icon11, R.drawable.c_icon12, R.drawable.c_icon13, R.drawable.c_icon14, R.drawable.c_icon15, R.drawable.c_icon16, R.drawable.c_icon17, R.drawable.c_icon18, R.drawable.c_icon19, R.drawable.c_icon20};
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab2, container, false);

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
        // A new StickerGridItem is made for every id, so no item object is shared between grid cells.
        for (int i : iconIds) {
            currentItem = new StickerGridItem();
            currentItem.setIconResId(i);
            items.add(currentItem);
        }
        // Created only after the loop, so the list it receives already holds every entry.
        adapter = new StickerGridAdapter(items, getActivity());
        stickerList.setAdapter(adapter);

        return view;
    }
}
