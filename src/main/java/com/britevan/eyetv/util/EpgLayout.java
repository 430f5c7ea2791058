package com.britevan.eyetv.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AttrResources;
import com.britevan.eyetv.ColorIds;
import com.britevan.eyetv.DimenIds;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.ui.ItemHolder;
import com.britevan.eyetv.ui.controls.EpgEntryView;
import com.britevan.eyetv.ui.controls.EpgHorizontalScrollView;
import com.britevan.eyetv.ui.controls.EpgVerticalScrollView;

import java.util.Calendar;
import java.util.Date;

/**
 * Utility code for dynamically creating EPG grid views.
 */
public class EpgLayout {

    /**
     * Base margin around an EPG item
     */
    public static final int itemMargin = EyeTVApp.getResources2().getDimensionPixelSize(DimenIds.epg_fullscreen_epg_item_margin);
    /**
     * One margin on each side of an entry. It is used in the check of whether the start time fits.
     */
    public static final int doubleItemMargin = 2 * itemMargin;
    /**
     * Padding is applied on both sides, so this is twice the single-side dimension.
     */
    public static final int itemPaddingTotal = 2 * EyeTVApp.getResources2().getDimensionPixelSize(DimenIds.epg_fullscreen_epg_item_padding);
    /**
     * Width of one hour
     */
    public static final int hourWidth = EyeTVApp.getResources2().getDimensionPixelSize(DimenIds.epg_fullscreen_event_width_hours_1);
    /**
     * fullDayWidth (for 24h)
     */
    public static final int fullDayWidth = EyeTVApp.getResources2().getDimensionPixelSize(DimenIds.epg_fullscreen_event_width_hours_24);
    public static final int channelListWidth = EyeTVApp.getResources2().getDimensionPixelSize(DimenIds.epg_fullscreen_channel_list_width);
    /**
     * Base height for one row of the EPG (i.e. one channel)
     */
    public static final int channelHeight = EyeTVApp.getResources2().getDimensionPixelSize(DimenIds.epg_fullscreen_channel_height);

    /**
     * Guard for ensureStylesLoaded. The fields below hold -1 or null until the first
     * addProgramView call fills them.
     */
    private static boolean stylesInitialized = false;
    private static int entryButtonRes = -1;
    private static int itemPaddingPx = -1;
    private static int itemHeight = -1;
    // entry color drawables
    private static StateListDrawable sportDrawable = null;
    private static StateListDrawable newsDrawable = null;
    private static StateListDrawable documentaryDrawable = null;
    private static StateListDrawable childrenDrawable = null;
    private static StateListDrawable movieDrawable = null;
    private static StateListDrawable seriesDrawable = null;
    private static StateListDrawable musicDrawable = null;
    private static StateListDrawable defaultDrawable = null;
    private static StateListDrawable showDrawable = null;

    /**
     * Row 0 starts at itemMargin. With channelHeight 60 and itemMargin 2, row 3 starts at 182.
     */
    public static int getRowTop(int channelIndex) {
        return channelHeight * channelIndex + itemMargin;
    }

    /**
     * Calculates the X offset of the time of day of a given timestamp (in seconds, shifted back by five hours),
     * plus a number of additional minutes.
     *
     * @param timeSeconds   The given time
     * @param offsetMinutes Additional minutes added to the time of day
     * @return The X offset of the given time
     */
    public static int getTimePixelOffset(long timeSeconds, int offsetMinutes) {
        // The day is shifted by five hours, so check which hour we are seeing here
        Calendar cal = Calendar.getInstance();
        // Subtracting five hours before reading the clock fields makes 5:00 map to x = 0 and 4:59
        // the next morning map to the end of the row. Fields are read in the default time zone.
        cal.setTime(new Date((timeSeconds - 18000L) * 1000));
        int minutes = 60 * cal.get(Calendar.HOUR_OF_DAY) + cal.get(Calendar.MINUTE);
        // Multiplying before dividing by 60 keeps partial hours. For example, 7:30 becomes 150
        // shifted minutes, so with hourWidth 120 and offsetMinutes 15 the result is (18000 + 1800)
        // / 60 = 330.
        final int xPos = (minutes * hourWidth + hourWidth * offsetMinutes) / 60;
        return xPos;
    }

    /**
     * Calculates the timestamp (in seconds) for 5am of the day that belongs to the given UTC timestamp.
     *
     * @param utcSeconds A UTC timestamp in seconds
     * @return Seconds (not milliseconds) of the 5am timestamp that belongs to the given UTC date
     */
    public static long getBroadcastDayStart(long utcSeconds) {
        // Shift back by five hours so that times before 5am belong to the previous day
        Calendar cal = Calendar.getInstance();
        // Shifting first puts 00:00 to 04:59 on the previous day. So 03:00 on the 10th yields
        // 05:00 on the 9th, and 06:00 on the 10th yields 05:00 on the 10th. Fields use the default
        // time zone.
        cal.setTime(new Date((utcSeconds - 18000L) * 1000));
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 5);
        // This division is exact, since the milliseconds were cleared above.
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * Creates a Drawable that can be used for EPG views that are pressed (e.g. touched) by the user.
     *
     * @param c                 The current application context
     * @param r                 Resources of the calling activity
     * @param colorRes          A color int (e.g. from R.color)
     * @return  The Drawable
     */
    static Drawable createPressedEntryDrawable(Context c, Resources r, int colorRes) {
        // Differs from createCheckedDrawable only in the shadow stroke width.
        return createEntryLayerDrawable(c, r, colorRes,
                DimenIds.epg_store_entry_selected_item_shadow_size_pressed_flat);
    }

    /**
     * Creates a Drawable that can be used as the background for EPG views.
     *
     * @param c           The current application context
     * @param r           Resources of the calling activity
     * @param colorRes    A color int (e.g. from R.color)
     * @param shadowRes   A dimension int (e.g. from R.dimen)
     * @return The Drawable
     */
    static Drawable createEntryLayerDrawable(Context c, Resources r, int colorRes, int shadowRes) {
        int baseColor = r.getColor(colorRes);
        // The border color comes from the theme of c, so c must carry the app theme. It is
        // transparent when the attribute is unset.
        TypedArray arr = c.getTheme().obtainStyledAttributes(new int[] {
                AttrResources.uiGuideEpgEntryBorderColor
        });
        int borderColor = arr.getColor(0, Color.TRANSPARENT);
        arr.recycle();
        int shadowColor = r.getColor(ColorIds.epg_store_entry_color_selected_shadow);
        int cornerRadiusPx = r.getDimensionPixelSize(DimenIds.epg_store_entry_background_corner_radius_flat);
        int selectedItemBorderWidthPx = r.getDimensionPixelSize(DimenIds.epg_store_entry_selected_item_border_size_flat);
        int shadowSizePx = r.getDimensionPixelSize(shadowRes);

        // Bottom layer: the fill plus a shadow-coloured stroke whose width comes from shadowRes.
        GradientDrawable inner = new GradientDrawable();
        inner.setColor(baseColor);
        inner.setCornerRadius(cornerRadiusPx);
        inner.setStroke(shadowSizePx, shadowColor);

        // Top layer: a transparent fill, so only its border stroke draws over the inner layer.
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setCornerRadius(cornerRadiusPx);
        frame.setStroke(selectedItemBorderWidthPx, borderColor);

        Drawable[] layers = new Drawable[] {
                inner,
                frame,
        };
        // Layers draw in array order, so the border lies on top of the shadow stroke.
        return new LayerDrawable(layers);
    }

    /**
     * Creates a rounded Drawable filled with a single color.
     *
     * @param r         Resources of the calling Activity
     * @param colorRes  A color int (e.g. from R.color)
     * @return          The rounded Drawable
     */
    static Drawable createRoundedDrawable(Resources r, int colorRes) {
        int cornerRadiusPx = r.getDimensionPixelSize(DimenIds.epg_store_entry_background_corner_radius_flat);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(r.getColor(colorRes));
        drawable.setCornerRadius(cornerRadiusPx);
        return drawable;
    }

    /**
     * Creates a gradient Drawable with two color stops (for the background of EPG view elements).
     *
     * @param r               Resources of the calling Activity
     * @param colorLightRes   The gradient's starting color (e.g. from R.color)
     * @param colorMiddleRes  The gradient's ending color (e.g. from R.color)
     * @return                The Drawable
     */
    static Drawable createGradientDrawable(Resources r, int colorLightRes, int colorMiddleRes) {
        // Uses the non-flat corner radius, unlike createRoundedDrawable.
        int cornerRadiusPx = r.getDimensionPixelSize(DimenIds.epg_store_entry_background_corner_radius);
        // create the gradient
        int[] colors = new int[] {
                r.getColor(colorLightRes),
                r.getColor(colorMiddleRes)
        };
        // TOP_BOTTOM runs from colorLightRes at the top to colorMiddleRes at the bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setCornerRadius(cornerRadiusPx);
        gradientDrawable.setGradientRadius(270.0f);
        return gradientDrawable;
    }

    /**
     * Creates a gradient Drawable that can be used to visualize selected EPG view elements.
     *
     * @param r               Resources of the calling Activity
     * @param colorLightRes   The gradient's starting color (e.g. from R.color)
     * @param colorMiddleRes  The gradient's ending color (e.g. from R.color)
     * @param shadowRes       A dimension int (e.g. from R.dimen)
     * @return                The Drawable
     */
    static Drawable createSelectedDrawable(Resources r, int colorLightRes, int colorMiddleRes, int shadowRes) {
        // Here the selection border color is a fixed resource, not taken from the theme as in
        // createEntryLayerDrawable.
        int selectedColor = r.getColor(ColorIds.epg_store_entry_color_selected);
        int shadowColor = r.getColor(ColorIds.epg_store_entry_color_selected_shadow);
        int cornerRadiusPx = r.getDimensionPixelSize(DimenIds.epg_store_entry_background_corner_radius);
        int selectedItemBorderWidthPx = r.getDimensionPixelSize(DimenIds.epg_store_entry_selected_item_border_size);
        int shadowSizePx = r.getDimensionPixelSize(shadowRes);
        // create the gradient
        int[] colors = new int[] {
                r.getColor(colorLightRes),
                r.getColor(colorMiddleRes)
        };
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setCornerRadius(cornerRadiusPx);
        gradientDrawable.setGradientRadius(270.0f);
        gradientDrawable.setStroke(shadowSizePx, shadowColor);
        // create the border
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setCornerRadius(cornerRadiusPx);
        frame.setStroke(selectedItemBorderWidthPx, selectedColor);
        // Combine layer and border
        Drawable[] layers = new Drawable[2];
        // The gradient with its shadow stroke is drawn first, and the selection border goes over
        // it.
        layers[0] = gradientDrawable;
        layers[1] = frame;
        return new LayerDrawable(layers);
    }

    /**
     * Inflates a view for a given channel label.
     *
     * @param r               Resources of the calling Activity
     * @param inflater        The inflater to use to create the view
     * @param channel         The channel for which the label will be visualized
     * @param parent          The parent view of the calling Activity (i.e. to be used as root for the view later on)
     * @param rightAligned    Passed on to the channel when building its label
     * @param iconSizePx      The size of the tag icon
     * @param epgViewRes      The layout resource to inflate
     * @return The inflated View
     */
    public static View inflateLabel(Resources r, LayoutInflater inflater, Channel channel,
                             ViewGroup parent, boolean rightAligned, int iconSizePx, int epgViewRes) {
        // attachToRoot is false: the caller adds the view, and parent only supplies layout params.
        // The layout root must be a TextView or the cast fails.
        TextView view = (TextView)inflater.inflate(epgViewRes, parent, false);
        int channelIconRes = channel.getIconResId();
        // An icon resource of 0 means no icon, and then neither a compound drawable nor a tag is
        // set.
        if(channelIconRes != 0) {
            Drawable icon = r.getDrawable(channelIconRes);
            // Bounds must be set because setCompoundDrawables, unlike its intrinsic-bounds
            // variant, draws the drawable at its current bounds.
            icon.setBounds(0, 0, iconSizePx, iconSizePx);
            view.setCompoundDrawables(null,
                              null,
                              icon,
                              null);
            view.setTag(icon);
        }
        // Label on the first line, channel details on the second.
        view.setText(channel.getLabel(rightAligned) + "\n" + channel.getDetails());
        return view;
    }

    /**
     * Loads the EPG entry styles (once) to be used to visualize EPG events.
     *
     * @param context     The calling Activity's context
     */
    private static void ensureStylesLoaded(Context context) {
        // Runs once per process. The drawables are built from the first context passed in,
        // including its theme border color, and every later entry shares them.
        if(true != stylesInitialized) {
            Resources r = context.getResources();
            // Passed to the EpgEntryView constructor for every entry.
            entryButtonRes = AppConfig.isNotLegacyDevice() ?
                    AttrResources.uiGuideEntryButtonFlat : AttrResources.uiGuideEntryButton;
            itemPaddingPx = r.getDimensionPixelSize(DimenIds.epg_fullscreen_epg_item_padding);
            itemHeight = r.getDimensionPixelSize(DimenIds.epg_fullscreen_epg_item_height);
            // Non-legacy devices get flat single-color entries with a theme border. Legacy devices
            // get two-color gradients.
            if(AppConfig.isNotLegacyDevice()) {
                sportDrawable = createDarkStateDrawable(context, r, ColorIds.epg_store_entry_color_sport_dark);
                newsDrawable = createDarkStateDrawable(context, r, ColorIds.epg_store_entry_color_news_dark);
                documentaryDrawable = createDarkStateDrawable(context, r, ColorIds.epg_store_entry_color_documentary_dark);
                childrenDrawable = createDarkStateDrawable(context, r, ColorIds.epg_store_entry_color_children_dark);
                movieDrawable = createDarkStateDrawable(context, r, ColorIds.epg_store_entry_color_movie_dark);
                seriesDrawable = createDarkStateDrawable(context, r, ColorIds.epg_store_entry_color_series_dark);
                musicDrawable = createDarkStateDrawable(context, r, ColorIds.epg_store_entry_color_music_dark);
                defaultDrawable = createDarkStateDrawable(context, r, ColorIds.epg_store_entry_color_default_dark);
                showDrawable = createDarkStateDrawable(context, r, ColorIds.epg_store_entry_color_show_dark);
            } else {
                sportDrawable = createLightDarkStateDrawable(r, ColorIds.epg_store_entry_color_sport_light, ColorIds.epg_store_entry_color_sport_dark);
                newsDrawable = createLightDarkStateDrawable(r, ColorIds.epg_store_entry_color_news_light, ColorIds.epg_store_entry_color_news_dark);
                documentaryDrawable = createLightDarkStateDrawable(r, ColorIds.epg_store_entry_color_documentary_light, ColorIds.epg_store_entry_color_documentary_dark);
                childrenDrawable = createLightDarkStateDrawable(r, ColorIds.epg_store_entry_color_children_light, ColorIds.epg_store_entry_color_children_dark);
                movieDrawable = createLightDarkStateDrawable(r, ColorIds.epg_store_entry_color_movie_light, ColorIds.epg_store_entry_color_movie_dark);
                seriesDrawable = createLightDarkStateDrawable(r, ColorIds.epg_store_entry_color_series_light, ColorIds.epg_store_entry_color_series_dark);
                musicDrawable = createLightDarkStateDrawable(r, ColorIds.epg_store_entry_color_music_light, ColorIds.epg_store_entry_color_music_dark);
                defaultDrawable = createLightDarkStateDrawable(r, ColorIds.epg_store_entry_color_default_light, ColorIds.epg_store_entry_color_default_dark);
                showDrawable = createLightDarkStateDrawable(r, ColorIds.epg_store_entry_color_show_light, ColorIds.epg_store_entry_color_show_dark);
            }
            // Set only after every drawable has been assigned.
            stylesInitialized = true;
        }
    }

    /**
     * Adds an empty placeholder view of the given size to a parent view.
     *
     * @param inflater      The inflater (unused)
     * @param parent        The parent View to add the placeholder view to
     * @param widthPx       The width of the placeholder view
     * @param heightPx      The height of the placeholder view
     */
    public static void addPlaceholderView(LayoutInflater inflater, ViewGroup parent,
                                   int widthPx, int heightPx) {
        // An empty view that only occupies widthPx by heightPx in the parent.
        LinearLayout view = new LinearLayout(parent.getContext());
        FrameLayout.LayoutParams vp = new FrameLayout.LayoutParams(widthPx, heightPx);
        view.setLayoutParams(vp);
        parent.addView(view, vp);
    }

    /**
     * Adds an EPG program view to a parent view.
     *
     * @param event             The current EPG Event
     * @param channel           The Channel corresponding to the EPG view
     * @param rowTopPx          The Y offset from the top of the EPG
     * @param epgStartTime      The epoch time in seconds corresponding to the start of the EPG content
     * @param epgTimeSpanSec    The timespan of the EPG content in seconds
     * @param displayStart      The time at which the view starts
     * @param displayEnd        The time at which the view ends
     * @param inflater          The inflater (unused)
     * @param parent            The parent view to add the EPG program view to
     * @param checkedListener   The listener for check events
     * @param sline             The horizontal scroll view of the EPG
     * @param vline             The vertical scroll view of the EPG
     */
    public static void addProgramView(EpgEvent event, Channel channel, int rowTopPx,
            long epgStartTime, long epgTimeSpanSec,
            double displayStart, double displayEnd, LayoutInflater inflater,
            ViewGroup parent, CompoundButton.OnCheckedChangeListener checkedListener, EpgHorizontalScrollView sline, EpgVerticalScrollView vline) {

        // Must run before getCategoryDrawable, which returns null until the styles are loaded.
        ensureStylesLoaded(parent.getContext());

        EpgEntryView view = new EpgEntryView(parent.getContext(), null, entryButtonRes, sline, vline);
        // Each entry gets its own instance from the shared constant state, so one view's pressed
        // or checked state does not show on the others.
        ArrayAdapters.setBackground(view, getCategoryDrawable(event.getCategory()).getConstantState().newDrawable());

        view.setOnCheckedChangeListener(checkedListener);
        // The ItemHolder tag links the view to its event and channel.
        view.setTag(new ItemHolder(event, channel));
        view.setClickable(true);

        // Show the title left-aligned, but vertically centered
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        view.setPadding(itemPaddingPx, itemPaddingPx, itemPaddingPx, itemPaddingPx);

        final int initialXOffsetPx = itemMargin;
        // Maps seconds to pixels so that epgTimeSpanSec covers fullDayWidth, and the double result
        // is truncated. For example, with fullDayWidth 2880 and a span of 86400 s, a show from
        // +3600 s to +5400 s gets startPos 120 and endPos 180.
        int startPos = (int) ((displayStart - epgStartTime) * fullDayWidth / epgTimeSpanSec);
        int endPos = (int) ((displayEnd - epgStartTime) * fullDayWidth / epgTimeSpanSec);
        // The width loses one itemMargin on each side so neighbouring entries keep a gap. A 60 px
        // slot with itemMargin 2 becomes 56 px wide.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                Math.max(0, (endPos - startPos) - initialXOffsetPx - itemMargin), itemHeight);
        lp.topMargin = rowTopPx;
        // The left edge moves right by the same margin taken from the width, so the entry sits
        // centred in its time slot.
        lp.leftMargin = initialXOffsetPx + startPos;
        String startTimeText = EpgUtils.formatTime(event.getStartTime());
        // Measured with the view's own paint so the fit check matches how the text will render.
        float textWidthPx = view.getPaint().measureText(startTimeText);
        // Only show text if at least the start time fits into the entry
        if(textWidthPx + doubleItemMargin + itemPaddingTotal < lp.width) {
            // When the check fails, the entry has no text but keeps its category background and
            // stays clickable.
            String entryText = startTimeText;
            // The debug suffix goes between the start time and the title, and only when the flag
            // is on.
            if(FeatureFlags2.showDebugInfo) {
                entryText += EpgUtils.getDebugSuffix(event);
            }
            entryText += " " + event.getTitle();
            // Time and title share the first line, and the description follows on the next.
            entryText += "\n" + event.getDescription();
            view.setText(StringUtils.formatText(entryText));
        }

        parent.addView(view, lp);
    }

    /**
     * Creates a Drawable to indicate EPG views are checked (i.e. clicked by the user).
     *
     * @param c                   The current activity's context
     * @param r                   Resources of the currently running application
     * @param colorIndicatorRes   A color int (e.g. from R.color)
     * @return  The Drawable
     */
    static Drawable createCheckedDrawable(Context c, Resources r, int colorIndicatorRes) {
        return createEntryLayerDrawable(c, r, colorIndicatorRes,
                DimenIds.epg_store_entry_selected_item_shadow_size_checked_flat);
    }

    /**
     * Creates a gradient Drawable to indicate EPG views are pressed.
     *
     * @param r                   Resources of the currently running application
     * @param gradientTopRes      A color int (e.g. from R.color)
     * @param gradientBottomRes   A color int (e.g. from R.color)
     * @return  The Drawable
     */
    static Drawable createPressedGradientDrawable(Resources r, int gradientTopRes, int gradientBottomRes) {
        return createSelectedDrawable(r, gradientTopRes, gradientBottomRes,
                DimenIds.epg_store_entry_selected_item_shadow_size_pressed);
    }

    /**
     * Returns the Drawable associated with a given category.
     * @param cat   The category constant
     * @return      The category associate Drawable, or the default Drawable
     */
    public static StateListDrawable getCategoryDrawable(int cat) {
        // Unknown categories fall back to defaultDrawable, the same as DEFAULT.
        if(cat == DeviceProperties.SPORT) {
            return sportDrawable;
        }else if(cat == DeviceProperties.NEWS) {
            return newsDrawable;
        }else if(cat == DeviceProperties.DOCUMENTARY) {
            return documentaryDrawable;
        }else if(cat == DeviceProperties.CHILDREN) {
            return childrenDrawable;
        } else if(cat == DeviceProperties.MOVIE) {
            return movieDrawable;
        } else if(cat == DeviceProperties.SERIES) {
            return seriesDrawable;
        } else if(cat == DeviceProperties.MUSIC) {
            return musicDrawable;
        }else if(cat == DeviceProperties.DEFAULT) {
            return defaultDrawable;
        }else if(cat == DeviceProperties.SHOW) {
            return showDrawable;
        }
        return defaultDrawable;
    }

    /**
     * Creates a gradient Drawable to indicate EPG views are checked.
     *
     * @param r                   Resources of the calling Activity
     * @param gradientTopRes      A color int (e.g. from R.color)
     * @param gradientBottomRes   A color int (e.g. from R.color)
     * @return  The Drawable
     */
    static Drawable createCheckedGradientDrawable(Resources r, int gradientTopRes, int gradientBottomRes) {
        return createSelectedDrawable(r, gradientTopRes, gradientBottomRes,
                DimenIds.epg_store_entry_selected_item_shadow_size_checked);
    }


    /**
     * Creates a StateListDrawable for EPG views that can be displayed according to their state (i.e. checked/pressed/unchecked).
     * This method creates a Dark theme variant.
     *
     * @param c                   The current application context
     * @param r                   Resources of the calling Activity
     * @param colorIndicatorRes   A color int (e.g. from R.color)
     * @return  The StateListDrawable
     */
    private static StateListDrawable createDarkStateDrawable(Context c, Resources r, int colorIndicatorRes) {
        // Fill the drawables with color
        Drawable normalDrawable = createRoundedDrawable(r, colorIndicatorRes);
        Drawable pressedDrawable = createPressedEntryDrawable(c, r, colorIndicatorRes);
        Drawable checkedDrawable = createCheckedDrawable(c, r, colorIndicatorRes);

        // Construct the StateListDrawable
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first matching entry, so checked wins over pressed. The
        // empty state set must stay last as the catch-all.
        drawable.addState(new int[] {android.R.attr.state_checked}, checkedDrawable);
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[] {}, normalDrawable);
        return drawable;
    }

    /**
     * Creates a StateListDrawable for EPG views that can be displayed according to their state (i.e. checked/pressed/unchecked).
     * This method creates a Light theme variant.
     *
     * @param r                 Resources of the calling Activity
     * @param colorLightRes     A color int (e.g. from R.color)
     * @param colorMiddleRes    A color int (e.g. from R.color)
     * @return  The StateListDrawable
     */
    private static StateListDrawable createLightDarkStateDrawable(Resources r, int colorLightRes, int colorMiddleRes) {
        // Fill the drawables with color
        Drawable normalDrawable = createGradientDrawable(r, colorLightRes, colorMiddleRes);
        // The pressed and checked variants use the non-flat shadow and border dimensions.
        Drawable pressedDrawable = createPressedGradientDrawable(r, colorLightRes, colorMiddleRes);
        Drawable checkedDrawable = createCheckedGradientDrawable(r, colorLightRes, colorMiddleRes);

        // Construct the StateListDrawable
        StateListDrawable drawable = new StateListDrawable();
        // Same order as the dark variant: checked, then pressed, then the default.
        drawable.addState(new int[] {android.R.attr.state_checked}, checkedDrawable);
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[] {}, normalDrawable);
        return drawable;
    }
}
