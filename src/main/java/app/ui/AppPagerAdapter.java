/*
 * Supplies the sticker tab pages of a ViewPager. getCount reports the page count given at
 * construction, and getItem builds a new fragment for the requested position. As a
 * FragmentStatePagerAdapter, it may destroy pages that leave the screen, keeping their saved
 * state, and rebuild them later through getItem.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.Tab1StickerFragment;
import app.fragments.Tab2StickerFragment;
import app.fragments.Tab3StickerFragment;
import app.stickers.Tab4StickerFragment;
import app.stickers.Tab5StickerFragment;
import app.stickers.Tab6StickerFragment;
import app.stickers.Tab7StickerFragment;
import app.stickers.Tab8StickerFragment;
import app.stickers.Tab9StickerFragment;

public class AppPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Number of pages to show. getItem maps only positions 0 to 8 to a fragment, so this is
     * expected to be at most nine.
     */
    int pageCount;

    public AppPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new Tab1StickerFragment();
            case 1:
                return new Tab2StickerFragment();
            case 2:
                return new Tab3StickerFragment();
            case 3:
                return new Tab4StickerFragment();
            case 4:
                return new Tab5StickerFragment();
            case 5:
                return new Tab6StickerFragment();
            case 6:
                return new Tab7StickerFragment();
            case 7:
                return new Tab8StickerFragment();
            case 8:
                return new Tab9StickerFragment();
            default:
                return null;
        }
    }

}
