// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (ad service, not rebuilt here).
package b3;

public abstract class j_2 {
    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c(a_2 adError) {
    }

    /** The ad was shown. */
    public void e() {
    }
}
