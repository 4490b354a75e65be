/*
 * Callback fired when a phrase is chosen, with its text and list position.
 */
package app.ui.listeners;

public interface PhraseSelectListener {
    void onPhraseSelected(String phrase, int position);
}
