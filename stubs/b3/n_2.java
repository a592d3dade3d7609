// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (ad service, not rebuilt here).
package b3;

public interface n_2 {
    void a(t3.b_2 rewardItem);
}
