// Stand-in for Google's User Messaging Platform ConsentInformation (consent service, not rebuilt here).
package l6;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    private boolean canRequestAds;

    public interface b_2 {
        void a();
    }

    public interface a_2 {
        void a(e_2 formError);
    }

    /**
     * No consent form is required here: the update succeeds later on the main thread, and ads may
     * be requested from then on.
     */
    public void a(Activity activity, d_2 params, b_2 onSuccess, a_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            canRequestAds = true;
            onSuccess.a();
        });
    }

    public boolean b() {
        return canRequestAds;
    }
}
