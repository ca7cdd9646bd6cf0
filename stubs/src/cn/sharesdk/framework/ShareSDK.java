// Plain stand-in for ShareSDK (cn.sharesdk.framework): every platform name gets a sign-in that the user cancels.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform();
    }

    /** There are no sign-in cookies to remove. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
