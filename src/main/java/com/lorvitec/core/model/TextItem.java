/*
 * Holds a title, a subtitle and a selection flag for one list entry, with plain getters and
 * setters and no checks.
 */
package com.lorvitec.core.model;

public class TextItem {
    private String title;
    private String subtitle;
    /**
     * A new item starts unselected until setSelected(true) is called.
     */
    private boolean selected = false;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
