/*
 * Data holder for one list entry. The three-argument constructor sets level and kind and leaves
 * iconId at 0. The two-argument constructor sets iconId and leaves level and kind at 0.
 */
package app.talveto;

public class NavItem {
    public int level;
    public int iconId;
    public int kind;
    public String title;

    public NavItem(int level, int kind, String title) {
        this.level = level;
        this.kind = kind;
        this.title = title;
    }

    public NavItem(int iconId, String title) {
        this.iconId = iconId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getIconId() {
        return iconId;
    }

    public int getKind() {
        return kind;
    }

    public int getLevel() {
        return level;
    }
}
