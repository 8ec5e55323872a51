/*
 * Declares a filter that maps one Image to another, plus static helpers that pin numbers into a
 * range and round a double to a 0–255 colour channel.
 */
package com.melbevio.resize.snappic.imagefilter;

import com.melbevio.resize.snappic.filters.Image;

public interface ImageFilter {
	
	public Image apply(Image original);
	
	public static class Clamp {
		
		public static int clampInt(int val, int min, int max)
		{
			val = val<max ? (val>min ?val:min) : max;
			return val;
		}
		
		public static double clampDouble(double val, double min, double max)
		{
			val = val<max ? (val>min ?val:min) : max;
			return val;
			
		}
		
		public static int toChannel(double val){
			 double min = 0;
			 double max = 255;
			 // Adding 0.5 before the cast rounds to nearest, e.g. 127.6 becomes 128.
			 return (int)(clampDouble(val,min,max)+0.5);
		}
	}
	
}
