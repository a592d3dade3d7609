/*
 * Shows tattoo categories in tabs: nine titled tabs drive a ViewPager through AppPagerAdapter, and
 * two listeners keep tab selection and page swipes in step. A banner AdView is built in code,
 * placed in ad_view_container after onCreate, and given a size computed by buildAdSize from the
 * screen width in dp.
 */
package rudra.apps.tattoomyphoto;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import b3.c_2;
import b3.f_2;
import b3.g_2;
import b3.k_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import app.ui.AppPagerAdapter;

public class TabActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FrameLayout adContainer;
    private AdView bannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adContainer = findViewById(R.id.ad_view_container);

        // Posting to the container defers loadBannerAd until the UI thread's queue reaches it,
        // after onCreate has returned.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Butterfly"));
        tabLayout.addTab(tabLayout.newTab().setText("Cross Angel"));
        tabLayout.addTab(tabLayout.newTab().setText("Design"));
        tabLayout.addTab(tabLayout.newTab().setText("Dragon"));
        tabLayout.addTab(tabLayout.newTab().setText("Tiger"));
        tabLayout.addTab(tabLayout.newTab().setText("Love"));
        tabLayout.addTab(tabLayout.newTab().setText("Skull"));
        tabLayout.addTab(tabLayout.newTab().setText("Snake Eagle"));
        tabLayout.addTab(tabLayout.newTab().setText("Other"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        // The adapter gets the tab count (nine here), so adding or removing a tab above changes
        // the page count as well.
        AppPagerAdapter adapter = new AppPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Converts the screen width to dp for g_2.a. For example, 1080 px at density 2.75 gives 392.7,
     * which the int cast truncates to 392.
     */
    private g_2 buildAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return g_2.a(this, adWidth);
    }

    private void loadBannerAd() {

        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_id));

        // Clearing first keeps at most one AdView in the container if loadBannerAd runs again.
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);

        g_2 adSize = buildAdSize();

        bannerAdView.setAdSize(adSize);

        f_2 adRequest = new f_2.a_2().c();

        bannerAdView.b(adRequest);
        bannerAdView.setAdListener(new c_2() {
            @Override
            public void d() {
                super.d();
            }

            @Override
            public void e(k_2 loadAdError) {
                super.e(loadAdError);
                // Load failures are only logged, and the container stays in the layout.
                String errorMessage = "AD ERROR:" + loadAdError.a();
                Log.e("MY CREATION", errorMessage);
            }

            @Override
            public void h() {
                super.h();
            }

            @Override
            public void m() {
                super.m();
            }
        });
    }
}
