/*
 * Maps the pic.do answer with Gson into a title, a download URL and a list of pictures, each with
 * its own id, URL, title and subtitle. There are no setters, so Gson fills the fields through
 * reflection. A key absent from the answer leaves its field null, including pics.
 */
package com.eldero.android.product.component.photobrowse;

import java.util.List;

/**
 * pic.do response (Gson).
 */
public class PhotoEntity {

    private String titletext;
    private String downurl;
    private List<PicsBean> pics;

    public String getTitletext() {
        return titletext;
    }

    public String getDownurl() {
        return downurl;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public static class PicsBean {
        private String titleid;
        private String picurl;
        private String titletext;
        private String titlesubtext;

        public String getTitleid() {
            return titleid;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getTitletext() {
            return titletext;
        }

        public String getTitlesubtext() {
            return titlesubtext;
        }
    }
}
