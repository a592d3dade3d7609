// Stand-in for the Google Mobile Ads SDK's AdRequest (ad service, not rebuilt here).
package b3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class f_2 {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * Reports later on the main thread, never inside this call: loaded when the device has an
     * active network connection, else a network error.
     */
    public void load(Context context, Runnable loaded, Consumer<k_2> failed) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                loaded.run();
            } else {
                failed.accept(new k_2(ERROR_CODE_NETWORK_ERROR, "Network error"));
            }
        });
    }

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
