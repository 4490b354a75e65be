/*
 * Serializable lesson record, which lets it travel in intent extras such as the one
 * MusicLessonReceiver reads. The constructor cleans the title and decodes the path. selected and
 * played start false, and position stays 0 until setPosition is called.
 */
package app.lesson.listeners;

import java.io.Serializable;

import app.rating.AppPreferences;
import app.rating.AppUtils;

public class  Lesson implements Serializable {
    public int id;
    public String title;
    public boolean played;
    public boolean selected;
    public int number;
    public String path;
    public int position;
    public int order;

    public Lesson(int id, int number,int order, String title, String path) {
        this.selected = false;
        this.id = id;
        this.number = number;
        this.order=order;
        // Any newline left by cleanTitle is deleted with no space put in its place.
        this.title = AppUtils.cleanTitle(title).replace("\n","");
        this.played = false;
        this.path = (AppPreferences.decodeReversed(path));
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getNumber() {
        return number;
    }

    public int getId() {
        return id;
    }
}
