// Plain stand-in for the social-security card SDK: keeps its URL, and answers startSdk as a user who leaves without signing.
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {
    private static final EsscSDK INSTANCE = new EsscSDK();
    private static String url;

    public static void init(Application app, String sdkUrl) {
        url = sdkUrl;
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    /** The URL given to init, or null before it. */
    public static String getUrl() {
        return url;
    }

    /** Opens nothing; answers on the main thread with actionType "000", which changes no sign number. */
    public void startSdk(Context context, String pageUrl, ESSCCallBack callBack) {
        Log.i("EsscSDK", "card service not available here: " + pageUrl);
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onESSCResult("{\"actionType\":\"000\"}"));
        }
    }
}
