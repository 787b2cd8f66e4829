/*
 * Wraps the game's SQLite database, which holds a score history, one player-statistics row and one
 * settings row. open must run before any other call, because it creates the helper and the
 * writable handle that every query and write uses. Score rows are only inserted and read. The
 * player and setting rows are created once by initDatabase, and afterwards each update rewrites
 * the whole row after reading every other field back. Getters either hand back a Cursor the caller
 * must close, or read the first row and close their own cursor, giving 0 or the default name when
 * the table is empty.
 */
package com.beldavan.sqldatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.beldavan.stickmandeluxe.Global;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatabaseAdapter {
	/**
	 * Kept from construction so that open can build the helper later.
	 */
	private Context context;
	/**
	 * Stays null until open runs, and every query and write method dereferences it.
	 */
	private SQLiteDatabase database;
	private DatabaseOpenHelper dbHelper;
	
	public DatabaseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Each call builds a new helper and handle and replaces the old references. It returns this so
	 * that creating and opening the adapter can be chained.
	 */
	public DatabaseAdapter open() throws SQLException {
		dbHelper = new DatabaseOpenHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes through the helper, so open must have run first or the null helper throws.
	 */
	public void close() {
		dbHelper.close();
	}
	
	/**
	 * Opens the adapter held in Global, then queries through this instance's handle. On an empty
	 * player table, getPlayerName returns the default name, so the row is seeded with that name
	 * and all eight counters at 0. An empty settings table gets the default name and OFF.
	 */
	public void initDatabase(){
		Global.mDatabaseAdapter.open();
		// If there is no first player, create new player
		Cursor player = getPlayerParam();
		if(player.getCount() <= 0)
			Global.mDatabaseAdapter.insertPlayerParam(getPlayerName(), 0, 0, 0, 0, 0, 0, 0, 0);
		player.close();
		Cursor setting = getSettingParam();
		if(setting.getCount() <= 0)
			Global.mDatabaseAdapter.insertSettingParam(getSettingName(), DatabaseConstants.OFF);
		setting.close();
	}

	/******************************* Score *******************************/
	
	private ContentValues createScoreContentValues(String name, float point, int level, String date, String country) {
		// The id column is not set here, so an insert leaves it to the table.
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SCORE_NAME, name);
		values.put(DatabaseConstants.COL_SCORE_POINT, point);		
		values.put(DatabaseConstants.COL_SCORE_LEVEL, level);
		values.put(DatabaseConstants.COL_SCORE_DATE, date);
		values.put(DatabaseConstants.COL_SCORE_COUNTRY, country);
		return values;
	}
	
	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails.
	 */
	public long insertScore(String name, float point, int level, String date, String country) {	
		// Empty names are stored as the default name; a null name throws before reaching the
		// insert.
		if(name.equalsIgnoreCase("")) name = Global.DEFAULT_NAME;
		ContentValues cv = createScoreContentValues(name, point, level, date, country);
		return database.insert(DatabaseConstants.TBL_SCORE, null, cv);
	}
	
	public Cursor getAllScore(){
		// Orders by highest point first. The caller owns the returned cursor and must close it.
		Cursor cur = database.rawQuery("SELECT * FROM " + DatabaseConstants.TBL_SCORE + " ORDER BY " + DatabaseConstants.COL_SCORE_POINT +" desc ", null);
		return cur;
	}
	
	public Cursor getNewScoreParam() {
		// Orders by the date column, newest first. The caller closes the cursor.
		Cursor cur = database.rawQuery("SELECT * FROM " + DatabaseConstants.TBL_SCORE + " ORDER BY " + DatabaseConstants.COL_SCORE_DATE +" desc ", null);
		return cur;
	}

	/**
	 * Gives the point value of the first row by date, or 0 when there are no scores. The value is
	 * read as text and parsed, so a stored "150" comes back as 150.
	 */
	public int getNewScore() {		
		Cursor cur = database.rawQuery("SELECT * FROM " + DatabaseConstants.TBL_SCORE + " ORDER BY " + DatabaseConstants.COL_SCORE_DATE +" desc ", null);		
		cur.moveToFirst();
		int newScore = 0;
		if(cur.getCount() > 0)
			newScore = Integer.parseInt(cur.getString(DatabaseConstants.SCORE_POINT));
		cur.close();
		return newScore;
	}
	
	public int getHighScore() {
		int highScore = 0;
		Cursor cur = database.rawQuery("SELECT * FROM " + DatabaseConstants.TBL_SCORE + " ORDER BY " + DatabaseConstants.COL_SCORE_POINT +" desc ", null);
		// From the cursor's start position before the first row, one moveToNext lands on the
		// highest score.
		cur.moveToNext();
		if(cur.getCount() > 0)
			highScore = Integer.parseInt(cur.getString(DatabaseConstants.SCORE_POINT));
		cur.close();
		return highScore;
	}
	
	public int getTodayScore() {
		int todayScore = 0;
		Calendar c = Calendar.getInstance();   
		// Uses the device's local date, so the pattern is today's yyyy-MM-dd text followed by %.
		// LIKE then matches any stored date string that starts with today, whatever time follows
		// it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String where = " where " + DatabaseConstants.COL_SCORE_DATE + " like ";
		String param = "'" + sdf.format(c.getTime()) + "%'";
		Cursor cur = database.rawQuery("SELECT * FROM " + DatabaseConstants.TBL_SCORE +  where + param + " ORDER BY " + DatabaseConstants.COL_SCORE_POINT +" desc ;", null);
		// Points are sorted descending, so the first row holds today's best and 0 means nothing
		// was stored today.
		cur.moveToNext();
		if(cur.getCount() > 0)
			todayScore = Integer.parseInt(cur.getString(DatabaseConstants.SCORE_POINT));		
		cur.close();
		return todayScore;
	}
	
	public Cursor getYesterdayScore() {
		// SQLite's date() and 'now' work in UTC, so this is the UTC day before, while
		// getTodayScore uses the local calendar. The caller closes the cursor.
		Cursor cur = database.rawQuery("SELECT * FROM " + DatabaseConstants.TBL_SCORE +" where date("+DatabaseConstants.COL_SCORE_DATE+") == date('now', '-1 days')", null);
		return cur;
	}
	
	
	/******************************* Player *******************************/
	
	private ContentValues createPlayerContentValues(String name, int totalPlay, int totalPlayTime, int consecutivePlayCurrent, int consecutivePlayMax, int jumpCount, int jumpMax, int highestScore, int totalScore) {
		// Maps all nine fields but not the id, so an update through these values rewrites
		// everything except the id.
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_PLAYER_NAME, name);
		values.put(DatabaseConstants.COL_PLAYER_TOTAL_PLAY, totalPlay);		
		values.put(DatabaseConstants.COL_PLAYER_TOTAL_PLAY_TIME, totalPlayTime);
		values.put(DatabaseConstants.COL_PLAYER_CONSECUTIVE_PLAY_CURRENT, consecutivePlayCurrent);
		values.put(DatabaseConstants.COL_PLAYER_CONSECUTIVE_PLAY_MAX, consecutivePlayMax);
		values.put(DatabaseConstants.COL_PLAYER_JUMP_COUNT, jumpCount);
		values.put(DatabaseConstants.COL_PLAYER_JUMP_MAX, jumpMax);
		values.put(DatabaseConstants.COL_PLAYER_HIGHEST_SCORE, highestScore);
		values.put(DatabaseConstants.COL_PLAYER_TOTAL_SCORE, totalScore);
		return values;
	}
	
	public long insertPlayerParam(String name, int totalPlay, int totalPlayTime, int consecutivePlayCurrent, int consecutivePlayMax,
			int jumpCount, int jumpMax, int highestScore, int totalScore) {		
		ContentValues cv = createPlayerContentValues(name, totalPlay, totalPlayTime, consecutivePlayCurrent, consecutivePlayMax, jumpCount, jumpMax, highestScore, totalScore);
		return database.insert(DatabaseConstants.TBL_PLAYER, null, cv);
	}

	/**
	 * Binds "1" to the ? placeholder, so only the row whose id is 1 changes. The return value is
	 * the number of rows changed, which is 0 when that row is absent.
	 */
	public long updatePlayerParam(String name, int totalPlay, int totalPlayTime, int consecutivePlayCurrent, int consecutivePlayMax,
			int jumpCount, int jumpMax, int highestScore, int totalScore) {
		Cursor cur = getPlayerParam();
		cur.moveToFirst();
		cur.close();
		ContentValues cv = createPlayerContentValues(name, totalPlay, totalPlayTime, consecutivePlayCurrent, consecutivePlayMax, jumpCount, jumpMax, highestScore, totalScore);		
		return database.update(DatabaseConstants.TBL_PLAYER, cv, DatabaseConstants.COL_PLAYER_ID + " = ? ", new String[] {"1"});
	}
	
	/**
	 * Returns every player row in table order, and the field getters below read only the first
	 * row. The caller closes the cursor.
	 */
	public Cursor getPlayerParam() {
		Cursor cur = database.rawQuery("SELECT * FROM " + DatabaseConstants.TBL_PLAYER, null);
		return cur;
	}
	
	public String getPlayerName() {
		String name = "";		
		Cursor cur = getPlayerParam();
		// With no row, the name is the default one, matching insertScore's fallback.
		if(cur.getCount() <= 0) name = Global.DEFAULT_NAME;
		else{
			cur.moveToFirst();
			name = cur.getString(DatabaseConstants.PLAYER_NAME);
		}
		cur.close();
		return name;
	}
	
	/**
	 * Each getter from here to getTotalScore reads the first player row and parses the column at
	 * its fixed DatabaseConstants index as an int. Each returns 0 when the table is empty.
	 */
	public int getTotalPlay() {
		int plays = 0;
		Cursor cur = getPlayerParam();
		if(cur.getCount() > 0){
			cur.moveToFirst();
			// The index works only because SELECT * returns the columns in table order.
			plays = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_TOTAL_PLAY));						
		}
		cur.close();
		return plays;
	}
	
	public int getTotalPlayTime() {
		int playTime = 0;
		Cursor cur = getPlayerParam();
		if(cur.getCount() > 0){
			cur.moveToFirst();
			playTime = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_TOTAL_PLAY_TIME));			
		}
		cur.close();
		return playTime;
	}
	
	public int getConsecutivePlayCurrent() {
		int consecutivePlayCurrent = 0;
		Cursor cur = getPlayerParam();
		if(cur.getCount() > 0){
			cur.moveToFirst();
			consecutivePlayCurrent = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_CONSECUTIVE_PLAY_CURRENT));			
		}
		cur.close();
		return consecutivePlayCurrent;
	}
	
	public int getConsecutivePlayMax() {
		int consecutivePlayMax = 0;
		Cursor cur = getPlayerParam();
		if(cur.getCount() > 0){
			cur.moveToFirst();
			consecutivePlayMax = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_CONSECUTIVE_PLAY_MAX));			
		}
		cur.close();
		return consecutivePlayMax;
	}
	
	public int getJumpCount() {
		int jumpCount = 0;
		Cursor cur = getPlayerParam();
		if(cur.getCount() > 0){
			cur.moveToFirst();
			jumpCount = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_JUMP_COUNT));			
		}
		cur.close();
		return jumpCount;
	}
	
	public int getMaxJump() {
		int maxJump = 0;
		Cursor cur = getPlayerParam();
		if(cur.getCount() > 0){
			cur.moveToFirst();
			maxJump = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_JUMP_MAX));			
		}
		cur.close();
		return maxJump;
	}
	
	public int getHighestScore() {
		int highestScore = 0;
		Cursor cur = getPlayerParam();
		if(cur.getCount() > 0){
			cur.moveToFirst();
			highestScore = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_HIGHEST_SCORE));			
		}
		cur.close();
		return highestScore;
	}
	
	public int getTotalScore() {
		int totalScore = 0;
		Cursor cur = getPlayerParam();
		if(cur.getCount() > 0){
			cur.moveToFirst();
			totalScore = Integer.parseInt(cur.getString(DatabaseConstants.PLAYER_TOTAL_SCORE));			
		}
		cur.close();
		return totalScore;
	}
	
	public void updatePlayerName(String name) {
		Cursor cur = getPlayerParam();
		// With no player row the name becomes the default. The update that follows still finds no
		// row with id 1 and changes nothing.
		if(cur.getCount() <= 0) name = Global.DEFAULT_NAME;
		cur.close();
		updatePlayerParam(name, getTotalPlay(), getTotalPlayTime(), getConsecutivePlayCurrent(), getConsecutivePlayMax(), getJumpCount(), getMaxJump(), getHighestScore(), getTotalScore());
	}
	
	/**
	 * Each single-field update runs one query per other field, then rewrites the whole row. For
	 * example, updateTotalPlay(7) keeps the name, times, jumps and scores and changes only the
	 * play total.
	 */
	public void updateTotalPlay(int totalPlay) {
		updatePlayerParam(getPlayerName(), totalPlay, getTotalPlayTime(), getConsecutivePlayCurrent(), getConsecutivePlayMax(), getJumpCount(), getMaxJump(), getHighestScore(), getTotalScore());
	}
	
	public void updateTotalPlayTime(int totalPlayTime) {
		updatePlayerParam(getPlayerName(), getTotalPlay(), totalPlayTime, getConsecutivePlayCurrent(), getConsecutivePlayMax(), getJumpCount(), getMaxJump(), getHighestScore(), getTotalScore());
	}
	
	public void updateConsecutivePlayCurrent(int consecutivePlayCurrent) {
		updatePlayerParam(getPlayerName(), getTotalPlay(), getTotalPlayTime(), consecutivePlayCurrent, getConsecutivePlayMax(), getJumpCount(), getMaxJump(), getHighestScore(), getTotalScore());
	}
	
	public void updateConsecutivePlayMax(int consecutivePlayMax) {
		updatePlayerParam(getPlayerName(), getTotalPlay(), getTotalPlayTime(), getConsecutivePlayCurrent(), consecutivePlayMax, getJumpCount(), getMaxJump(), getHighestScore(), getTotalScore());
	}
	
	public void updateJumpCount(int jumpCount) {
		updatePlayerParam(getPlayerName(), getTotalPlay(), getTotalPlayTime(), getConsecutivePlayCurrent(), getConsecutivePlayMax(), jumpCount, getMaxJump(), getHighestScore(), getTotalScore());
	}
	
	public void updateJumpMax(int jumpMax) {
		updatePlayerParam(getPlayerName(), getTotalPlay(), getTotalPlayTime(), getConsecutivePlayCurrent(), getConsecutivePlayMax(), getJumpCount(), jumpMax, getHighestScore(), getTotalScore());
	}
	
	public void updateHighestScore(int highestScore) {
		updatePlayerParam(getPlayerName(), getTotalPlay(), getTotalPlayTime(), getConsecutivePlayCurrent(), getConsecutivePlayMax(), getJumpCount(), getMaxJump(), highestScore, getTotalScore());
	}
	
	public void updateTotalScore(int totalScore) {
		updatePlayerParam(getPlayerName(), getTotalPlay(), getTotalPlayTime(), getConsecutivePlayCurrent(), getConsecutivePlayMax(), getJumpCount(), getMaxJump(), getHighestScore(), totalScore);
	}
	
	/******************************* Setting *******************************/
	
	private ContentValues createSettingContentValues(String name, int sound) {
		// Sets the two value columns and leaves the id to the table.
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_SETTING_NAME, name);
		values.put(DatabaseConstants.COL_SETTING_SOUND, sound);		
		return values;
	}
	
	public long insertSettingParam(String name, int sound) {		
		ContentValues cv = createSettingContentValues(name, sound);
		return database.insert(DatabaseConstants.TBL_SETTING, null, cv);
	}

	/**
	 * Like updatePlayerParam, only the setting row with id 1 changes, and the count of changed
	 * rows is returned.
	 */
	public long updateSettingParam(String name, int sound) {
		Cursor cur = getSettingParam();
		cur.moveToFirst();
		cur.close();
		ContentValues cv = createSettingContentValues(name, sound);		
		return database.update(DatabaseConstants.TBL_SETTING, cv, DatabaseConstants.COL_SETTING_ID + " = ? ", new String[] {"1"});
	}
	
	/**
	 * The caller closes the returned cursor.
	 */
	public Cursor getSettingParam() {
		Cursor cur = database.rawQuery("SELECT * FROM " + DatabaseConstants.TBL_SETTING, null);
		return cur;
	}
	
	public String getSettingName() {
		String name = "";		
		Cursor cur = getSettingParam();
		// Falls back to the default name as the setting name too, the same default initDatabase
		// stores.
		if(cur.getCount() <= 0) name = Global.DEFAULT_NAME;
		else{
			cur.moveToFirst();
			name = cur.getString(DatabaseConstants.SETTING_NAME);
		}
		cur.close();
		return name;
	}
	
	public int getSettingSound() {
		// Stays 0 when the table is empty, which equals OFF.
		int sound = 0;
		Cursor cur = getSettingParam();
		if(cur.getCount() > 0){
			cur.moveToFirst();
			// Values are compared against OFF and ON in DatabaseConstants.
			sound = Integer.parseInt(cur.getString(DatabaseConstants.SETTING_SOUND));						
		}
		cur.close();
		return sound;
	}
	
	/**
	 * Reads the stored sound back so that only the name changes.
	 */
	public void updateSettingName(String name) {
		updateSettingParam(name, getSettingSound());
	}
	
	public void updateSettingSound(int sound) {
		// Reads the stored name back so that only the sound changes.
		updateSettingParam(getSettingName(), sound);
	}	
}
