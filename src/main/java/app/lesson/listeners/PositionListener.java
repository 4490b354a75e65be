/*
 * Callback that receives a selected position as an int index.
 */
package app.lesson.listeners;

public interface PositionListener {
    void onPositionSelected(int position);
}
