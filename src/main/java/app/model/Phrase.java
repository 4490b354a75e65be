/*
 * A serializable phrase holder that keeps its audio file name as raw bytes and turns them back
 * into text whenever getFileName is called.
 */
package app.model;

import java.io.Serializable;

/**
 * A common phrase of a page: its text (title), its translation (subtitle) and the name of its
 * audio file.
 */
public class Phrase implements Serializable {
    public int id;
    public int lessonId;
    public String title;
    public String subtitle;
    /**
     * Stores the given array itself, without copying it, so later changes to that array show
     * through getFileName.
     */
    public byte[] audio;
    public boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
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

    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    /**
     * Builds a new String on each call using the platform's default charset. setAudio must have
     * run first, since a null array makes the String constructor throw.
     */
    public String getFileName() {
        return new String(audio);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
