package app.model;

/**
 * One saved creation, by its file path.
 */
public class MyCreationItem {
    /**
     * Null until set; MyCreationActivity fills it from the creations folder.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
