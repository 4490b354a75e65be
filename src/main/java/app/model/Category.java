/*
 * A serializable data holder with public fields and a getter and setter for each. The
 * four-argument constructor fills id, title, subtitle and order. It leaves position at 0,
 * translation null and loading false.
 */
package app.model;

import java.io.Serializable;

/**
 * A row of the lesson lists: a lesson of a level, a page of phrases, a video filter or a video.
 * Intents carry it, so it is Serializable.
 */
public class Category implements Serializable {
    public int id;
    public String title;
    public String subtitle;
    public int order;
    /**
     * Neither constructor sets this, so it stays 0 until setPosition runs. It is separate from
     * order, which the constructor takes.
     */
    public int position;
    /**
     * Null until setTranslation runs, so readers must allow for a row without a translation.
     */
    public String translation;
    public boolean loading;

    /**
     * Leaves every int at 0, both strings null and loading false; the setters fill in the rest
     * afterwards.
     */
    public Category() {
    }

    public Category(int id, String title, String subtitle, int order) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.order = order;
    }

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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
