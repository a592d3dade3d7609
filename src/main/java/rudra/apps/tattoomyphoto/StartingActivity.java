/*
 * Runs the launch screen: it sets up consent and ads, lists other apps in a grid, and sends the
 * gallery and creations buttons through a storage-permission check. The gallery path goes from
 * checkPermissionsAndProceed to launchImagePicker, then handleGalleryResult, which hands the
 * picked image to UCrop. The crop result arrives in onActivityResult, which stores the cropped
 * file path in imagePath and either goes through interstitialAd or opens MainActivity directly.
 * The destination field, set by each button, decides whether the picker or MyCreationActivity
 * opens once permission is granted, and onRequestPermissionsResult re-enters
 * checkPermissionsAndProceed so the same destination is kept. initMobileAds is guarded by
 * adsInitialized, so the consent paths can call it more than once while its body runs once.
 */
package rudra.apps.tattoomyphoto;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import b3.c_2;
import b3.j_2;
import b3.k_2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import m3.a_2;

import app.model.AppItem;

import app.ui.AppListAdapter;

import util.Constants;

public class StartingActivity extends AppCompatActivity {

    private ImageView galleryView, myCreationView, moreAppsView, bannerImage;
    private GridView appGrid;
    private AdView adView;
    boolean backPressedOnce = false;
    /**
     * Path of the cropped output file. It is set in onActivityResult and read by the interstitial
     * callbacks built in loadInterstitialAd, so it must be assigned before those callbacks can
     * run.
     */
    private String imagePath;
    private SharedPreferences permissionPrefs;
    /**
     * Null before a load, after a load error and after the e() callback, and in each of those
     * cases onActivityResult opens MainActivity itself.
     */
    private a_2 interstitialAd;
    private ArrayList<AppItem> appList = new ArrayList<AppItem>();
    private AppListAdapter appListAdapter;
    private AppItem currentApp;
    private l6.c_2 consentInfo;
    private boolean pendingFlag = false;
    /**
     * Parallel to appUrls: grid position i shows appNames[i] and opens appUrls[i], so both arrays
     * must keep the same order and length.
     */
    private String[] appNames = {"PIP Camera", "Boys Photo Editor", "Stylish Name Maker",
            "Christmas Photo Frame", "Name on Pic", "IPL Photo Frame"};

    private String[] appUrls = {"market://details?id=com.example.pipcamera",
            "market://details?id=com.example.boysphotoeditor", "market://details?id=com.example.stylishnamemaker",
            "market://details?id=com.example.christmasphotoframe", "market://details?id=com.example.nameonpic",
            "market://details?id=com.example.iplphotoframe"};

    /**
     * 0 makes a granted permission check open the image picker, and any other value (the creations
     * button sets 1) opens MyCreationActivity.
     */
    private int destination = 0;
    /**
     * Atomic flag so initMobileAds runs its body at most once, even when both setupConsentForm and
     * onConsentUpdated reach it.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires; every result is passed to handleGalleryResult.
     */
    ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          result ->  handleGalleryResult(result)
    );

    /**
     * Android 13 (API 33, TIRAMISU) and later ask for READ_MEDIA_IMAGES, older versions for
     * READ_EXTERNAL_STORAGE. Each branch either requests the permission, with the answer arriving
     * in onRequestPermissionsResult, or acts on destination at once.
     */
    private void checkPermissionsAndProceed() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(StartingActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(StartingActivity.this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        Constants.REQUEST_READ_MEDIA_IMAGES);
            } else {
                if (destination == 0)
                    launchImagePicker();
                else
                    startActivity(new Intent(StartingActivity.this, MyCreationActivity.class));
            }
        }
        else{
            if (ContextCompat.checkSelfPermission(StartingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(StartingActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        Constants.REQUEST_READ_EXTERNAL_STORAGE);
            } else {
                if (destination == 0)
                    launchImagePicker();
                else
                    startActivity(new Intent(StartingActivity.this, MyCreationActivity.class));
            }
        }
    }

    /**
     * Resolves colorAccent from the activity theme. getColor falls back to 0 (fully transparent)
     * when the attribute cannot be resolved, and recycle returns the TypedArray for reuse, so it
     * must come after the read.
     */
    private int getAccentColor() {
        final TypedValue value = new TypedValue();
        final int[] attr = new int[]{R.attr.colorAccent};
        final TypedArray ta = obtainStyledAttributes(value.data, attr);
        final int color = ta.getColor(0, 0);
        ta.recycle();
        return color;
    }

    /**
     * Same theme lookup as getAccentColor, for colorPrimary.
     */
    private int getPrimaryColor() {
        final TypedValue value = new TypedValue();
        final int[] attr = new int[]{R.attr.colorPrimary};
        final TypedArray ta = obtainStyledAttributes(value.data, attr);
        final int color = ta.getColor(0, 0);
        ta.recycle();
        return color;
    }

    /**
     * Same theme lookup as getAccentColor, for colorPrimaryDark.
     */
    private int getPrimaryDarkColor() {
        final TypedValue value = new TypedValue();
        final int[] attr = new int[]{R.attr.colorPrimaryDark};
        final TypedArray ta = obtainStyledAttributes(value.data, attr);
        final int color = ta.getColor(0, 0);
        ta.recycle();
        return color;
    }

    /**
     * Builds the options handed to UCrop in handleGalleryResult: JPEG compression, the theme
     * colours read by the three helpers above, plus white and black.
     */
    private UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.d(97);
        options.i(getPrimaryColor());
        options.h(getPrimaryDarkColor());
        options.e(getAccentColor());
        options.b(getAccentColor());
        options.j(Color.WHITE);
        options.g(Color.BLACK);
        options.f(true);
        return options;
    }

    private void initMobileAds() {
        // getAndSet returns the previous value, so only the first caller sees false and continues;
        // every later call returns here.
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        MobileAds.a(this);
        MobileAds.setAppVolume(0.3f);
    }

    /**
     * Ignores cancelled picks and results without data. Otherwise it crops the picked URI into one
     * fixed cache file, so each crop overwrites the previous IMG_temp, and the crop result comes
     * back through onActivityResult.
     */
    private void handleGalleryResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Uri sourceUri = result.getData().getData();
            Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), "IMG_temp"));
            UCrop uCrop = UCrop.of(sourceUri, destinationUri);
            uCrop.withOptions(buildCropOptions());
            uCrop.e(this);
        }
    }

    /**
     * Success callback of requestConsentInfo. It logs any error, then calls initMobileAds only
     * when consentInfo.b() is true, relying on adsInitialized to avoid a repeat.
     */
    private void onConsentUpdated(l6.e_2 consentError) {
        if (consentError != null) {
            Log.w("EU USER", String.format("%s: %s", consentError.a(), consentError.b()));
        }

        if (consentInfo.b()) {
            initMobileAds();
        }
    }

    /**
     * Passes requestConsentInfo as the success callback and logConsentError as the failure
     * callback, and also checks b() right away, so initMobileAds can be reached from here or from
     * onConsentUpdated.
     */
    private void setupConsentForm() {
        l6.d_2 params = new l6.d_2.a_2().a();
        // Assigned before the callbacks are registered because onConsentUpdated dereferences
        // consentInfo.
        consentInfo = l6.f_2.a(this);
        consentInfo.a(this, params,
                this::requestConsentInfo,
                StartingActivity::logConsentError);

        if (consentInfo.b()) {
            initMobileAds();
        }
    }

    private void requestConsentInfo() {
        l6.f_2.b(this, this::onConsentUpdated);
    }

    private static void logConsentError(l6.e_2 consentError) {
        Log.w("EU USER", String.format("%s: %s", consentError.a(), consentError.b()));
    }

    private void launchImagePicker() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setType("image/*");
        pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imagePickerLauncher.launch(pickPhoto);
    }
    /**
     * Yes handler of the READ_EXTERNAL_STORAGE denial dialog; it opens this app's details screen
     * in system settings, where the permission can be granted by hand.
     */
    private void openSettingsOnDenied(DialogInterface dialog, int which) {
        startActivity(new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()))
        );
    }

    /**
     * Requests the interstitial, and onCreate is the only caller. On success it stores the ad and
     * attaches callbacks: b() and c() both open MainActivity with imagePath under the "Image Path"
     * extra, and e() clears interstitialAd so later crops take the direct path in
     * onActivityResult.
     */
    private void loadInterstitialAd() {
        b3.f_2 adRequest = new b3.f_2.a_2().c();
        a_2.b(
                this,
                getString(R.string.interstitial_ad_id),
                adRequest,
                new m3.b_2() {
                    @Override
                    public void a(k_2 loadAdError) {
                        // Handle the error
                        Log.e("TAG", loadAdError.c());
                        // With the field null, onActivityResult falls back to opening MainActivity
                        // directly.
                        interstitialAd = null;
                    }
                    @Override
                    public void b(a_2 ad) {
                        interstitialAd = ad;
                        Log.e("TAG", "onAdLoaded");
                        interstitialAd.c(new j_2() {
                            @Override
                            public void b() {
                                // Code to be executed when the ad is dismissed.
                                Intent intent = new Intent(StartingActivity.this,MainActivity.class);
                                intent.putExtra("Image Path",imagePath);
                                startActivity(intent);
                                Log.e("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void c(b3.a_2 adError) {
                                // Code to be executed when the ad failed to show.
                                Intent intent = new Intent(StartingActivity.this, MainActivity.class);
                                intent.putExtra("Image Path", imagePath);
                                startActivity(intent);
                                Log.e("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void e() {
                                // Called when ad is shown.
                                interstitialAd = null;
                                Log.e("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }
    /**
     * Shown when READ_MEDIA_IMAGES stays denied: Yes opens app settings through
     * openSettingsClicked, and No only closes the dialog.
     */
    public void showPermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StartingActivity.this);
        builder.setMessage(getResources().getString(R.string.permission_required));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> openSettingsClicked(dialog, which));
        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> ignoreDialogClick(dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Left empty on purpose, so choosing No just dismisses the dialog.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {

    }

    private void openSettingsClicked(DialogInterface dialog, int which) {
        startActivity(new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()))
        );
    }

    /**
     * Handles the UCrop result (request code UCrop.REQUEST_CROP). Any result code other than
     * RESULT_OK, including a cancelled crop, shows the "Not Selected!!!" toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.c(data);
                // Kept in the field because the interstitial callbacks, not this method, may be
                // what opens MainActivity.
                imagePath = resultUri.getPath();
                // While an ad is held, MainActivity is opened by the b() or c() callbacks from
                // loadInterstitialAd; without one it is opened right here with the same extra.
                if(interstitialAd!=null) {
                    interstitialAd.e(this);
                } else {
                    Intent intent = new Intent(this,MainActivity.class);
                    intent.putExtra("Image Path",imagePath);
                    startActivity(intent);
                    Log.e("TAG", "The interstitial ad wasn't ready yet.");
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.a(data);
            }

        } else {
            Toast.makeText(this, "Not Selected!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exit needs two presses within 2000 ms. The first press sets backPressedOnce and shows a
     * toast, and a delayed Runnable clears the flag; a second press before then calls super and
     * leaves.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        backPressedOnce = true;
        Toast.makeText(StartingActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread, so the flag is cleared on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);

        setupConsentForm();
        bannerImage = findViewById(R.id.iv_app_banner);
        adView = findViewById(R.id.adView);
        b3.f_2 adRequest = new b3.f_2.a_2().c();
        adView.b(adRequest);
        // If the banner fails to load, the ad view is hidden and the static bannerImage is shown
        // in its place; the m() callback reverses that swap.
        adView.setAdListener(new c_2() {
            @Override
            public void d() {
                super.d();
            }

            @Override
            public void e(k_2 loadAdError) {
                super.e(loadAdError);
                adView.setVisibility(View.GONE);
                bannerImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void h() {
                super.h();
            }

            @Override
            public void m() {
                super.m();
                bannerImage.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        });
        loadInterstitialAd();
        // Subscribes to the topic named in resources; the listener only logs the outcome.
        FirebaseMessaging.l()
                .C(getString(R.string.notification_topic_name))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = null;
                        if (task.isSuccessful()) {
                            msg = "Subscribed to topic successfully";
                        } else if (task.isCanceled()) {
                            msg = "Subscribed to topic cancelled";
                        } else if (task.isComplete()) {
                            msg = "Subscribed to topic completed";
                        }

                        if (msg != null) {
                            Log.e("FCM:", msg);
                        }
                    }
                });

        permissionPrefs = getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);

        appGrid = findViewById(R.id.gv_app_list);
        moreAppsView = findViewById(R.id.ivMoreapps);
        galleryView = findViewById(R.id.ivSelectGallery);
        myCreationView = findViewById(R.id.ivMycreation);

        // Creates one AppItem per name, in array order, which is what lines up grid positions with
        // appUrls.
        for (String appName : appNames) {
            currentApp = new AppItem();
            currentApp.setName(appName);
            appList.add(currentApp);
        }

        appListAdapter = new AppListAdapter(this, appList);
        appGrid.setAdapter(appListAdapter);
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // position indexes appUrls directly, and with six names and six URLs every grid
                // cell has a URL.
                intent.setData(Uri.parse(appUrls[position]));
                startActivity(intent);

            }
        });

        galleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                // destination must be set before checkPermissionsAndProceed reads it, which may
                // happen later from onRequestPermissionsResult.
                destination = 0;
                checkPermissionsAndProceed();
            }
        });

        myCreationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                destination = 1;
                checkPermissionsAndProceed();
            }
        });

        moreAppsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                final String appPackageName = "Sample+Studio";
                final Uri uriUrl = Uri.parse("https://play.google.com/store/apps/developer?id=" + appPackageName);
                final Intent intent = new Intent(
                        Intent.ACTION_VIEW, uriUrl);
                // The flags are single distinct bits, so adding them with + gives the same value
                // as OR-ing them.
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK + Intent.FLAG_ACTIVITY_NO_HISTORY
                        + Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                // If no activity can handle the developer-page URI, it falls back to an http store
                // details URI built from the same id string.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }

    /**
     * When the permission is still denied and the system would no longer show a rationale, a
     * dialog offers the settings screen. In every other case checkPermissionsAndProceed runs
     * again, which proceeds if the permission was granted or requests it once more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_READ_MEDIA_IMAGES) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(StartingActivity.this, Manifest.permission.READ_MEDIA_IMAGES)) {
                if (ContextCompat.checkSelfPermission(StartingActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionRationale();
                    return;
                }
            }
            checkPermissionsAndProceed();
        } else if (requestCode == Constants.REQUEST_READ_EXTERNAL_STORAGE) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(StartingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (ContextCompat.checkSelfPermission(StartingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(StartingActivity.this)
                            .setTitle(null)
                            .setMessage(getString(R.string.permission_required))
                            .setNegativeButton(getString(R.string.no), null)
                            .setPositiveButton(getString(R.string.yes), (dialog, which) -> openSettingsOnDenied(dialog, which))
                            .show();
                    return;
                }
            }
            checkPermissionsAndProceed();
        }
    }
}
