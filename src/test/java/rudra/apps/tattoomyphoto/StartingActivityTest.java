package rudra.apps.tattoomyphoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import util.Constants;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    static StartingActivity start() {
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static int centerColor(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherOpensTheHomeScreenWithSixAppsAndTheBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartingActivity.class.getName(), launch.getComponent().getClassName());
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class, launch).setup().get();
        shadowOf(getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gv_app_list);
        assertEquals(6, grid.getAdapter().getCount());
        View row = grid.getChildAt(5);
        assertEquals("IPL Photo Frame", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
        ImageView icon = row.findViewById(R.id.iv_app_icon);
        int expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon6).getPixel(48, 48);
        waitFor(() -> icon.getDrawable() != null && centerColor(icon.getDrawable()) == expected);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_app_banner).getVisibility());
    }

    @Test
    public void offlineBannerFailsAndTheBannerImageShows() {
        goOffline();
        StartingActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_app_banner).getVisibility());
    }

    @Test
    public void appEntryOpensItsStoreLink() {
        StartingActivity activity = start();
        GridView grid = activity.findViewById(R.id.gv_app_list);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.stylishnamemaker", intent.getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrTheHttpLink() {
        StartingActivity activity = start();
        activity.findViewById(R.id.ivMoreapps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With nothing to take the https link, the http link is opened instead.
        String http = "http://play.google.com/store/apps/details?id=Sample+Studio";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(http)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ivMoreapps).performClick();
        assertEquals(http, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void permissionRefusedForGoodShowsDialogWhoseYesOpensSettings() {
        StartingActivity activity = start();
        activity.findViewById(R.id.ivSelectGallery).performClick();
        assertEquals(Constants.REQUEST_READ_MEDIA_IMAGES, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(Constants.REQUEST_READ_MEDIA_IMAGES,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:rudra.apps.tattoomyphoto", intent.getDataString());
    }

    @Test
    public void grantedPermissionOpensThePickerAndMyCreations() {
        StartingActivity activity = start();
        activity.findViewById(R.id.ivSelectGallery).performClick();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onRequestPermissionsResult(Constants.REQUEST_READ_MEDIA_IMAGES,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        activity.findViewById(R.id.ivMycreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickToastsNotSelected() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartingActivity activity = start();
        activity.findViewById(R.id.ivSelectGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Not Selected!!!", ShadowToast.getTextOfLatestToast());
    }

    /** Picks a photo the test made, crops it on the real crop screen and returns the editor's intent. */
    private Intent pickAndCrop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartingActivity activity = start();
        activity.findViewById(R.id.ivSelectGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ArrayList<View> done = new ArrayList<>();
        cropScreen.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());

        File cropped = new File(activity.getCacheDir(), "IMG_temp");
        try (FileInputStream in = new FileInputStream(cropped)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        Bitmap decoded = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(40, decoded.getWidth());
        assertTrue(Color.red(decoded.getPixel(20, 15)) > 240 && Color.green(decoded.getPixel(20, 15)) < 16);

        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        shadowOf(getMainLooper()).idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cropped.getPath(), editor.getStringExtra("Image Path"));
        return editor;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPhotoIsCroppedAndOpensTheEditorAfterTheInterstitial() throws Exception {
        pickAndCrop();
        assertTrue(logged("TAG", "The ad was dismissed."));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void offlinePickedPhotoOpensTheEditorWithoutInterstitial() throws Exception {
        goOffline();
        pickAndCrop();
        assertTrue(logged("TAG", "The interstitial ad wasn't ready yet."));
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsLeaves() {
        StartingActivity activity = start();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentLeadsToOneAdsInitialisationAndTheTopicOutcomeIsLogged() {
        start();
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());
        assertTrue(logged("FCM:", "Subscribed to topic successfully"));
    }
}
