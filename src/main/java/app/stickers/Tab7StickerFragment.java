/*
 * Fills a three-column sticker grid from a fixed array of 22 drawables. On view creation the tab7
 * layout is inflated, every ID in iconIds is wrapped in a new SIconItem, and the list goes to a
 * StickerMenuAdapter set on the RecyclerView.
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

import app.ui.StickerMenuAdapter;

import app.model.SIconItem;

import java.util.ArrayList;

import rudra.apps.tattoomyphoto.R;

public class Tab7StickerFragment extends Fragment {

    private ProgressDialog progressDialog;

    private RecyclerView stickerList;
    private StickerMenuAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<SIconItem> items = new ArrayList<SIconItem>();
    private SIconItem currentItem;

    /**
     * Display order of the grid, row by row. 22 entries in 3 columns make 8 rows, the last holding
     * a single icon.
     */
    int[] iconIds = {R.drawable.s_icon1, R.drawable.s_icon2, R.drawable.s_icon3, R.drawable.s_icon4, R.drawable.s_icon5, R.drawable.s_icon6, R.drawable.s_icon7, R.drawable.s_icon8, R.drawable.s_icon9, R.drawable.s_icon10, R.drawable.s_icon11, R.drawable.s_icon12, R.drawable.s_icon13, R.drawable.s_icon14, R.drawable.s_icon15, R.drawable.s_icon16, R.drawable.s_icon17, R.drawable.s_icon18, R.drawable.s_icon19, R.drawable.s_icon20, R.drawable.s_icon21, R.drawable.s_icon22};
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab7, container, false);

        progressDialog = new ProgressDialog(getContext());

        stickerList = view.findViewById(R.id.rvStickerThumb);
        // The span count of 3 fixes the column count; changing it changes how many rows the same
        // icons occupy.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        stickerList.setLayoutManager(layoutManager);
        stickerList.setHasFixedSize(true);

        // Because items outlives the view, a rebuilt view on the same fragment would otherwise
        // show all 22 icons twice.
        items.clear();
        for (int i : iconIds) {
            currentItem = new SIconItem();
            currentItem.setIconResId(i);
            items.add(currentItem);
        }
        // The adapter is created after the loop, so it starts with the full list.
        adapter = new StickerMenuAdapter(items, getActivity());
        stickerList.setAdapter(adapter);

        return view;
    }


}
