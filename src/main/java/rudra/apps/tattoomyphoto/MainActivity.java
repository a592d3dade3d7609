/*
 * Runs the photo editor. onCreate decodes the photo named by the "Image Path" extra, fills the
 * effect strip and font grid, and wires four buttons: btnTattoo starts TabActivity through
 * tattooLauncher, whose callback sets the tattoo image, while btnEffect and btnText switch between
 * the effect strip and the text panel. Typing mirrors into textView, and a font tap swaps its
 * typeface. The effect adapter gets this activity as its EffectListener; onEffectSelected always
 * works from originalPhoto, so effects replace one another rather than stack. saveImage renders
 * the whole pictureFrame, with photo and overlays, to a JPEG.
 */
package rudra.apps.tattoomyphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.model.EffectItem;
import app.ui.EffectAdapter;
import app.ui.FontStyleAdapter;
import app.util.EffectListener;
import util.Constants;

/**
 * Editor: shows the cropped photo from "Image Path", puts a tattoo chosen in TabActivity and typed
 * text over it, applies colour effects and saves the picture into the creations folder.
 */
public class MainActivity extends AppCompatActivity implements EffectListener {

    /**
     * saveImage draws this view's whole subtree, so only what lies inside it ends up in the saved
     * JPEG.
     */
    private FrameLayout pictureFrame;
    private ImageView photoView, tattooView;
    private TextView textView;
    private RecyclerView effectList;
    private View textPanel;
    /**
     * Decoded once in onCreate and never changed afterwards. It is null if the file cannot be
     * decoded, and in that case onEffectSelected returns at once.
     */
    private Bitmap originalPhoto;
    private ArrayList<EffectItem> effects = new ArrayList<EffectItem>();

    /**
     * Array order is effect order: position 0 is the original photo.
     */
    int[] effectIds = {R.drawable.effect_0, R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3};

    /**
     * Paths inside the app's assets, shown by FontStyleAdapter.
     */
    String[] fontNames = {"fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSerifCondensed-Bold.ttf",
            "fonts/DejaVuSansMono-Oblique.ttf"};

    /**
     * TabActivity returns the chosen sticker's drawable id under "ID"; a cancelled choice changes
     * nothing.
     */
    ActivityResultLauncher<Intent> tattooLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Both checks are needed, because a RESULT_OK with no Intent would otherwise
                // throw; if "ID" is absent, getIntExtra passes 0 on to setImageResource.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    tattooView.setImageResource(result.getData().getIntExtra("ID", 0));
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pictureFrame = findViewById(R.id.pictureFrame);
        photoView = findViewById(R.id.ivPhoto);
        tattooView = findViewById(R.id.ivTattoo);
        textView = findViewById(R.id.tvText);
        effectList = findViewById(R.id.rvEffects);
        textPanel = findViewById(R.id.textPanel);

        originalPhoto = BitmapFactory.decodeFile(getIntent().getStringExtra("Image Path"));
        photoView.setImageBitmap(originalPhoto);

        // One EffectItem per drawable, in effectIds order, so a list position is the same number
        // that onEffectSelected switches on.
        for (int i : effectIds) {
            EffectItem item = new EffectItem();
            item.setIconResId(i);
            effects.add(item);
        }
        effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectList.setAdapter(new EffectAdapter(effects, this));

        ((EditText) findViewById(R.id.etText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the whole new text, so setting it on every change keeps tvText equal to
                // the field; the other two callbacks have nothing to do.
                textView.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        GridView fontGrid = findViewById(R.id.gvFonts);
        fontGrid.setAdapter(new FontStyleAdapter(this, fontNames));
        // position indexes fontNames directly, which holds only while FontStyleAdapter shows
        // fontNames in the same order; each tap builds a new Typeface from the asset.
        fontGrid.setOnItemClickListener((parent, view, position, id) ->
                textView.setTypeface(Typeface.createFromAsset(getAssets(), fontNames[position])));

        findViewById(R.id.btnTattoo).setOnClickListener(v -> tattooLauncher.launch(new Intent(this, TabActivity.class)));
        findViewById(R.id.btnEffect).setOnClickListener(v -> showPanel(effectList));
        findViewById(R.id.btnText).setOnClickListener(v -> showPanel(textPanel));
        findViewById(R.id.btnSave).setOnClickListener(v -> saveImage());
    }

    /**
     * Shows one panel and hides the other; a view that is neither of the two hides both.
     */
    private void showPanel(View panel) {
        effectList.setVisibility(panel == effectList ? View.VISIBLE : View.GONE);
        textPanel.setVisibility(panel == textPanel ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 restores the original photo; the others draw it again through a colour matrix.
     */
    @Override
    public void onEffectSelected(int position) {
        if (originalPhoto == null) {
            return;
        }
        // Starts as the identity matrix, which each case then changes.
        ColorMatrix matrix = new ColorMatrix();
        switch (position) {
            case 0:
                photoView.setImageBitmap(originalPhoto);
                return;
            case 1:
                // Saturation 0 turns each pixel into a grey of its luminance.
                matrix.setSaturation(0);
                break;
            case 2:
                matrix.setSaturation(0);
                ColorMatrix sepia = new ColorMatrix();
                // Scaling the grey by 1, 0.85 and 0.6 keeps red ≥ green ≥ blue, which gives a
                // brown tint; for example, a grey of 100 becomes (100, 85, 60).
                sepia.setScale(1f, 0.85f, 0.6f, 1f);
                matrix.postConcat(sepia);
                break;
            default:
                // Every other position, including 3 and any negative value, lands here. Each
                // colour channel becomes 255 minus itself and alpha is kept, so (200, 100, 50)
                // becomes (55, 155, 205).
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
        }
        // Each call makes a new ARGB_8888 bitmap the size of the photo; the previous result is not
        // reused.
        Bitmap result = Bitmap.createBitmap(originalPhoto.getWidth(), originalPhoto.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(originalPhoto, 0, 0, paint);
        photoView.setImageBitmap(result);
    }

    /**
     * Draws the picture area with its tattoo and text into a JPEG in the creations folder.
     */
    private void saveImage() {
        // The frame must already be laid out, because with a width or height of 0 createBitmap
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(pictureFrame.getWidth(), pictureFrame.getHeight(), Bitmap.Config.ARGB_8888);
        pictureFrame.draw(new Canvas(bitmap));
        File dir = Constants.getCreationDir();
        // The result of mkdirs is not checked. If the folder is missing, opening the stream throws
        // FileNotFoundException, which is an IOException and so takes the error branch.
        dir.mkdirs();
        // The name comes from the current time in milliseconds, so saves made in different
        // milliseconds get separate files.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "Not Saved!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // This runs only after try-with-resources has closed the stream, so the media scanner sees
        // the complete file.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
    }
}
