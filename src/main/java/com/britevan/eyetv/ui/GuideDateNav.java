/*
 * Drives the guide's date navigation: attach binds the title bar buttons to small listener
 * classes, and setStartTime fixes a seven-day window that begins at windowStart. Every listener
 * goes through selectOffset, which moves selectedDay, refreshes the date labels and asks the
 * EpgFragment to show that day. Times are Unix seconds throughout and are multiplied by 1000 only
 * when turned into Date objects. attach must run before setStartTime, because the label and picker
 * code write into the views that attach looks up.
 */
package com.britevan.eyetv.ui;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.TiledListItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GuideDateNav {
    protected EpgFragment controller;
    protected LinearLayout titleBar;
    /**
     * First day of the navigable window in seconds; every selection must fall between it and seven
     * days later.
     */
    protected long windowStart;
    /**
     * Start of the day currently shown, in seconds; setStartTime resets it to windowStart.
     */
    protected long selectedDay;
    protected ImageButton prevDayButton;
    protected Button dateButton;
    protected StdListPopupWindow dayPicker;
    protected ImageButton nextDayButton;
    protected Button nowButton;
    protected Button todayButton;
    protected Button tomorrowButton;
    protected Button day3Button;
    protected Button day4Button;
    protected TextView nowLabel;
    protected ImageButton prevGuideButton;
    protected ImageButton nextGuideButton;
    protected TextView dateLabel;
    protected TextView tonightLabel;
    /**
     * TiledListItem entries for the seven days, rebuilt by populateDayPicker and read by the date
     * popup and date dialog listeners.
     */
    protected List dayItems = new ArrayList();
    
    protected void updateDayNames(long startTime)
    {
    	// Offsets are in seconds, so adding two days of 86400 seconds lands on the third day of
    	// the window.
    	long _day3Time = startTime + 86400L + 86400L;
    	long _day4Time = _day3Time + 86400L;
    	String dayName = null;
    	
    	// Full weekday name in the default locale, for example Wednesday.
    	SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE");
    	
    	dayName = dayNameFormat.format(new Date(_day3Time * 1000));
    	day3Button.setText(dayName);
    	
    	dayName = dayNameFormat.format(new Date(_day4Time * 1000));
    	day4Button.setText(dayName);
    }

    public void attach(EpgFragment epg) {
        controller = epg;
        // The guide-style title bar views get listeners only when the layout has them, while the
        // other views are used directly.
        Activity act = epg.getHostActivity();
        titleBar = (LinearLayout) act.findViewById(ViewIds.titlebar);
        prevDayButton = (ImageButton) act.findViewById(ViewIds.btn_date_previous);
        prevDayButton.setOnClickListener(new PreviousDayListener(this));
        prevGuideButton = (ImageButton) act.findViewById(ViewIds.titlebar_guide_button_prev);

        if (prevGuideButton != null) {
            prevGuideButton.setOnClickListener(new PreviousGuideListener(this));
        }

        dateButton = (Button) act.findViewById(ViewIds.btn_date_popup);
        dateButton.setOnClickListener(new DatePopupListener(this));
        dateLabel = (TextView) act.findViewById(ViewIds.titlebar_guide_button_date);

        if (dateLabel != null) {
            dateLabel.setOnClickListener(new DateDialogListener(this));
        }

        // Needs dateButton already looked up, because it is passed in here.
        dayPicker = new StdListPopupWindow(act, dateButton);
        nextDayButton = (ImageButton) act.findViewById(ViewIds.btn_date_next);
        nextDayButton.setOnClickListener(new NextDayListener(this));
        nextGuideButton = (ImageButton) act.findViewById(ViewIds.titlebar_guide_button_next);

        if (nextGuideButton != null) {
            nextGuideButton.setOnClickListener(new NextGuideListener(this));
        }

        nowButton = (Button) act.findViewById(ViewIds.btn_date_now);
        nowButton.setOnClickListener(new NowListener(this));
        nowLabel = (TextView) act.findViewById(ViewIds.titlebar_guide_button_now);

        if (nowLabel != null) {
            nowLabel.setOnClickListener(new NowGuideListener(this));
        }

        tonightLabel = (TextView) act.findViewById(ViewIds.titlebar_guide_button_tonight);

        if (tonightLabel != null) {
            tonightLabel.setOnClickListener(new TonightListener(this));
        }

        todayButton = (Button) act.findViewById(ViewIds.btn_date_today);
        todayButton.setOnClickListener(new TodayListener(this));
        tomorrowButton = (Button) act.findViewById(ViewIds.btn_date_tomorrow);
        tomorrowButton.setOnClickListener(new TomorrowListener(this));
        day3Button = (Button) act.findViewById(ViewIds.btn_date_day3);
        day3Button.setOnClickListener(new Day3Listener(this));
        day4Button = (Button) act.findViewById(ViewIds.btn_date_day4);
        day4Button.setOnClickListener(new Day4Listener(this));
    }

    // Selects the day offsetDays after startTime if it differs from the current one and lies within a week of windowStart
    protected boolean selectOffset(long startTime, int offsetDays, long showTime) {
        long newDay = startTime + 86400L * offsetDays;

        // 604800 is seven days of seconds. With windowStart W and selectedDay W + 6 days, next day
        // gives W + 7 days, which equals the limit and is accepted, while one day more is
        // rejected. False also comes back when the day would not change, which the now and tonight
        // listeners use to scroll instead.
        if (newDay == selectedDay || newDay < windowStart ||
            newDay > windowStart + 604800L) {
            return false;
        }

        selectedDay = newDay;
        updateDateLabel(selectedDay);
        // The second argument is true only for a zero offset, whichever base day was used;
        // listeners that name no show time pass -1.
        controller.showDate(selectedDay, offsetDays == 0, showTime);
        return true;
    }

    protected void updateDateLabel(long startTime) {
        Date d = new Date(startTime * 1000L);
        // Abbreviated weekday, a comma and the locale's SHORT date; the same text goes on both
        // date views.
        SimpleDateFormat df = new SimpleDateFormat("EEE");
        String label = df.format(d);
        label = label + ", " + DateFormat.getDateInstance(DateFormat.SHORT)
                                         .format(d);
        dateButton.setText(label);

        // dateLabel may be null when attach did not find it, while dateButton is used directly.
        if (dateLabel != null) {
            dateLabel.setText(label);
        }
    }

    protected void populateDayPicker(long day) {
        dayItems.clear();

        // Seven entries with ids 0 to 6, each storing its day start in seconds as data, so
        // listeners can match it against selectedDay and use the id as the offset.
        for (int i = 0; i < 7; i++) {
            Date d = new Date(day * 1000L);
            SimpleDateFormat df = new SimpleDateFormat("EEEE");
            String label = df.format(d);
            label = label + ", " +
                DateFormat.getDateInstance(DateFormat.LONG)
                          .format(d);
            TiledListItem item = new TiledListItem(i, label);
            item.setData(Long.valueOf(day));
            dayItems.add(item);
            day += 86400L;
        }

        dayPicker.showList(dayItems, new DayItemListener(this), 1);
    }

    public void setStartTime(long day) {
        // Resets the window and the selection together, so any earlier offset is discarded, then
        // rebuilds the labels and the picker.
        windowStart = day;
        selectedDay = windowStart;
        updateDateLabel(day);
        populateDayPicker(day);
        
        // Update the day names shown on the third and fourth day buttons
        updateDayNames(day);
    }
}
