/*
 * Wraps a list of MoreAppEntity items, which starts empty, so that a whole parsed list can be
 * passed around as one object.
 */
package com.gallelor.englishconversation.p;

import java.util.ArrayList;

public class MoreAppParser {
    public ArrayList<MoreAppEntity> ListApp = new ArrayList<>();

    public ArrayList<MoreAppEntity> getListApp() {
        return this.ListApp;
    }

    public void setListApp(ArrayList<MoreAppEntity> listApp) {
        this.ListApp = listApp;
    }
}
