/*
 * Holds a comment count as text, filled by Gson; there is no setter.
 */
package com.eldero.android.product.component.praise;

/**
 * Counts of infocount.do (Gson).
 */
public class PariseNumBean {

    private String commentnum;

    public String getCommentnum() {
        return commentnum;
    }
}
