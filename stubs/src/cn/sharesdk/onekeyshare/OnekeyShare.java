// Plain stand-in for ShareSDK's OnekeyShare: no share service is reached; show only logs what would be shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each setter keeps its value under a fixed key, replacing any earlier one, and show logs them in
 * the order first set.
 */
public class OnekeyShare {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "sharing is not available here: " + params);
    }
}
