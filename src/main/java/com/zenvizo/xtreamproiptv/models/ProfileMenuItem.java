/*
 * One row of the profile menu: MenuAdapter shows the icon and title and, on a tap, hands the id to
 * its listener, so the id, not the row's position, tells the listener which entry was chosen.
 */
package com.zenvizo.xtreamproiptv.models;

import android.graphics.drawable.Drawable;

public final class ProfileMenuItem {
    private int id;
    private String title;
    private Drawable icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
