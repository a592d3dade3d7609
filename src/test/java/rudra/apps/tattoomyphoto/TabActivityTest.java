package rudra.apps.tattoomyphoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    private static final String[] NAMES = {"Butterfly", "Cross Angel", "Design", "Dragon", "Tiger", "Love",
            "Skull", "Snake Eagle", "Other"};
    private static final int[] COUNTS = {20, 20, 20, 38, 20, 20, 22, 22, 32};
    private static final int[] SECOND_STICKERS = {R.drawable.b_icon2, R.drawable.c_icon2, R.drawable.g_icon2,
            R.drawable.d_icon2, R.drawable.l_icon2, R.drawable.v_icon2, R.drawable.s_icon2, R.drawable.e_icon2,
            R.drawable.o_icon2};

    private static TabActivity start() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView grid(TabActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page, false);
        shadowOf(getMainLooper()).idle();
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        RecyclerView grid = fragment.getView().findViewById(R.id.rvStickerThumb);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void nineNamedTabsFollowThePagerBothWays() {
        TabActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(9, tabs.getTabCount());
        assertEquals(9, pager.getAdapter().getCount());
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(NAMES[i], tabs.getTabAt(i).getText().toString());
        }
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(7);
        shadowOf(getMainLooper()).idle();
        assertEquals(7, tabs.getSelectedTabPosition());
    }

    @Test
    public void eachTabShowsItsStickersInThreeColumns() {
        TabActivity activity = start();
        for (int page = 0; page < COUNTS.length; page++) {
            RecyclerView grid = grid(activity, page);
            assertEquals(COUNTS[page], grid.getAdapter().getItemCount());
            assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void aTabRebuildingItsViewShowsItsStickersOnce() {
        TabActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int page = 0; page < COUNTS.length; page++) {
            grid(activity, page);
            Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            assertEquals(COUNTS[page], grid(activity, page).getAdapter().getItemCount());
        }
    }

    @Test
    public void tappingAStickerOnEachTabReturnsItsId() {
        for (int page = 0; page < SECOND_STICKERS.length; page++) {
            TabActivity activity = start();
            RecyclerView grid = grid(activity, page);
            View cell = grid.findViewHolderForAdapterPosition(1).itemView;
            cell.findViewById(R.id.ivStricker).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(SECOND_STICKERS[page], shadowOf(activity).getResultIntent().getIntExtra("ID", 0));
        }
    }
}
