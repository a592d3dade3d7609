package app.model;

/**
 * One more-apps entry on the home screen.
 */
public class AppItem {
    /**
     * Null until setName runs; nothing here checks or trims it.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
