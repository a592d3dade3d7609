package app.model;

/**
 * An icon shown in a picker: the fragments set its drawable id and the adapters read it.
 */
public class StickerItem {
    /**
     * Written by setIconResId and read by getImageId; zero until set.
     */
    private int imageId;

    public int getImageId() {
        return imageId;
    }

    public void setIconResId(int imageId) {
        this.imageId = imageId;
    }
}
