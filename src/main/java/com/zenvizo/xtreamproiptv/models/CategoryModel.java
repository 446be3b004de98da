/*
 * Plain holder of a category's title, id and type; being Serializable lets it ride in an Intent
 * extra. The profile menu sends title "All", id "-1" and a type such as "tv_archive" or
 * "playlist".
 */
package com.zenvizo.xtreamproiptv.models;

import java.io.Serializable;

/** A stream category; travels to StreamWithCatActivity as the "model" extra. */
public final class CategoryModel implements Serializable {
    private String title;
    private String categoryId;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
