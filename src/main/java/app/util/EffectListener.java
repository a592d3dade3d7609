package app.util;

/**
 * Told which effect was chosen in the effect picker.
 */
public interface EffectListener {
    /**
     * MainActivity treats 0 as the original photo and 3 or more as inversion.
     */
    void onEffectSelected(int position);
}
