/*
 * Fills a three-column sticker grid from a fixed array of 22 drawables. Each time the view is
 * created, the tab8 layout is inflated, one EIconItem is built per ID in iconIds, and a
 * StickerPanelAdapter over that list is attached to the RecyclerView.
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

import app.ui.StickerPanelAdapter;

import app.model.EIconItem;

import java.util.ArrayList;

import rudra.apps.tattoomyphoto.R;

public class Tab8StickerFragment extends Fragment {

    private ProgressDialog progressDialog;

    private RecyclerView stickerList;
    private StickerPanelAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<EIconItem> items = new ArrayList<EIconItem>();
    private EIconItem currentItem;

    /**
     * The array order becomes the grid order. With 22 entries and 3 columns there are 8 rows, and
     * the last row has 1 icon.
     */
    int[] iconIds = {R.drawable.e_icon1, R.drawable.e_icon2, R.drawable.e_icon3, R.drawable.e_icon4, R.drawable.e_icon5, R.drawable.e_icon6, R.drawable.e_icon7, R.drawable.e_icon8, R.drawable.e_icon9, R.drawable.e_icon10, R.drawable.e_icon11, R.drawable.e_icon12, R.drawable.e_icon13, R.drawable.e_icon14, R.drawable.e_icon15, R.drawable.e_icon16, R.drawable.e_icon17, R.drawable.e_icon18, R.drawable.e_icon19, R.drawable.e_icon20, R.drawable.e_icon21, R.drawable.e_icon22};
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning an unattached view lets the fragment manager decide when it joins the
        // container.
        View view = inflater.inflate(R.layout.tab8, container, false);

        progressDialog = new ProgressDialog(getContext());

        stickerList = view.findViewById(R.id.rvStickerThumb);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        stickerList.setLayoutManager(layoutManager);
        stickerList.setHasFixedSize(true);

        // Clearing first matters because items is a field kept across view recreation; otherwise
        // every rebuild would add 22 more entries.
        items.clear();
        for (int i : iconIds) {
            currentItem = new EIconItem();
            currentItem.setIconResId(i);
            items.add(currentItem);
        }
        // The adapter is built only after the list is complete, so it receives all 22 items.
        adapter = new StickerPanelAdapter(items, getActivity());
        stickerList.setAdapter(adapter);

        return view;
    }
}
