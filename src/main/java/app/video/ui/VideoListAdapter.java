/*
 * List adapter for video rows. Each item is cast to Category, its title is shown, and its subtitle
 * is used as a YouTube video id to load a thumbnail. Rows reuse convertView when one is given, and
 * backgrounds alternate by position.
 */
package app.video.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelor.englishconversation.R;

import app.model.Category;
import app.image.ImageLoader;
import app.adapter.BaseItemAdapter;

public class VideoListAdapter extends BaseItemAdapter {

	/**
	 * These fields are overwritten on every getView call, so they only refer to the most recently
	 * bound row.
	 */
	public ImageView thumbnail;
	public TextView titleView;
	public ImageLoader imageLoader;
	
	public VideoListAdapter(Context context) {
		super(context);
		imageLoader = new ImageLoader(context);
		
	}

	@Override
	public View getView(final Object item, View convertView, int position) {
		Category category = (Category) item;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.videos_item, null);
			
		}
		// Even positions use the white style and odd positions use gray, so position 0 is white
		// and position 1 is gray.
		int itemStyle = (position % 2 == 0) 
                ? R.drawable.listview_item_style_white
                : R.drawable.listview_item_style_gray;
		convertView.setBackgroundResource(itemStyle);
		titleView = (TextView) convertView.findViewById(R.id.txtTitle);
		titleView.setText(category.getTitle());
		
		thumbnail = (ImageView) convertView.findViewById(R.id.imgAvatar);
		// The subtitle is passed as the video id, so it must hold a bare id.
		loadThumbnail(category.getSubtitle(), thumbnail);
		
		return convertView;
	}
	
	public final void loadThumbnail(String videoId, ImageView imageView) {
	    // The id is inserted into the thumbnail path unescaped. For example, the id abc gives the
	    // path vi/abc/default.jpg.
	    String thumbnailUrl = "http://img.youtube.com/vi/" + videoId + "/default.jpg";
	    ImageLoader loader = new ImageLoader(getContext());
	    loader.displayImage(thumbnailUrl, imageView);
	    
	}
}
