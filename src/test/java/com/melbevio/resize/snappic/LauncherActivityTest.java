/*
 * Starts the launcher exactly as the manifest resolves MAIN/LAUNCHER, then checks its first-run
 * work, its tutorial pager and dots, its camera and gallery picks, the run-count dialogs, its
 * settings screen and the reminder alarm. The run counter lives in the default shared preferences,
 * so tests preset it before start, and each start adds one run. Both storage permissions are
 * granted before every test. These tests run without the native graphics mode, so Canvas is
 * shadowed by ShadowLegacyCanvas, which lets assertPage read back the circles the dots view drew.
 */
package com.melbevio.resize.snappic;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melbevio.resize.snappic.utils.ResizeCropAlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The launcher's jobs, through the activity as the manifest starts it, and its settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * The app, its default preferences and the store Uri built from the package name; the rating
     * dialog and the settings rate row must both open that Uri.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final Uri market = Uri.parse("market://details?id=" + app.getPackageName());

    @Before
    public void grantStorage() {
        // The first test revokes write access to trigger the permission request.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void startShowsTutorialCountsTheRunSchedulesTheAlarmOnceAndAsksForStorage() {
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        ResizeCropLauncherActivity first = start();
        assertPage(first, 0);
        // getNextScheduledAlarm also removes the alarm from the shadow's list, so the peek at the
        // end sees only alarms scheduled by the second start.
        assertNotNull(alarms().getNextScheduledAlarm());
        // No dialog on the first run.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));
        // Both results are denied, which must produce the not-granted toast.
        first.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());

        // The preferences persist within the test, so this start counts as run 2.
        start();
        assertEquals(2, prefs.getInt("appRunCounter", 0));
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void arrowsAndSwipesTurnThePagesAndTheDotsFollow() {
        ResizeCropLauncherActivity activity = start();
        ViewGroup arrows = activity.findViewById(R.id.viewPagerArrowIndicator);
        // Child 0 is the back arrow and child 2 the forward arrow, as assertPage checks.
        arrows.getChildAt(2).performClick();
        assertPage(activity, 1);
        // Dragging right, from x 20 to x 300, goes back a page; the reverse drag goes forward.
        swipe(activity, 20, 300);
        assertPage(activity, 0);
        swipe(activity, 300, 20);
        assertPage(activity, 1);
        arrows.getChildAt(0).performClick();
        assertPage(activity, 0);
    }

    @Test
    public void pickedOrCapturedImageOpensTheEditorAndACancelOpensNothing() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResizeCropLauncherActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // Camera uses request code 102, and its output file sits in SquarePicResize on external
        // storage, whose directory must already exist when the camera is launched.
        ShadowActivity.IntentForResult capture = click(activity, R.id.from_camera);
        assertEquals(102, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().endsWith("/SquarePicResize/temp.jpg"));
        assertTrue(new File(output.getPath()).getParentFile().isDirectory());
        // The camera returns no data intent, so the editor must open the output Uri it chose
        // itself.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEditorOpened(activity, output);

        ((ViewGroup) activity.findViewById(R.id.viewPagerArrowIndicator)).getChildAt(2).performClick();
        // Gallery picks use request code 101, and the editor opens whatever Uri the picker
        // returned.
        ShadowActivity.IntentForResult pick = click(activity, R.id.from_gallery);
        assertEquals(101, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEditorOpened(activity, picked);

        // A cancelled pick shows the load-failure toast and starts nothing.
        shadow.receiveResult(click(activity, R.id.from_gallery).intent, Activity.RESULT_CANCELED, null);
        assertEquals("Unable to load image", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void ratingDialogOnARunThatIsAMultipleOfThreeAndItsButtons() {
        // Preset to 2, so this start is run 3, a multiple of three.
        prefs.edit().putInt("appRunCounter", 2).commit();
        ShadowActivity shadow = shadowOf(start());
        AlertDialog dialog = latestDialog("We are constantly");
        // Each press runs the looper, so the next started activity belongs to that button alone.
        press(dialog, BUTTON_NEGATIVE);
        assertNull(shadow.getNextStartedActivity());
        press(dialog, BUTTON_NEUTRAL);
        // The neutral button starts a chooser that wraps an email intent.
        Intent email = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@support.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        press(dialog, BUTTON_POSITIVE);
        // The positive button records "rated" before opening the store.
        assertTrue(prefs.getBoolean("rated", false));
        assertEquals(market, shadow.getNextStartedActivity().getData());
    }

    @Test
    public void freeAppsDialogOnAMultipleOfFourOnlyAndItsButtons() {
        // Preset to 3, so this start is run 4.
        prefs.edit().putInt("appRunCounter", 3).commit();
        ShadowActivity shadow = shadowOf(start());
        AlertDialog dialog = latestDialog("I'm sure");
        press(dialog, BUTTON_NEGATIVE);
        assertNull(shadow.getNextStartedActivity());
        press(dialog, BUTTON_NEUTRAL);
        // The neutral button sets "never".
        assertTrue(prefs.getBoolean("never", false));
        press(dialog, BUTTON_POSITIVE);
        assertEquals(Uri.parse("http://links.example/apps"), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void runTwelveOfARatedUserGetsTheFreeAppsDialog() {
        // Run 12 is a multiple of both three and four; with "rated" set, the free-apps dialog is
        // the one shown.
        prefs.edit().putInt("appRunCounter", 11).putBoolean("rated", true).commit();
        start();
        latestDialog("I'm sure");
    }

    @Test
    public void settingsButtonOpensTheSettingsWhoseRowsWork() {
        ResizeCropLauncherActivity launcher = start();
        launcher.findViewById(R.id.setting).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // The settings screen is built from the launcher's own intent.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.my_creations).performClick();
        assertEquals(ResizeCropCameraGallery.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.rate_us).performClick();
        // The rate row sets "rated" just as the dialog does, and opens the same store Uri.
        assertTrue(prefs.getBoolean("rated", false));
        assertEquals(market, shadowOf(settings).getNextStartedActivity().getData());
    }

    @Test
    public void reminderAlarmPostsANotificationThatOpensTheLauncher() {
        start();
        // Fires the alarm the start scheduled, and the idle lets the receiver run and post its
        // notification.
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text must be one of the receiver's messages.
        assertTrue(Arrays.asList(new ResizeCropAlarmReceiver().messages).contains(text));
        assertTrue(shadowOf(notification.contentIntent).isActivity());
        assertEquals(ResizeCropLauncherActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private ResizeCropLauncherActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Fails unless the manifest resolves the launch intent first to this activity.
        assertEquals(ResizeCropLauncherActivity.class.getName(), app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
        ResizeCropLauncherActivity activity = Robolectric.buildActivity(ResizeCropLauncherActivity.class, launch).setup().get();
        // Runs what onCreate posted, such as dialogs and permission requests, before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ShadowAlarmManager alarms() {
        // The shadow of the app's alarm service, which holds alarms without firing them.
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /** The page shows with its arrows and button, and the dots, redrawn, fill its circle. */
    private static void assertPage(Activity activity, int page) {
        ViewGroup arrows = activity.findViewById(R.id.viewPagerArrowIndicator);
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // With only two pages, the back arrow is hidden on page 0 and the forward arrow on page 1.
        assertEquals(page == 0 ? View.INVISIBLE : View.VISIBLE, arrows.getChildAt(0).getVisibility());
        assertEquals(page == 1 ? View.INVISIBLE : View.VISIBLE, arrows.getChildAt(2).getVisibility());
        assertTrue(activity.findViewById(page == 0 ? R.id.from_camera : R.id.from_gallery).isShown());
        View dots = activity.findViewById(R.id.activity_tutorial_indicator);
        // The flag is cleared after each check, so the next call proves that the dots redrew for
        // that page change.
        assertTrue(shadowOf(dots).wasInvalidated());
        shadowOf(dots).clearWasInvalidated();
        // A blank shadowed Canvas records draw calls, so the circles can be read back in order.
        Canvas canvas = new Canvas();
        dots.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals(2, drawn.getCirclePaintHistoryCount());
        // The circle at the current page's index is filled and the other is only outlined.
        assertEquals(Paint.Style.FILL, drawn.getDrawnCircle(page).paint.getStyle());
        assertEquals(Paint.Style.STROKE, drawn.getDrawnCircle(1 - page).paint.getStyle());
    }

    private static void swipe(Activity activity, float fromX, float toX) {
        View pager = activity.findViewById(R.id.viewPager);
        // Down and up 100 ms apart with no move events in between, at y 50.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    private static ShadowActivity.IntentForResult click(Activity activity, int button) {
        // Started activities are kept both as plain starts and as for-result starts; the plain
        // record is popped too, so later getNextStartedActivity calls see only what follows.
        activity.findViewById(button).performClick();
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void assertEditorOpened(Activity activity, Uri image) {
        // The editor is reached by a plain start carrying the image as its data.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResizeCropMainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(image, editor.getData());
    }

    private static AlertDialog latestDialog(String messageStart) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Only the message prefix is compared.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(messageStart));
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the button handlers' posted work before the caller checks for started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
