/*
 * Creates the score, player and setting tables from the column names in DatabaseConstants.
 * SQLiteOpenHelper calls onCreate only when the database named DATABASE_NAME does not exist yet,
 * and all three statements run there in turn.
 */
package com.beldavan.sqldatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the game's three tables. Columns follow the index constants in DatabaseConstants, since
 * the adapter reads them by position.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

	/**
	 * Columns are id, name, point, level, date and country, in that order; the SCORE_* index
	 * constants used to read cursors by position depend on this order.
	 */
	private static final String CREATE_SCORE = "CREATE TABLE " + DatabaseConstants.TBL_SCORE + " ("
			+ DatabaseConstants.COL_SCORE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ DatabaseConstants.COL_SCORE_NAME + " TEXT, "
			+ DatabaseConstants.COL_SCORE_POINT + " INTEGER, "
			+ DatabaseConstants.COL_SCORE_LEVEL + " INTEGER, "
			+ DatabaseConstants.COL_SCORE_DATE + " TEXT, "
			+ DatabaseConstants.COL_SCORE_COUNTRY + " TEXT)";

	private static final String CREATE_PLAYER = "CREATE TABLE " + DatabaseConstants.TBL_PLAYER + " ("
			+ DatabaseConstants.COL_PLAYER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ DatabaseConstants.COL_PLAYER_NAME + " TEXT, "
			+ DatabaseConstants.COL_PLAYER_TOTAL_PLAY + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_TOTAL_PLAY_TIME + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_CONSECUTIVE_PLAY_CURRENT + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_CONSECUTIVE_PLAY_MAX + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_JUMP_COUNT + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_JUMP_MAX + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_HIGHEST_SCORE + " INTEGER, "
			+ DatabaseConstants.COL_PLAYER_TOTAL_SCORE + " INTEGER)";

	/**
	 * The sound column holds the DatabaseConstants.ON or OFF value that getSettingSound is
	 * compared against.
	 */
	private static final String CREATE_SETTING = "CREATE TABLE " + DatabaseConstants.TBL_SETTING + " ("
			+ DatabaseConstants.COL_SETTING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ DatabaseConstants.COL_SETTING_NAME + " TEXT, "
			+ DatabaseConstants.COL_SETTING_SOUND + " INTEGER)";

	public DatabaseOpenHelper(Context context) {
		// Passing null as the factory gives the default cursors. The version passed here decides
		// whether onCreate or onUpgrade runs when the database is opened.
		super(context, DatabaseConstants.DATABASE_NAME, null, DatabaseConstants.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs onCreate inside one transaction, so a failing statement leaves
		// none of the three tables behind.
		db.execSQL(CREATE_SCORE);
		db.execSQL(CREATE_PLAYER);
		db.execSQL(CREATE_SETTING);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
