/*
 * List adapter for phrases, built as a TalkItemAdapter with the given context and selection
 * listener.
 */
package app.ui.listeners;

import android.content.Context;

import app.talveto.TalkItemAdapter;

public class PhraseListView extends TalkItemAdapter {
    public PhraseListView(Context context, PhraseSelectListener listener) {
        super(context, listener);
    }
}
