/*
 * One content line of a lesson as held by the TranslationAdapter. The constructor cleans the
 * title, decodes subtitle with decodeUrl and audioPath with decodeReversed, and keeps audioUrl
 * exactly as passed.
 */
package app.lesson.listeners;

import app.rating.AppPreferences;
import app.rating.AppUtils;

public class LessonItem {
    public int id;
    public String title;
    public String subtitle;
    public String audioUrl;
    public boolean played;
    public boolean selected;
    public String audioPath;
    public int order;

    public LessonItem(int id, String title, String subtitle, String audioUrl, String audioPath, int order) {
        this.id = id;
        // Unlike Lesson, newlines are not removed from the title here.
        this.title = AppUtils.cleanTitle(title);
        this.subtitle = AppPreferences.decodeUrl(subtitle);
        this.audioUrl = (audioUrl);
        // played starts false and is set by ScrollToTopReceiver through setPlayed; selected is
        // left at Java's default of false.
        this.played = false;
        this.audioPath=AppPreferences.decodeReversed(audioPath);
        this.order=order;
    }


    public boolean isPlayed() {
        return played;
    }

    public boolean isSelectedFlag() {
        return selected;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
