/*
 * Shows one saved image passed in through intent extras and lets the user share it, delete it or
 * set it as wallpaper, while also running banner, rewarded-ad and in-app review requests. onCreate
 * reads the "PATH" file path and the "imgURI" Uri, posts the banner load, asks for a review only
 * when a network is up, and preloads the rewarded ad into the rewardedAd field. Each share and
 * wallpaper tap first calls showRewardedAd, which does nothing while that field is null. Back and
 * a successful delete both lead to MyCreationActivity.
 */
package rudra.apps.tattoomyphoto;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b3.j_2;
import b3.k_2;
import b3.n_2;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.io.IOException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class MyCreationDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView editedImageView;
    /**
     * File path from the "PATH" extra; it is used for display, deletion and wallpaper, while
     * sharing uses imageUri instead.
     */
    private String imagePath;
    private ImageView deleteImageView;
    private ImageView whatsappImageView;
    private ImageView facebookImageView;
    private ImageView shareImageView;
    private ImageView homeImageView;
    private TextView pathTextView;
    /**
     * Parsed from the "imgURI" extra and sent as EXTRA_STREAM with read permission granted in
     * every share intent.
     */
    private Uri imageUri;
    private Button wallpaperButton;
    private AdView adView;
    /**
     * Set by the load callbacks of loadRewardedAd and cleared on load failure or in the e()
     * callback; since loadRewardedAd runs only from onCreate, once cleared, later calls to
     * showRewardedAd return early for the rest of this activity's life.
     */
    private t3.c_2 rewardedAd;
    private FrameLayout adContainer;

    /**
     * Converts the screen width from pixels to dp by dividing by density: 1080 px at density 2.625
     * gives 411.43, and the int cast truncates this to 411, which is then passed to b3.g_2.a.
     */
    private b3.g_2 getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return b3.g_2.a(this, adWidth);
    }

    /**
     * Returns false when there is no active network, and true while a connection is still being
     * set up as well as when it is up.
     */
    private boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void launchReviewFlow(ReviewManager reviewManager, ReviewInfo reviewInfo) {
        // The completion of the launch is only logged; the task's outcome is not inspected.
        reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Log.e("MyCreationDetl:", "In-App-Review Launch onComplete");
            }
        });
    }

    private void loadBannerAd() {
        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_id));
        // Clearing the container first means repeated calls leave only the newest AdView in it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        b3.g_2 adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        b3.f_2 adRequest = new b3.f_2.a_2().c();
        adView.b(adRequest);
        adView.setAdListener(new b3.c_2() {
            @Override
            public void d() {
                super.d();
            }

            @Override
            public void e(k_2 loadAdError) {
                super.e(loadAdError);

                // Only this callback adds behaviour, logging the error; the other overrides just
                // call super.
                Log.e("MY CREATION", "AD ERROR:" + loadAdError.a());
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

    /**
     * Loading is asynchronous, so a tap before b() has run finds rewardedAd null and shows
     * nothing.
     */
    private void loadRewardedAd() {
        b3.f_2 adRequest = new b3.f_2.a_2().c();
        t3.c_2.b(MyCreationDetailActivity.this,
                getString(R.string.rewarded_video_ad_id), adRequest,
                new t3.d_2() {
                    @Override
                    public void a(k_2 loadAdError) {
                        Log.e("TAG", loadAdError.c());

                        rewardedAd = null;
                    }

                    @Override
                    public void b(t3.c_2 ad) {
                        rewardedAd = ad;

                        Log.e("TAG", "onAdFailedToLoad");
                    }
                });
    }

    /**
     * Review runs in two steps: requestReviewFlow yields a ReviewInfo, and only on success is it
     * handed to launchReviewFlow with the same manager; failure is logged and otherwise ignored.
     */
    private void requestReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);


        reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                Log.e("MyCreationDetl:", "In-App-Review Request onComplete");

                if (task.isSuccessful()) {
                    Log.e("MyCreationDetl:", "In-App-Review Request onComplete isSuccessful");

                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();

                    launchReviewFlow(reviewManager, reviewInfo);
                } else {
                    Log.e("MyCreationDetl:", "In-App-Review Request onComplete is not Successful");

                    // There was some problem, continue regardless of the result
                }
            }
        });
    }

    /**
     * The j_2 callback is registered before d() is called with this activity; its e() clears
     * rewardedAd, and the n_2 reward callback only logs.
     */
    private void showRewardedAd() {
        if (rewardedAd == null) {
            Log.e("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        rewardedAd.c(new j_2() {
            @Override
            public void b() {

            }

            @Override
            public void c(b3.a_2 adError) {

            }

            @Override
            public void e() {
                rewardedAd = null;
            }
        });

        rewardedAd.d(this, new n_2() {
            @Override
            public void a(t3.b_2 rewardItem) {
                Log.e("TAG", "The user earned the reward.");
            }
        });
    }


    @Override
    public void onBackPressed() {

        // super finishes this screen, then MyCreationActivity is started; CLEAR_TASK with NEW_TASK
        // wipes the existing task so that activity becomes its only entry.
        super.onBackPressed();
        Intent intent = new Intent(this, MyCreationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }

    /**
     * Handles only the WhatsApp and Facebook icons registered at the end of onCreate; for any
     * other id the share intent is built but never started.
     */
    @Override
    public void onClick(View v) {
        String failMsg = "";

        // The rewarded ad is shown before the share starts, whichever icon was tapped.
        showRewardedAd();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        int id = v.getId();
        if (id == R.id.iv_whatsapp) {
            failMsg = "WhatsApp doesn't installed";
            try {
                // Limiting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is absent, which the catch turns into a
                // toast.
                share.setPackage("com.whatsapp");
                startActivity(share);
            } catch (Exception e) {
                Toast.makeText(MyCreationDetailActivity.this, failMsg, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_facebook) {
            failMsg = "Facebook doesn't installed";
            try {
                share.setPackage("com.facebook.katana");
                startActivity(share);
            } catch (Exception e) {
                Toast.makeText(MyCreationDetailActivity.this, failMsg, Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_detail);

        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers loadBannerAd until the UI thread's queue runs after onCreate has
        // returned.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above installs the toolbar, so the action bar here is
        // that toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The review request is skipped entirely when offline, with no retry later.
        if (isNetworkAvailable(this)) {
            requestReview();
        }

        loadRewardedAd();

        editedImageView = findViewById(R.id.editedImageView);
        homeImageView = findViewById(R.id.ivHome);
        deleteImageView = findViewById(R.id.ivDelete);
        whatsappImageView = findViewById(R.id.iv_whatsapp);
        facebookImageView = findViewById(R.id.iv_facebook);
        shareImageView = findViewById(R.id.iv_share_other);

        wallpaperButton = findViewById(R.id.btn_wallpaper);
        pathTextView = findViewById(R.id.tvPath);
        imagePath = getIntent().getStringExtra("PATH");
        // Unlike "PATH", this extra is parsed without a null check, so callers are expected to
        // supply it.
        imageUri = Uri.parse(getIntent().getStringExtra("imgURI"));

        // Without "PATH" the image view and path text stay empty; decodeFile gives null for an
        // unreadable file, which leaves the view blank.
        if (imagePath != null) {
            Bitmap im = BitmapFactory.decodeFile(imagePath);
            editedImageView.setImageBitmap(im);
            pathTextView.setText(imagePath);
        }

        homeImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );

        shareImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRewardedAd();
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The chooser lets the user pick any app that accepts the image, with no
                        // package restriction and no try block.
                        startActivity(Intent.createChooser(share, "Share Image"));
                    }
                }
        );


        deleteImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Deletion works on the "PATH" extra, not on imageUri; without it there
                        // is nothing to delete.
                        if (imagePath == null) {
                            return;
                        }
                        File f = new File(imagePath);
                        // A path whose file no longer exists does nothing, with no message.
                        if (f.exists()) {

                            if (f.delete()) {
                                // Scanning the now-missing path lets the media store drop its
                                // entry for the deleted file.
                                MediaScannerConnection.scanFile(MyCreationDetailActivity.this, new String[]{f.getPath()}, new String[]{"*/*"}, null);
                                Toast.makeText(MyCreationDetailActivity.this, "Deleted!!!", Toast.LENGTH_SHORT).show();
                                // A new MyCreationActivity is started without clearing flags, and
                                // this screen of the deleted file is finished.
                                Intent intent=new Intent(MyCreationDetailActivity.this,MyCreationActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(MyCreationDetailActivity.this, "Not Deleted!!!", Toast.LENGTH_SHORT).show();
                            }


                        }

                    }
                }
        );

        wallpaperButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showRewardedAd();

                        WallpaperManager myWallpaperManager
                                = WallpaperManager.getInstance(getApplicationContext());
                        try {
                            // The toast appears only when setBitmap returns; an IOException is
                            // just printed.
                            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(imagePath));
                            Toast.makeText(MyCreationDetailActivity.this, "Wallpaper Seted!!", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
        );

        // The activity itself is the listener for these two icons, and onClick tells them apart by
        // view id.
        whatsappImageView.setOnClickListener(this);
        facebookImageView.setOnClickListener(this);

    }
}
