/*
 * Runs on a background thread, builds the six lesson items and their PracticeAdapter into the
 * fragment, then posts AdapterRefresher to the UI thread.
 */
package app.talveto;

public class LessonLoader implements Runnable {
    public final SelectLessonFragment fragment;

    public LessonLoader(SelectLessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.lessons = SelectLessonFragment.getLessons(fragment);
        fragment.adapter = new PracticeAdapter(fragment.lessons, fragment.getActivity());
        fragment.getActivity().runOnUiThread(new AdapterRefresher(this));
    }
}
