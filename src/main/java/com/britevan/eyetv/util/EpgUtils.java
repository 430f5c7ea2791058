package com.britevan.eyetv.util;

import com.britevan.eyetv.ColorIds;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.portablelib.swig.Stream;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

public class EpgUtils {  
    /**
     * A time format.
     */
    final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * A shared calendar.
     */
    protected static final GregorianCalendar calendar = new GregorianCalendar();
    
    /**
     * Returns the guide category bitmap resource id for a given guide category
     * 
     * @return the guide category bitmap resource id for the given category (never returns an invalid resourceId)
     */
    public static int getGuideCategoryRes(int category) {
        int resourceId;
        if (category == DeviceProperties.EPG_CATEGORY_SPORT) {
            resourceId = DrawableRes.epg_guide_cat_1;
        } else if (category == DeviceProperties.EPG_CATEGORY_NEWS) {
            resourceId = DrawableRes.epg_guide_cat_2;
        } else if (category == DeviceProperties.EPG_CATEGORY_DOCUMENTARY) {
            resourceId = DrawableRes.epg_guide_cat_3;
        } else if (category == DeviceProperties.EPG_CATEGORY_CHILDREN) {
            resourceId = DrawableRes.epg_guide_cat_4;
        } else if (category == DeviceProperties.EPG_CATEGORY_MOVIE) {
            resourceId = DrawableRes.epg_guide_cat_5;
        } else if (category == DeviceProperties.EPG_CATEGORY_SERIES) {
            resourceId = DrawableRes.epg_guide_cat_6;
        } else if (category == DeviceProperties.EPG_CATEGORY_MUSIC) {
            resourceId = DrawableRes.epg_guide_cat_7;
        } else if (category == DeviceProperties.EPG_CATEGORY_DEFAULT) {
            resourceId = DrawableRes.epg_guide_cat_8;
        } else if (category == DeviceProperties.EPG_CATEGORY_SHOW) {
            resourceId = DrawableRes.epg_guide_cat_9;
        } else {
            // Unknown categories get the same drawable as EPG_CATEGORY_DEFAULT.
            resourceId = DrawableRes.epg_guide_cat_8;
        }
        return resourceId;
    }

    /**
     * @param category
     *            the category received from the device
     * @param useLightMode
     *            true for the light color, false for the dark one
     * @return the color resource id for the category
     */
    public static int getCategoryColorRes(int category, boolean useLightMode) {
        int resourceId;
        if (category == DeviceProperties.EPG_CATEGORY_SPORT) {
            resourceId = useLightMode ? ColorIds.epg_store_entry_color_sport_light : ColorIds.epg_store_entry_color_sport_dark;
        } else if (category == DeviceProperties.EPG_CATEGORY_NEWS) {
            resourceId = useLightMode ? ColorIds.epg_store_entry_color_news_light : ColorIds.epg_store_entry_color_news_dark;
        } else if (category == DeviceProperties.EPG_CATEGORY_DOCUMENTARY) {
            resourceId = useLightMode ? ColorIds.epg_store_entry_color_documentary_light : ColorIds.epg_store_entry_color_documentary_dark;
        } else if (category == DeviceProperties.EPG_CATEGORY_CHILDREN) {
            resourceId = useLightMode ? ColorIds.epg_store_entry_color_children_light : ColorIds.epg_store_entry_color_children_dark;
        } else if (category == DeviceProperties.EPG_CATEGORY_MOVIE) {
            resourceId = useLightMode ? ColorIds.epg_store_entry_color_movie_light : ColorIds.epg_store_entry_color_movie_dark;
        } else if (category == DeviceProperties.EPG_CATEGORY_SERIES) {
            resourceId = useLightMode ? ColorIds.epg_store_entry_color_series_light : ColorIds.epg_store_entry_color_series_dark;
        } else if (category == DeviceProperties.EPG_CATEGORY_MUSIC) {
            resourceId = useLightMode ? ColorIds.epg_store_entry_color_music_light : ColorIds.epg_store_entry_color_music_dark;
        } else if (category == DeviceProperties.EPG_CATEGORY_DEFAULT) {
            resourceId = useLightMode ? ColorIds.epg_store_entry_color_default_light : ColorIds.epg_store_entry_color_default_dark;
        } else if (category == DeviceProperties.EPG_CATEGORY_SHOW) {
            resourceId = useLightMode?  ColorIds.epg_store_entry_color_show_light : ColorIds.epg_store_entry_color_show_dark;
        } else {
            // Unknown categories get the default colors in either mode.
            resourceId = useLightMode ? ColorIds.epg_store_entry_color_default_light : ColorIds.epg_store_entry_color_default_dark;
        }
        return resourceId;
    }

    /**
     * Compares the start time of an event with a day. Returns
     * 
     * <ul>
     * <li>-1 if the event starts before the given day,</li>
     * <li>0 if the event starts during the given day,</li>
     * <li>1 if the event starts at or after the end of the day</li>
     * </ul>
     * 
     * @param epgEvent
     *            the event
     * @param date
     *            the day
     * @param ignoreLocalTimezone
     *            if true, the start of the day is moved five hours later
     * @return the difference in days
     */
    public static synchronized int compareWithDay(EpgEvent epgEvent, Date date, boolean ignoreLocalTimezone) {
        // Truncates the given date to local midnight in the calendar's time zone. Any time of day
        // in date selects the same window.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        final long startTime;
        final long endTime;
        // check whether to ignore local timezone
        if (ignoreLocalTimezone) {
            // shift the day start by five hours
            startTime = calendar.getTime().getTime() + 5 * 60 * 60 * 1000L /* ms */;
            endTime = startTime + 24 * 60 * 60 * 1000L /* ms, move forward 24 hours */;        
        } else {
            startTime = calendar.getTime().getTime();
            // The window is always exactly 24 hours, including on days with a daylight-saving
            // change.
            endTime = startTime + 24 * 60 * 60 * 1000L /* ms, move forward 24 hours */;
        }
        final int diff;
        // The event start is in seconds and is scaled to milliseconds to match the calendar
        // values. The end bound is exclusive.
        if ((epgEvent.getStartTime() * 1000L) >= endTime) {
            diff = 1;
        } else if ((epgEvent.getStartTime() * 1000L) < startTime) {
            diff = -1;
        } else {
            diff = 0;
        }
        return diff;
    }
    
    /**
     * @return the current time in seconds
     */
    public static long nowSeconds() {
        // Integer division truncates, e.g. 1999 ms gives 1 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Find Program on Air
     * 
     * @param refTime
     *            Reference time
     * @param epgEvents
     *            Vector of EpgEvents
     * @return EpgEvent or null
     */
    public static EpgEvent findProgramAt(long refTime, Vector epgEvents) {
        if (epgEvents != null) {
            for (Iterator i = epgEvents.iterator(); i.hasNext();) {
                final EpgEvent entry = (EpgEvent) i.next();
                // check whether the entry overlaps the given time
                if (isOnAirAt(refTime, entry)) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Find Following Program to a given EpgEvent
     * 
     * @param epgEvents
     *            Vector of EpgEvents
     * @param currentEvent
     *            An epgEvent
     * @return the first event starting at or after the end of currentEvent, or null
     */
    public static EpgEvent findFollowingProgram(Vector epgEvents, EpgEvent currentEvent) {
        if (currentEvent != null && epgEvents != null) {
            final long endTime = (long) currentEvent.getEndTime();
            for (Iterator i = epgEvents.iterator(); i.hasNext();) {
                final EpgEvent e = (EpgEvent) i.next();
                // Returns the first match in vector order. That is the earliest following event
                // only when the vector is sorted by start time. An event starting exactly at the
                // current end counts.
                if (e.getStartTime() >= endTime) {
                    return e;
                }
            }
        }
        return null;
    }

    public static synchronized String formatDate(double date, int mode) {
        // The cast applies to date before the multiplication, so fractional seconds are dropped,
        // e.g. 1.9 becomes 1000 ms.
        Date now = new Date((long) date * 1000L);
        String strDate = "";
        // Modes 0 to 3 only; any other mode returns "". Formats use the default locale and time
        // zone.
        switch (mode) {
        case 0:
            SimpleDateFormat formatDateShort = new SimpleDateFormat("dd.MM.");
            strDate = formatDateShort.format(now);
            break;
        case 1:
            SimpleDateFormat dayOfWeek = new SimpleDateFormat("EEE");
            strDate = dayOfWeek.format(now)
                    + ", "
                    + DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                            now);
            break;
        case 2:
            dayOfWeek = new SimpleDateFormat("EEEE");
            strDate = dayOfWeek.format(now)
                    + ", "
                    + DateFormat.getDateInstance(DateFormat.LONG).format(
                            now);
            break;
        case 3:
            dayOfWeek = new SimpleDateFormat("EEEE");
            strDate = dayOfWeek.format(now)
                    + ", "
                    + DateFormat.getDateInstance(DateFormat.LONG).format(
                            now) + " " + formatTime(date);
            break;
        }
        return strDate;
    }

    /**
     * Append start time to text if the event is not null
     */
    public static String appendStartTime(EpgEvent event, String text) {
        String result = "";
        if (event != null) {
            result = text + formatTime(event.getStartTime());
        }
        return result;
    }

    /**
     * Check if the start time of a timestamp is afternoon or morning
     * 
     * @param timestamp
     *            Timestamp to check for afternoon or morning
     * @return true if afternoon, false morning
     */
    public static synchronized boolean isAfternoon(double timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date((long) timestamp * 1000L));
        // 12:00 and later count as afternoon, judged in the default time zone.
        return cal.get(Calendar.HOUR_OF_DAY) >= 12;
    }

    /**
     * Checks whether a given event is on air at the given time.
     * 
     * @param event
     *            the event to check
     * @param timestamp
     *            the time we want to check (in seconds)
     */
    public static synchronized boolean isOnAirAt(long timestamp, EpgEvent event) {
        final long eventTime = (long) event.getStartTime();
        return (timestamp >= eventTime) && (timestamp < event.getEndTime());
    }
    /**
     * Check if the start time of an EpgEvent is afternoon or morning
     * 
     * @param epgEvent
     *            EpgEvent to check
     * @return true if afternoon, false morning
     * @see #isAfternoon(double)
     */
    public static synchronized boolean startsInAfternoon(EpgEvent epgEvent) {
        return isAfternoon(epgEvent.getStartTime());
    }

    public static synchronized boolean isOnAir(EpgEvent entry) {
        // Uses the wall clock, so the result changes between calls without any change to the
        // event.
        return isOnAirAt(nowSeconds(), entry);
    }

    /**
     * Gets the category label resource id for a given category (or a category id) given from a device. 
     * 
     * @param category
     *            the category (or category id) received from the device
     * @return the resource id of a string from strings.xml which defines the label of the category
     *         (this method never returns an invalid resourceId)
     */
    public static int getCategoryLabelRes(int category) {
        int resourceId;
        if (category == DeviceProperties.EPG_CATEGORY_DEFAULT) {
            // Category id and unknown ids share this label.
            resourceId = StringRes._0;
        } else if (category == DeviceProperties.EPG_CATEGORY_SERIES) {
            resourceId = StringRes.atsc_114;
        } else if (category == DeviceProperties.EPG_CATEGORY_MOVIE) {
            resourceId = StringRes._1;
        } else if (category == DeviceProperties.EPG_CATEGORY_MUSIC) {
            resourceId = StringRes._6;
        } else if (category == DeviceProperties.EPG_CATEGORY_SPORT) {
            resourceId = StringRes._4;
        } else if (category == DeviceProperties.EPG_CATEGORY_NEWS) {
            resourceId = StringRes._2;
        } else if (category == DeviceProperties.EPG_CATEGORY_CHILDREN) {
            resourceId = StringRes._5;
        } else if (category == DeviceProperties.EPG_CATEGORY_DOCUMENTARY) {
            resourceId = StringRes.atsc_59;
        } else if (category == DeviceProperties.EPG_CATEGORY_SHOW) {
            resourceId = StringRes._3;
        } else {
            // for all undefined categories fallback to category zero
            resourceId = StringRes._0;
        }
        return resourceId;
    }

    /**
     * Converts an event into a plain text of start time and title
     * @param entry
     *            EpgEvent
     * @return start time and title of the event as plain text
     */
    public static String getFullTitle(EpgEvent entry) {
        // A null entry gives a single space rather than an empty string.
        String res = " ";
        if (entry != null) {
            // Produces "HH:mm" followed by two spaces and the title.
            res = appendStartTime(entry, "");
            res += "  " + entry.getTitle();
            if (FeatureFlags2.showDebugInfo) {
                res += getDebugSuffix(entry);
            }
        }
        return res;
    }

    /**
     * Get EPG title
     * @param entry
     *            EpgEvent
     * @return Title of epg event
     */
    public static String getTitleWithDetails(EpgEvent entry) {
        // A null entry gives a single space.
        String res = " ";
        if (entry != null) {
            res = entry.getTitle();
            if (FeatureFlags2.showDebugInfo) {
                res += getDebugSuffix(entry);
            }
        }
        return res;
    }

    /**
     * Returns debug information about the given event.
     * 
     * @param entry
     * @return a string with debug information about the stream (in the format [long listId/int
     *         bouquetId/int programId/String version])
     */
    public static String getDebugSuffix(EpgEvent entry) {
        if (entry == null) {
            return "";
        } else {
            // The stream must be non-null. Example: list 7, bouquet 2, program 101, version "a"
            // give " [7/2/101/a]". The leading space separates the suffix from the title.
            Stream stream = entry.getStream();
            return String.format(" [%d/%d/%d/%s]", Long.valueOf(stream.getListId()), Integer.valueOf(stream.getBouquetId()), //
                    Integer.valueOf(stream.getProgramId()), stream.getVersion());
        }
    }

    /**
     * Transforms a given timestamp into time string
     * 
     * @param timestamp
     *            double timestamp
     * @return string which contain formatted time
     */
    public static synchronized String formatTime(double timestamp) {
        // Only whole seconds are used; output is 24-hour "HH:mm" in the default time zone.
        return timeFormat.format(new Date((long) timestamp * 1000L));
    }

    /**
     * Get the event end time as string
     * @param event
     * @return string containing the event end time
     */
    public static String getEndTime(EpgEvent event) {
        String endTime = "";
        if (event != null) {
            endTime = formatTime(event.getEndTime());
        }
        return endTime;
    }
}
