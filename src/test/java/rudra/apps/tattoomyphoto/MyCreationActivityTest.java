/*
 * Robolectric tests that reach My Creations and its detail screen the way a user does: through the
 * home screen's button, then by tapping a grid cell. useOneStorageRoot points storage at one
 * temporary folder and empties the creations folder before each test, so only files a test writes
 * are listed. save writes a small JPEG with a chosen lastModified, which fixes the grid order. The
 * tests cover sorting, the extras handed to the detail screen, sharing, deletion, the wallpaper
 * button and going back home.
 */
package rudra.apps.tattoomyphoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import util.Constants;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * FileProvider keeps the storage root it saw first for the whole run, so every test here shares
     * one root, laid out as on a device (Pictures under the external storage directory).
     */
    private static Path storage;

    @Before
    public void useOneStorageRoot() throws Exception {
        // The field is static, so the folder is made once for the run and later tests reuse it.
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // Removes files saved by earlier tests so item counts start from zero; listFiles gives
        // null while the folder does not yet exist.
        File[] old = Constants.getCreationDir().listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
    }

    private static File save(String name, long modified) throws Exception {
        File dir = Constants.getCreationDir();
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set only after the stream is closed, so the write cannot overwrite the chosen time.
        file.setLastModified(modified);
        return file;
    }

    /** Opens My Creations from the home screen's button, as the user does. */
    private static MyCreationActivity openFromHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartingActivity home = StartingActivityTest.start();
        home.findViewById(R.id.ivMycreation).performClick();
        // This only records the intent; the test builds MyCreationActivity from it itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Opens the detail screen by tapping the newest creation. */
    private static MyCreationDetailActivity openDetail(File file) {
        MyCreationActivity creations = openFromHome();
        RecyclerView grid = creations.findViewById(R.id.rvMyCreation);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(creations).getNextStartedActivity();
        // The newest file's path must travel as "PATH" for delete to find it.
        assertEquals(file.getPath(), intent.getStringExtra("PATH"));
        MyCreationDetailActivity detail = Robolectric.buildActivity(MyCreationDetailActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    @Test
    public void theGridListsTheCreationsNewestFirstAndATapOpensTheDetail() throws Exception {
        // lastModified values of 1,000,000 and 2,000,000 ms put new.jpg at position 0 after the
        // descending sort.
        save("old.jpg", 1_000_000L);
        File newest = save("new.jpg", 2_000_000L);
        MyCreationActivity creations = openFromHome();
        RecyclerView grid = creations.findViewById(R.id.rvMyCreation);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(creations).getNextStartedActivity();
        assertEquals(MyCreationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(newest.getPath(), intent.getStringExtra("PATH"));
        // The authority is the package name plus ".provider", as in UriUtils, and the space in the
        // folder name appears as %20.
        assertEquals("content://rudra.apps.tattoomyphoto.provider/external/Pictures/Tattoo%20My%20Photo/new.jpg",
                intent.getStringExtra("imgURI"));
    }

    @Test
    public void shareOpensAChooserAndAMissingWhatsAppToasts() throws Exception {
        File file = save("a.jpg", 1_000_000L);
        MyCreationDetailActivity detail = openDetail(file);
        detail.findViewById(R.id.iv_share_other).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The intent to share travels inside the chooser as EXTRA_INTENT, and the image itself as
        // EXTRA_STREAM within it.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        shadowOf(getMainLooper()).idle();
        // Idling first runs the posted callbacks whose log lines are checked here.
        assertTrue(StartingActivityTest.logged("TAG", "The user earned the reward."));
        assertTrue(StartingActivityTest.logged("MyCreationDetl:", "In-App-Review Request onComplete is not Successful"));

        // From here on, startActivity throws for intents that no activity resolves, so the
        // WhatsApp tap takes its not-installed path.
        shadowOf(detail.getApplication()).checkActivities(true);
        detail.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheFileAndReturnsToMyCreations() throws Exception {
        File file = save("a.jpg", 1_000_000L);
        MyCreationDetailActivity detail = openDetail(file);
        detail.findViewById(R.id.ivDelete).performClick();
        assertFalse(file.exists());
        assertEquals("Deleted!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(MyCreationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteWithoutAPathKeepsTheDetailOpen() {
        // Only imgURI is given and no "PATH".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCreationDetailActivity.class)
                .putExtra("imgURI", "content://rudra.apps.tattoomyphoto.provider/external/Pictures/a.jpg");
        MyCreationDetailActivity detail = Robolectric.buildActivity(MyCreationDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.ivDelete).performClick();
        // Without a path, delete neither finishes the screen nor starts another activity.
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void wallpaperIsSetAndHomeReturnsToMyCreations() throws Exception {
        File file = save("a.jpg", 1_000_000L);
        MyCreationDetailActivity detail = openDetail(file);
        detail.findViewById(R.id.btn_wallpaper).performClick();
        assertEquals("Wallpaper Seted!!", ShadowToast.getTextOfLatestToast());
        // The shadow keeps the bitmap set for the system wallpaper, so a non-null value shows the
        // set call went through.
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        detail.findViewById(R.id.ivHome).performClick();
        assertTrue(detail.isFinishing());
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), intent.getComponent().getClassName());
        // Exact equality: both flags must be set and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }
}
