/*
 * Mutable holder for one user's name, point value, country code, insert time and level, set and
 * read through plain setters and getters with no checks or conversions. Until a setter runs, the
 * strings stay null and the numbers zero. The insert time is kept as text and never parsed.
 */
package com.beldavan.android.common.database.model;

public class UserPointDto{
	private String userName;
	private double userPoint;
	private String countryCode;
	private String insertTime;
	private int userLevel;

	public UserPointDto(){
	}

	public void setUserName(final String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return this.userName;
	}

	public void setUserPoint(final double userPoint){
		this.userPoint = userPoint;
	}

	public double getUserPoint(){
		return this.userPoint;
	}

	public void setCountryCode(final String countryCode){
		this.countryCode = countryCode;
	}

	public String getCountryCode(){
		return this.countryCode;
	}

	public void setInsertTime(final String insertTime){
		this.insertTime = insertTime;
	}

	public String getInsertTime(){
		return this.insertTime;
	}

	public void setUserLevel(final int userLevel){
		this.userLevel = userLevel;
	}

	public int getUserLevel(){
		return this.userLevel;
	}

}
