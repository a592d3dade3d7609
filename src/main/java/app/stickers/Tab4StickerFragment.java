/*
 * Shows a fixed set of 38 drawable stickers in a scrolling grid three columns wide. All the work
 * happens in onCreateView: it inflates the tab4 layout, finds the RecyclerView, wraps each
 * resource ID from iconIds in its own DIconItem and hands the finished list to a
 * StickerSelectAdapter.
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

import app.ui.StickerSelectAdapter;

import app.model.DIconItem;

import java.util.ArrayList;

import rudra.apps.tattoomyphoto.R;

public class Tab4StickerFragment extends Fragment {

    private ProgressDialog progressDialog;

    private RecyclerView stickerList;
    private StickerSelectAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<DIconItem> items = new ArrayList<DIconItem>();
    private DIconItem currentItem;

    /**
     * Drawable IDs in display order. The grid fills left to right, then top to bottom, so 38
     * entries in 3 columns give 13 rows, the last holding 2 icons.
     */
    int[] iconIds = {R.drawable.d_icon1, R.drawable.d_icon2, R.drawable.d_icon3, R.drawable.d_icon4, R.drawable.d_icon5, R.drawable.d_icon6, R.drawable.d_icon7, R.drawable.d_icon8, R.drawable.d_icon9, R.drawable.d_icon10, R.drawable.d_icon11, R.drawable.d_icon12, R.drawable.d_icon13, R.drawable.d_icon14, R.drawable.d_icon15, R.drawable.d_icon16, R.drawable.d_icon17, R.drawable.d_icon18, R.drawable.d_icon19, R.drawable.d_icon20, R.drawable.d_icon21, R.drawable.d_icon22, R.drawable.d_icon23, R.drawable.d_icon24, R.drawable.d_icon25, R.drawable.d_icon26, R.drawable.d_icon27, R.drawable.d_icon28, R.drawable.d_icon29, R.drawable.d_icon30, R.drawable.d_icon31, R.drawable.d_icon32, R.drawable.d_icon33, R.drawable.d_icon34, R.drawable.d_icon35, R.drawable.d_icon36, R.drawable.d_icon37, R.drawable.d_icon38};
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still gives the root its layout params.
        View view = inflater.inflate(R.layout.tab4, container, false);

        progressDialog = new ProgressDialog(getContext());

        stickerList = view.findViewById(R.id.rvStickerThumb);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        stickerList.setLayoutManager(layoutManager);
        // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
        stickerList.setHasFixedSize(true);

        // The list is a field that outlives the view, so without this a second onCreateView on the
        // same fragment instance would append another 38 items after the first 38.
        items.clear();
        for (int i : iconIds) {
            currentItem = new DIconItem();
            currentItem.setIconResId(i);
            items.add(currentItem);
        }
        adapter = new StickerSelectAdapter(items, getActivity());
        stickerList.setAdapter(adapter);

        return view;
    }
}
