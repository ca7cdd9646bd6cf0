// Plain stand-in for ShareSDK (cn.sharesdk.framework): the stored account, always empty since no one signs in.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }
}
