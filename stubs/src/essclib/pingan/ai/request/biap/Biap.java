// Plain stand-in for the social-security card SDK's page addresses, under the URL given to EsscSDK.init.
package essclib.pingan.ai.request.biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class Biap {
    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        return EsscSDK.getUrl() + "/main";
    }

    public String getFaceValidate() {
        return EsscSDK.getUrl() + "/faceValidate";
    }
}
