/*
 * Robolectric tests that drive the editor through its own buttons and check pixels rather than
 * internal fields. start writes a 60×40 PNG filled with PHOTO_COLOR and opens MainActivity on it,
 * so every test begins from a known solid-colour photo. The class uses native graphics so that
 * colour filters and canvas drawing give real pixels. The font test switches to legacy mode, where
 * shadowOf(typeface) reports the asset path the typeface was made from.
 */
package rudra.apps.tattoomyphoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import util.Constants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private static final int PHOTO_COLOR = Color.rgb(200, 100, 50);

    /** Opens the editor as StartingActivity does, on a photo the test made. */
    private static MainActivity start() throws Exception {
        // IMG_temp has no extension; BitmapFactory decodes by content, so the PNG still loads.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_temp");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("Image Path", photo.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the tasks posted to the main looper so the views are ready before the test touches
        // them.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static Bitmap photo(MainActivity activity) {
        // The cast holds because MainActivity sets this view only through setImageBitmap, which
        // gives a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivPhoto)).getDrawable()).getBitmap();
    }

    @Test
    public void thePhotoShowsAndAChosenTattooGoesOverIt() throws Exception {
        MainActivity activity = start();
        assertEquals(60, photo(activity).getWidth());
        // (30, 20) is the centre of the 60×40 photo.
        assertEquals(PHOTO_COLOR, photo(activity).getPixel(30, 20));

        activity.findViewById(R.id.btnTattoo).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TabActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // Delivers the result to the tattooLauncher callback as if TabActivity had returned
        // d_icon5.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("ID", R.drawable.d_icon5));
        ImageView tattoo = activity.findViewById(R.id.ivTattoo);
        // The expected colour comes from decoding the same resource, so the check does not depend
        // on how the icon looks.
        int expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.d_icon5).getPixel(48, 48);
        assertEquals(expected, StartingActivityTest.centerColor(tattoo.getDrawable()));

        activity.findViewById(R.id.btnTattoo).performClick();
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        // A cancel with null data must leave the tattoo that was set before.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(expected, StartingActivityTest.centerColor(tattoo.getDrawable()));
    }

    @Test
    public void aChosenEffectChangesThePhotoAndChoosingItAgainIsIgnored() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.btnEffect).performClick();
        RecyclerView effects = activity.findViewById(R.id.rvEffects);
        assertEquals(View.VISIBLE, effects.getVisibility());
        // Lets the RecyclerView lay out its rows; without this, findViewHolderForAdapterPosition
        // can return null.
        shadowOf(getMainLooper()).idle();
        View sepia = effects.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivEffect);
        sepia.performClick();
        Bitmap changed = photo(activity);
        int pixel = changed.getPixel(30, 20);
        assertNotEquals(PHOTO_COLOR, pixel);
        // Position 2 is the sepia branch: the grey of (200, 100, 50) is scaled by 1, 0.85 and 0.6,
        // so red > green > blue must hold.
        assertTrue(Color.red(pixel) > Color.green(pixel) && Color.green(pixel) > Color.blue(pixel));

        sepia.performClick();
        // assertSame passes only if the second tap never reaches onEffectSelected, since position
        // 2 there always sets a new bitmap.
        assertSame(changed, photo(activity));

        effects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivEffect).performClick();
        // Position 0 puts originalPhoto back, so the colour it was made with returns.
        assertEquals(PHOTO_COLOR, photo(activity).getPixel(30, 20));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void typedTextShowsInTheChosenFont() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.btnText).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textPanel).getVisibility());
        ((EditText) activity.findViewById(R.id.etText)).setText("Rose");
        TextView text = activity.findViewById(R.id.tvText);
        assertEquals("Rose", text.getText().toString());

        GridView fonts = activity.findViewById(R.id.gvFonts);
        assertEquals(3, fonts.getAdapter().getCount());
        // Reaches the listener set in onCreate with position 1, the second entry in fontNames.
        fonts.performItemClick(fonts.getChildAt(1), 1, 0);
        Typeface typeface = text.getTypeface();
        assertEquals("fonts/DejaVuSerifCondensed-Bold.ttf", shadowOf(typeface).getFontDescription().getFamilyName());
    }

    @Test
    public void saveWritesTheEditedPictureIntoTheCreationsFolder() throws Exception {
        MainActivity activity = start();
        // Called directly, so the saved photo is the grey version.
        activity.onEffectSelected(1);
        activity.findViewById(R.id.btnSave).performClick();
        // Expects exactly one file, the one this save wrote.
        File[] saved = Constants.getCreationDir().listFiles();
        assertEquals(1, saved.length);
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View frame = activity.findViewById(R.id.pictureFrame);
        assertEquals(frame.getWidth(), picture.getWidth());
        int center = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // After effect 1 the centre is grey: channels within 8 of each other allow for JPEG loss.
        // The grey of PHOTO_COLOR is about 118, so red above 60 rules out an empty black frame.
        assertTrue(Math.abs(Color.red(center) - Color.green(center)) < 8 && Math.abs(Color.green(center) - Color.blue(center)) < 8);
        assertTrue(Color.red(center) > 60);
    }
}
