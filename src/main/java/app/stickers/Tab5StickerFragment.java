/*
 * Fills a three-column sticker grid from a fixed array of 20 drawables. When the view is created,
 * each resource ID in iconIds becomes its own LIconItem, and the resulting list is given to a
 * StickerTrayAdapter attached to the layout's RecyclerView.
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

import app.ui.StickerTrayAdapter;

import app.model.LIconItem;

import java.util.ArrayList;

import rudra.apps.tattoomyphoto.R;

public class Tab5StickerFragment extends Fragment {

    private ProgressDialog progressDialog;

    private RecyclerView stickerList;
    private StickerTrayAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<LIconItem> items = new ArrayList<LIconItem>();
    private LIconItem currentItem;

    /**
     * Order here is grid order. With 20 entries in 3 columns the grid shows 7 rows, the last with
     * 2 icons.
     */
    int[] iconIds = {R.drawable.l_icon1, R.drawable.l_icon2, R.drawable.l_icon3, R.drawable.l_icon4, R.drawable.l_icon5, R.drawable.l_icon6, R.drawable.l_icon7, R.drawable.l_icon8, R.drawable.l_icon9, R.drawable.l_icon10, R.drawable.l_icon11, R.drawable.l_icon12, R.drawable.l_icon13, R.drawable.l_icon14, R.drawable.l_icon15, R.drawable.l_icon16, R.drawable.l_icon17, R.drawable.l_icon18, R.drawable.l_icon19, R.drawable.l_icon20};
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container later.
        View view = inflater.inflate(R.layout.tab5, container, false);

        progressDialog = new ProgressDialog(getContext());

        stickerList = view.findViewById(R.id.rvStickerThumb);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        stickerList.setLayoutManager(layoutManager);
        stickerList.setHasFixedSize(true);

        // The items field survives view recreation on the same fragment instance, so it is emptied
        // first to keep each icon listed once.
        items.clear();
        for (int i : iconIds) {
            currentItem = new LIconItem();
            currentItem.setIconResId(i);
            items.add(currentItem);
        }
        adapter = new StickerTrayAdapter(items, getActivity());
        stickerList.setAdapter(adapter);

        return view;
    }
}
