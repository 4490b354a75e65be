/*
 * Runs on the UI thread after LessonLoader finishes, attaching the fragment's new adapter to its
 * list and refreshing the rows.
 */
package app.talveto;

public class AdapterRefresher implements Runnable {
    public final LessonLoader loadTask;

    public AdapterRefresher(LessonLoader loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        loadTask.fragment.listView.setAdapter(loadTask.fragment.adapter);
        loadTask.fragment.adapter.notifyDataSetChanged();
    }
}
