/*
 * Callback contract that AudioFocusHelper calls when focus is gained or lost.
 */
package app.music;

public interface AudioFocusListener {
    void onFocusGained();
    void onFocusLost(boolean shouldPauseOnly);
}
