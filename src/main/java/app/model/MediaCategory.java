package app.model;

import java.io.Serializable;

/**
 * What MusicService plays: the group selects the playlist (1-7 a situation's subjects, 8-10 a
 * level's lessons), the type what it holds (0 lessons, else subjects).
 */
public class MediaCategory implements Serializable {
    public int group;
    public int type;
    public int level;
    public int position;

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
