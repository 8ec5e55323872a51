/*
 * Answers each broadcast by posting a notification that opens ResizeCropLauncherActivity when
 * tapped. The notification uses the app name as title and one of the fixed messages, picked at
 * random, as text. It plays the default notification sound and dismisses itself when tapped.
 */
package com.melbevio.resize.snappic.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.melbevio.resize.snappic.R;
import com.melbevio.resize.snappic.ResizeCropLauncherActivity;

import java.util.Random;

public class ResizeCropAlarmReceiver extends BroadcastReceiver
{

	public ResizeCropAlarmReceiver()
	{
	}

	/**
	 * Pool of notification texts; randomMessageIndex picks from its full length, so adding entries
	 * needs no other change.
	 */
	public final String[] messages = {"Start making awesome images" , "Have fun with pip camera effect" , "Hurry up It's awesome",
			 "Be Artist by trying more pip images " , "Let's make put awesome stickers to images  ",
			"Let the world know you are true artist, Let's start now" , "Creating beautiful images, It's so easy now" , "Share your awesome pip images to social media, Let's do"};

	@Override
	public void onReceive(Context context, Intent intent)
	{
		showNotification(context);
	}

	private void showNotification(Context context)
	{
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, ResizeCropLauncherActivity.class), 0);

		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		String text = messages [randomMessageIndex()];
		// BigTextStyle lets longer messages expand beyond the single collapsed line.
		Notification notification = new NotificationCompat.Builder(context)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
				.setSound(soundUri)
				.setSmallIcon(R.drawable.icon)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager mNotifyMgr =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with the fixed id 0 replaces any earlier notification from this receiver instead
		// of stacking another.
		mNotifyMgr.notify(0, notification);
	}

	private int randomMessageIndex()
	{
		Random r = new Random();
		// nextInt(length) yields 0 to length-1, so 0–7 for the eight messages.
		return r.nextInt(messages.length);
	}

}
