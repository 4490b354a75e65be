/*
 * Opens LessonActivity for a tapped lesson row, passing the item's icon id under LESSON_KEY, then
 * plays the enter/exit transition.
 */
package app.talveto;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.m.LessonActivity;

public class LessonTypeClickListener implements AdapterView.OnItemClickListener {
    public final SelectLessonFragment fragment;

    public LessonTypeClickListener(SelectLessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one because the list's header view takes position 0, so list position 1 maps
        // to adapter item 0.
        NavItem item = (NavItem) fragment.adapter.getItem(position - 1);
        Intent intent = new Intent(fragment.getActivity(), LessonActivity.class);
        intent.putExtra(LessonActivity.LESSON_KEY, item.getIconId());
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
