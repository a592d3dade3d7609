/*
 * Lists saved images in a three-column grid. onCreate filters the creations folder to image files,
 * sorts them newest first and wraps each path in a MyCreationItem for MyCreationAdapter.
 */
package rudra.apps.tattoomyphoto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.model.MyCreationItem;
import app.ui.MyCreationAdapter;
import util.Constants;

/**
 * Grid of the images saved in the creations folder, newest first.
 */
public class MyCreationActivity extends AppCompatActivity {

    private ArrayList<MyCreationItem> items = new ArrayList<MyCreationItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // The lower-cased name must match the pattern, so IMG_1.JPG, a.jpeg and b.png pass; ".jpg"
        // alone fails because ".+" needs at least one character before the dot.
        File[] files = Constants.getCreationDir().listFiles(
                file -> file.isFile() && file.getName().toLowerCase().matches(".+\\.(jpe?g|png)"));
        // listFiles returns null when the folder does not exist or cannot be read, and the grid
        // then stays empty.
        if (files != null) {
            // Comparing b to a puts the largest lastModified first; for example, 2,000,000 sorts
            // before 1,000,000.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                MyCreationItem item = new MyCreationItem();
                item.setPath(file.getPath());
                items.add(item);
            }
        }

        RecyclerView creationGrid = findViewById(R.id.rvMyCreation);
        creationGrid.setLayoutManager(new GridLayoutManager(this, 3));
        creationGrid.setAdapter(new MyCreationAdapter(items, this));
    }
}
