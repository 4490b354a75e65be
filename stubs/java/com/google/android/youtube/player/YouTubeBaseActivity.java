/* Stand-in for the YouTube Android Player API's host activity (the YouTube app can't be had). */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
