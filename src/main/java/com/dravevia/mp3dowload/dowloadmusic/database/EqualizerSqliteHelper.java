/*
 * Creates the preset database on first open: one table holding a name and five band levels per
 * preset. The table is filled with the ten built-in presets, then a Custom row flagged by
 * IS_CUSTOM. PRESET_NAMES and PRESET_BANDS are parallel arrays paired by index, and values turns
 * one pair into a row. An upgrade drops the table and rebuilds it from these arrays.
 */
package com.dravevia.mp3dowload.dowloadmusic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravevia.mp3dowload.dowloadmusic.R;

/**
 * Equalizer presets. Rows 0..9 are the ten built-in presets (played with Equalizer.usePreset),
 * then the user's presets, and last the "Custom" preset the sliders edit.
 */
public class EqualizerSqliteHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "EQUALIZER_DB";
    public static final int DATABASE_VERSION = 1;
    public static final String PRESET_TABLE = "PRESET_TABLE";
    public static final String ID = "ID";
    public static final String NAME = "NAME";
    public static final String BAND1 = "BAND1";
    public static final String BAND2 = "BAND2";
    public static final String BAND3 = "BAND3";
    public static final String BAND4 = "BAND4";
    public static final String BAND5 = "BAND5";
    /** 1 for the Custom preset, which always sorts last. */
    public static final String IS_CUSTOM = "IS_CUSTOM";

    // the ten built-in presets and their band levels (millibels)
    public static final String[] PRESET_NAMES = {
            "Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    /**
     * One row of five levels per name, in BAND1 to BAND5 order; for example, index 9, Rock, stores
     * 500, 300, -100, 300, 500.
     */
    public static final int[][] PRESET_BANDS = {
            {300, 0, 0, 0, 300},
            {500, 300, -200, 400, 400},
            {600, 0, 200, 400, 100},
            {0, 0, 0, 0, 0},
            {300, 0, 0, 200, -100},
            {400, 100, 900, 300, 0},
            {500, 300, 0, 100, 300},
            {400, 200, -200, 200, 500},
            {-100, 200, 500, 100, -200},
            {500, 300, -100, 300, 500}};

    /**
     * Kept to read the localized Custom name in onCreate.
     */
    public Context context;

    public EqualizerSqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + PRESET_TABLE + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NAME + " TEXT UNIQUE, "
                + BAND1 + " INTEGER, "
                + BAND2 + " INTEGER, "
                + BAND3 + " INTEGER, "
                + BAND4 + " INTEGER, "
                + BAND5 + " INTEGER, "
                + IS_CUSTOM + " INTEGER DEFAULT 0)");
        for (int i = 0; i < PRESET_NAMES.length; i++) {
            db.insert(PRESET_TABLE, null, values(PRESET_NAMES[i], PRESET_BANDS[i], 0));
        }
        // The Custom row starts with every band at 0. It is the only row onCreate flags with
        // IS_CUSTOM 1, which puts it last in EqualizerDao's order.
        db.insert(PRESET_TABLE, null, values(context.getString(R.string.free_effect_custom), new int[5], 1));
    }

    /**
     * bands needs at least five entries; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private static ContentValues values(String name, int[] bands, int isCustom) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(BAND1, bands[0]);
        values.put(BAND2, bands[1]);
        values.put(BAND3, bands[2]);
        values.put(BAND4, bands[3]);
        values.put(BAND5, bands[4]);
        values.put(IS_CUSTOM, isCustom);
        return values;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // User presets and edits to Custom are lost, since the table is recreated from the
        // built-in arrays.
        db.execSQL("DROP TABLE IF EXISTS " + PRESET_TABLE);
        onCreate(db);
    }
}
