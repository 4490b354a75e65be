/*
 * A serializable holder of one talk line with public fields. It has only the default constructor,
 * so every field starts at 0, null or false until a setter runs.
 */
package app.model;

import java.io.Serializable;

/**
 * A line of a talk: its text (title), the "MM:SS.xx" time it starts at in the talk's audio, and
 * its translation once fetched.
 */
public class Lesson implements Serializable {
    public int id;
    public String title;
    /**
     * It has a setter but no getter here, so reads go straight through the public field; the same
     * holds for order.
     */
    public String action;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    public String time;
    public int order;
    public String translation;
    public boolean loading;
    /**
     * Starts false and changes only through setSelected or a direct write to the field.
     */
    public boolean selected;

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

    public void setAction(String action) {
        this.action = action;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setOrder(int order) {
        this.order = order;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
