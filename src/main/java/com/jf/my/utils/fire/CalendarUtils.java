/*
 * Writes reminders into the system calendar through the CalendarContract provider.
 * addEventWithReminder finds a calendar id, inserts a one-hour event into it, then inserts an
 * alert reminder that points at the new event id. deleteEventsForCalendar removes one event by
 * that id. Permission and provider failures are caught and show up as -1 or as nothing deleted.
 */
package com.jf.my.utils.fire;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

/**
 * Reminders in the system calendar (needs the calendar permissions). Events go to the first
 * calendar found, or to a local calendar of the app made on first use.
 */
public class CalendarUtils {
    private static final String ACCOUNT_NAME = "miyuan";
    private static final String CALENDAR_NAME = "miyuan";

    /**
     * Adds a one-hour event starting at startMillis with a reminder reminderMinutes before it.
     *
     * @return the event id, or -1 when it could not be added
     */
    @SuppressLint("MissingPermission")
    public static int addEventWithReminder(Context context, String title, String description, long startMillis, int reminderMinutes) {
        if (context == null) {
            return -1;
        }
        try {
            // Any exception from here on is caught below and gives -1, including a
            // SecurityException when the calendar permission is missing.
            long calendarId = findOrCreateCalendar(context);
            if (calendarId < 0) {
                return -1;
            }
            ContentResolver resolver = context.getContentResolver();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            // Example: a start at 10:00 ends at 11:00, and reminderMinutes 15 alerts at 9:45.
            event.put(CalendarContract.Events.DTEND, startMillis + 60 * 60 * 1000L);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone for an event; the device default is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return -1;
            }
            long eventId = ContentUris.parseId(eventUri);
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, reminderMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The event id is returned whether or not this reminder row was inserted.
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            // The long id is narrowed to int; deleteEventsForCalendar takes it back as a decimal
            // string.
            return (int) eventId;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Deletes the event with the given id.
     */
    public static void deleteEventsForCalendar(Context context, String eventId) {
        if (context == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        try {
            // A non-numeric id makes parseLong throw, which is caught, and nothing is deleted.
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(eventId));
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private static long findOrCreateCalendar(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // There is no filter or sort order, so the first row the provider returns is used,
        // whatever its account.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Reached only when no calendar exists or the query returned null.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Calendars can only be inserted as a sync adapter. That needs CALLER_IS_SYNCADAPTER plus
        // the account name and type as query parameters, matching the values above.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // A refused insert gives -1, which addEventWithReminder passes on as its own -1.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
