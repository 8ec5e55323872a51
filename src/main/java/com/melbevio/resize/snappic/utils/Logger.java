/*
 * Takes a log message and does nothing with it.
 */
package com.melbevio.resize.snappic.utils;

public class Logger {

	public static void log(String log){
	}
}
