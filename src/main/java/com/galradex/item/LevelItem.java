/*
 * A user's level record with every value kept as a string; it has no constructor.
 */
package com.galradex.item;

public class LevelItem {
	public  String  userID;
	public  String  levelCode;
	public  String  levelName;
	public  String  amount;
	public  String  pt;
	public  String  pointRate;
	public  String  levelComment;      
}
