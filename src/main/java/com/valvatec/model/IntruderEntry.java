package com.valvatec.model;

/**
 * One saved intruder picture: when it was taken, its file and the app it was taken for.
 */
public class IntruderEntry {
	public String date;
	public String path;
	/**
	 * From the test: for intruder_app_<millis>, this is "app".
	 */
	public String name;
}
