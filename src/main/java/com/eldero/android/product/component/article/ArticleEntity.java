/*
 * Mutable holder of an article's title, a download URL and its content, all plain Strings set and
 * read through paired accessors with no checks or conversion, so each may be null.
 */
package com.eldero.android.product.component.article;

/**
 * Article detail from infocontent.do.
 */
public class ArticleEntity {

    private String title;
    private String downUrl;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
