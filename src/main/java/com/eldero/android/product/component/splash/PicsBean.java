/*
 * greenDAO entity for one splash picture: its picture URL, a link and a text, keyed by a nullable
 * Long id.
 */
package com.eldero.android.product.component.splash;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A splash picture from splash.do.
 */
@Entity
public class PicsBean {

    /**
     * SplashPresenter clears the table and then inserts each reply's pictures with
     * insertOrReplaceInTx.
     */
    @Id
    private Long id;
    /**
     * The first picture's picurl is what SplashPresenter downloads when the splash flag changes.
     */
    private String picurl;
    private String link;
    private String text;

    public PicsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
