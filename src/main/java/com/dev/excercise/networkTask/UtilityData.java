/*
 * Holds one app-wide mutable static string, titleName, starting empty.
 */
package com.dev.excercise.networkTask;

public class UtilityData {

	public static String titleName="";

}
