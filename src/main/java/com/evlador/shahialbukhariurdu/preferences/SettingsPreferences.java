/*
 * Stores and reads display settings and a hadith-of-the-day flag in a SharedPreferences file named
 * by AppConstants. One editor is created in the constructor and reused by each setter, which puts
 * a single value and commits it synchronously. Getters read the same keys and return a fixed
 * default when a key has never been written.
 */
package com.evlador.shahialbukhariurdu.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlador.shahialbukhariurdu.constants.AppConstants;

public final class SettingsPreferences {

    private SharedPreferences preferences;
    /**
     * This one editor is shared by all setters. Each commit writes whatever has been put on it
     * since the last commit.
     */
    private SharedPreferences.Editor editor;

    public SettingsPreferences(Context context) {
        // Only this app can read the file.
        preferences = context.getSharedPreferences(AppConstants.Companion.getPREF_NAME_SETTINGS(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public int getTextSize() {

        // This returns 0 until setTextSize has been called.
        return preferences.getInt(AppConstants.Companion.getFontSizeKey(), 0);
    }

    public void setLineSpacing(float lineSpacing) {

        editor.putFloat(AppConstants.Companion.getLineSpacingKey(), lineSpacing);
        // commit writes to disk before returning, so a getter called afterwards sees the new
        // value.
        editor.commit();

    }

    public float getLineSpacing() {

        // This returns 1 until setLineSpacing has been called.
        return preferences.getFloat(AppConstants.Companion.getLineSpacingKey(), 1);
    }

    public void setTextSize(int size) {

        editor.putInt(AppConstants.Companion.getFontSizeKey(), size);
        editor.commit();

    }


    public void setHadithOfTheDay(boolean isHadithOfTheDay) {
        editor.putBoolean(AppConstants.Companion.getHadithOfTheDayKey(), isHadithOfTheDay);
        editor.commit();
    }

    public boolean isHadithOfTheDay() {

        // This returns false until setHadithOfTheDay has stored a value.
        return preferences.getBoolean(AppConstants.Companion.getHadithOfTheDayKey(), false);
    }

    public int getFontStyle() {

        // This returns 1 until setFontStyle has been called.
        return preferences.getInt(AppConstants.Companion.getFontStyleKey(), 1);
    }

    public void setFontStyle(int fontStyle) {
        editor.putInt(AppConstants.Companion.getFontStyleKey(), fontStyle);
        editor.commit();
    }

    public int getTextAlignment() {

        // This returns 3 until setTextAlignment has been called.
        return preferences.getInt(AppConstants.Companion.getTextAlignmentKey(), 3);
    }

    public void setTextAlignment(int textAlignment) {
        editor.putInt(AppConstants.Companion.getTextAlignmentKey(), textAlignment);
        editor.commit();
    }
}
