// Plain stand-in for the social-security card SDK: the answer to EsscSDK.startSdk.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
