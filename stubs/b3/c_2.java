// Stand-in for the Google Mobile Ads SDK's AdListener (ad service, not rebuilt here).
package b3;

public abstract class c_2 {
    public void d() {
    }

    /** The ad failed to load. */
    public void e(k_2 loadAdError) {
    }

    public void h() {
    }

    /** The ad loaded. */
    public void m() {
    }
}
