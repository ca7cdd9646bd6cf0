/*
 * greenDAO entity that stores one search keyword and a time value, with plain getters and setters.
 */
package com.eldero.android.product.component.search;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A searched keyword with the time it was first searched.
 */
@Entity
public class SearchHistoryBean {

    @Id
    private Long id;
    private String keyword;
    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long time;

    public SearchHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
