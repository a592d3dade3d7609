// Stand-in for the Google Mobile Ads SDK's LoadAdError (ad service, not rebuilt here).
package b3;

public class k_2 extends a_2 {

    public k_2(int code, String message) {
        super(code, message);
    }
}
