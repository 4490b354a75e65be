/*
 * The screen is a ListView built in code over names. The tapped row's index picks the matching
 * entry in codes, which is stored under keyLanguageCode.
 */
package com.gallelor.englishconversation.language;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gallelor.englishconversation.m.MainActivity;

import app.rating.AppPreferences;

/**
 * The language lines are translated into. A tap stores its translator code; from the splash
 * screen the main screen opens next, from the drawer this screen closes.
 */
public class SelectLanguageActivty extends Activity {
    /**
     * These are parallel arrays of 16 entries: index i in names is shown and index i in codes is
     * stored, so row 10, Chinese (Simplified), stores zh-Hans.
     */
    public static final String[] names = {"English", "Spanish", "French", "German", "Portuguese", "Italian", "Russian",
            "Vietnamese", "Japanese", "Korean", "Chinese (Simplified)", "Thai", "Indonesian", "Arabic", "Hindi", "Turkish"};
    public static final String[] codes = {"en", "es", "fr", "de", "pt", "it", "ru",
            "vi", "ja", "ko", "zh-Hans", "th", "id", "ar", "hi", "tr"};
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> selectLanguage(codes[position]));
        setContentView(listView);
    }

    public void selectLanguage(String code) {
        AppPreferences.getInstance().putString(AppPreferences.keyLanguageCode, code);
        // Without the extra, the default false applies, so the screen only closes.
        if (getIntent().getBooleanExtra("iSFromSplashScreen", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs in both cases, so this screen is not left on the back stack.
        finish();
    }
}
