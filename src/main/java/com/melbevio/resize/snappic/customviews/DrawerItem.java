package com.melbevio.resize.snappic.customviews;

/**
 * One row of the sticker drawer: a category's title and icon, and its sticker count when shown.
 */
public class DrawerItem {
    private String title;
    private int icon;
    private boolean counterVisible;
    private String counter;

    public DrawerItem(String title, int icon, boolean counterVisible, String counter) {
        this.title = title;
        this.icon = icon;
        this.counterVisible = counterVisible;
        this.counter = counter;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isCounterVisible() {
        return counterVisible;
    }

    public String getCounter() {
        return counter;
    }
}
