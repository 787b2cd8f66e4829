/*
 * Names the game database, its three tables and their columns. It also fixes the column positions
 * that DatabaseAdapter passes to Cursor getters after SELECT * queries, and the two values stored
 * for the sound setting.
 */
package com.beldavan.sqldatabase;

public class DatabaseConstants {

	/**********  Database  ***********/
	
	public static final int DATABASE_VERSION = 1;	
	/**
	 * Database name handed to the open helper.
	 */
	public static final String DATABASE_NAME = "db_game";
	
	public static final String TBL_PLAYER = "tbl_player";
	public static final String TBL_SCORE = "tbl_score";
	public static final String TBL_SETTING = "tbl_setting";
	
	public static final String COL_SCORE_ID = "score_id";
	public static final String COL_SCORE_NAME = "score_name";
	public static final String COL_SCORE_POINT = "score_point";
	public static final String COL_SCORE_LEVEL = "score_level";
	public static final String COL_SCORE_DATE = "score_date";
	public static final String COL_SCORE_COUNTRY = "score_country";
	
	/**
	 * Positions index the columns in the order SELECT * returns them, so they must follow the
	 * table's column order. For example, SCORE_POINT is 2, the third column, score_point. If the
	 * schema were reordered, the getters would read the wrong field.
	 */
	public static final int SCORE_ID = 0;
	public static final int SCORE_NAME = 1;
	public static final int SCORE_POINT = 2;
	public static final int SCORE_LEVEL = 3;
	public static final int SCORE_DATE = 4;
	public static final int SCORE_COUNTRY = 5;
	
	public static final String COL_PLAYER_ID = "player_id";
	public static final String COL_PLAYER_NAME = "player_name";
	public static final String COL_PLAYER_TOTAL_PLAY = "player_total_play";
	public static final String COL_PLAYER_TOTAL_PLAY_TIME = "player_total_play_time";
	public static final String COL_PLAYER_CONSECUTIVE_PLAY_CURRENT = "player_consecutive_play_current";
	public static final String COL_PLAYER_CONSECUTIVE_PLAY_MAX = "player_consecutive_play_max";
	public static final String COL_PLAYER_JUMP_COUNT = "player_jump_count";
	public static final String COL_PLAYER_JUMP_MAX = "player_jump_max";
	public static final String COL_PLAYER_HIGHEST_SCORE = "player_highest_score";
	public static final String COL_PLAYER_TOTAL_SCORE = "player_total_score";
	
	/**
	 * Same rule for the player table, where PLAYER_TOTAL_SCORE is 9, the tenth column.
	 */
	public static final int PLAYER_ID = 0;
	public static final int PLAYER_NAME = 1;
	public static final int PLAYER_TOTAL_PLAY = 2;
	public static final int PLAYER_TOTAL_PLAY_TIME = 3;
	public static final int PLAYER_CONSECUTIVE_PLAY_CURRENT = 4;
	public static final int PLAYER_CONSECUTIVE_PLAY_MAX = 5;
	public static final int PLAYER_JUMP_COUNT = 6;
	public static final int PLAYER_JUMP_MAX = 7;
	public static final int PLAYER_HIGHEST_SCORE = 8;
	public static final int PLAYER_TOTAL_SCORE = 9;
	
	public static final String COL_SETTING_ID = "setting_id";
	public static final String COL_SETTING_NAME = "setting_name";
	public static final String COL_SETTING_SOUND = "setting_sound";
	
	/**
	 * Same rule for the setting table, with three columns.
	 */
	public static final int SETTING_ID = 0;
	public static final int SETTING_NAME = 1;
	public static final int SETTING_SOUND = 2;
	
	/**
	 * initDatabase stores OFF in setting_sound, and getSettingSound yields 0, the same value, on
	 * an empty table.
	 */
	public static int OFF = 0;
	public static int ON = 1;
}
