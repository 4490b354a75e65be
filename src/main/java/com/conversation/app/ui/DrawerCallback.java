package com.conversation.app.ui;

/**
 * Told which drawer entry was picked (0 home, 1 more apps).
 */
public interface DrawerCallback {
    void onDrawerItemSelected(int position);
}
