/*
 * Builds a picker grid from a fixed icon list. onCreateView inflates R.layout.tab3, makes one
 * DesignItem per drawable id in iconIds and hands the list to a DesignListAdapter on a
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

import app.ui.DesignListAdapter;

import app.model.DesignItem;

import java.util.ArrayList;

import rudra.apps.tattoomyphoto.R;

public class Tab3StickerFragment extends Fragment {

    private ProgressDialog progressDialog;

    private RecyclerView stickerList;
    private DesignListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<DesignItem> items = new ArrayList<DesignItem>();
    private DesignItem currentItem;

    /**
     * The grid list is filled in this array order, so g_icon1 is the first entry and g_icon20 the
     * last.
     */
    int[] iconIds = {R.drawable.g_icon1, R.drawable.g_icon2, R.drawable.g_icon3, R.drawable.g_icon4, R.drawable.g_icon5, R.drawable.g_icon6, R.drawable.g_icon7, R.drawable.g_icon8, R.drawable.g_icon9, R.drawable.g_icon10, R.drawable.g_icon11, R.drawable.g_icon12, R.drawable.g_icon13, R.drawable.g_icon14, R.drawable.g_icon15, R.drawable.g_icon16, R.drawable.g_icon17, R.drawable.g_icon18, R.drawable.g_icon19, R.drawable.g_icon20};
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab3, container, false);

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
        // A new DesignItem is made for every id, so no item object is shared between grid cells.
        for (int i : iconIds) {
            currentItem = new DesignItem();
            currentItem.setIconResId(i);
            items.add(currentItem);
        }
        // Created only after the loop, so the list it receives already holds every entry.
        adapter = new DesignListAdapter(items, getActivity());
        stickerList.setAdapter(adapter);

        return view;
    }
}
