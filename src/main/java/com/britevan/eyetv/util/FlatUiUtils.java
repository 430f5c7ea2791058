/*
 * Helpers for the flat UI look: mapping the theme setting to a name and style, filling in a title
 * bar in an activity or fragment, applying a Roboto typeface, and mapping category ids to colors.
 * Title bar setup hooks the caption to one of the click listener classes and turns on each action
 * button whose TitleBarAction is requested, sending its clicks to the fragment. The title bar,
 * font, layout and icon-tinting helpers all return without change unless
 * AppConfig.isNotLegacyDevice() is true. The shared state is the THEMES table and a lazily loaded
 * typeface cache.
 */
package com.britevan.eyetv.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.ColorIds;
import com.britevan.eyetv.DimenIds;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.IntegerRes;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StyleRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.ui.BaseDeviceFragment;
import com.britevan.eyetv.ui.controls.EPGEventProgress;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;

public class FlatUiUtils {
	
    /**
     * Filled on the first getFlatTypeface call and kept for the life of the process; after a
     * failed load it holds Typeface.DEFAULT, so the file is not tried again.
     */
    private static Typeface flatTypeface = null;
	
    /**
     * UiSettings.theme indexes this array. A themeId of -1 marks the iOS entry, which has
     * no style resource.
     */
    public static ThemeOption THEMES[] = {
        new ThemeOption("Dark (Solid background)", StyleRes.EyeTV_AppTheme_Holo),
        new ThemeOption("Dark (Gradient background)", StyleRes.EyeTV_AppTheme_Holo_Gradient),
        new ThemeOption("Light", StyleRes.EyeTV_AppTheme_Holo_Light),
        new ThemeOption("Light (Dark action bar)", StyleRes.EyeTV_AppTheme_Holo_Light_DarkActionBar),
        new ThemeOption("iOS", -1),
    };
    
    /**
     * The nativeTheme setting wins over the theme index. An index outside the array, or no -1 entry, gives an
     * empty name.
     */
    public static String getCurrentThemeName() {
    	String name = "";
    	if(UiSettings.nativeTheme.isEnabled()) {
    		for(int i=0; i<THEMES.length; i++) {
    			// Returns the first entry marked -1, which in THEMES is the iOS entry.
    			if(THEMES[i].themeId == -1) return THEMES[i].name;
    		}
    		return name;
    	}
    	int index = UiSettings.theme.get();
    	if( (0 <= index) && (index < THEMES.length) ) name = THEMES[index].name;
    	return name;
    }
    
    /**
     * Only the theme index is consulted, not the nativeTheme setting. An out-of-range index falls back to the
     * solid Holo theme; index 4 yields -1.
     */
    public static int getCurrentThemeResId() {
    	int resid = StyleRes.EyeTV_AppTheme_Holo;
    	
    	int index = UiSettings.theme.get();
	    if((0 <= index) && (index < THEMES.length)) resid = THEMES[index].themeId;
    	
	    return resid;
    }
    
    /**
     * Runs only on non-legacy, non-large screens. Transition 2 hides the icon with INVISIBLE, so
     * it keeps its space in the layout, and transition 1 shows it. Any other value leaves it as it
     * is.
     */
    public static void setIconVisibility(int transition, ImageView iv) {
    	if(AppConfig.isNotLegacyDevice() && !AppConfig.isLargeScreen()) {
	    	if(2 == transition) iv.setVisibility(View.INVISIBLE);
	    	else if(1 == transition) iv.setVisibility(View.VISIBLE);
	    	
    	}
    }
    
	/**
	 * On large non-legacy screens, resizes the menu panel for a transition. Nothing happens if the
	 * activity is null or has no menu view.
	 */
	public static void setMenuWidth(Activity activity, int transition) {
    	if(null != activity && AppConfig.isLargeScreen() && AppConfig.isNotLegacyDevice()) {
	        View menu = activity.findViewById(ViewIds.menu);
	    	if(null != menu) {
	    		if(2 == transition) {
	    			// Zero width plus a weight lets the parent LinearLayout share out the free
	    			// width by the weight from the integer resource.
	    			menu.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, activity.getResources().getInteger(IntegerRes.fragment_panel_weight_menu)));
	    		}
	    		else if(1 == transition) {
	    			// The bitmap is decoded only to read its width in pixels, which becomes the
	    			// panel's fixed width, so the collapsed menu is as wide as that icon.
	    			Bitmap b = BitmapFactory.decodeResource(activity.getResources(), DrawableRes.mm_livetv);
	    			menu.setLayoutParams(new LinearLayout.LayoutParams(b.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
	    		}
	    	}
    	}
	}

	/**
	 * Sets up the title bar in an activity layout: caption text, a caption click that triggers
	 * back, and a bottom line in the category color. A null title keeps the caption's current
	 * text.
	 */
	public static void setupFlatTitleBar(Activity activity, String title, int categoryId) {
		if((null != activity) && AppConfig.isNotLegacyDevice()) {
		        TextView tv = (TextView)activity.findViewById(ViewIds.titlebar_flat_caption);
		    	if(null != tv) {
		    		if(null != title) tv.setText(title);
		    		tv.setClickable(true);
		    		// A caption click is passed to Activity.onBackPressed.
		    		tv.setOnClickListener(new BackPressClickListener(activity));
		    		tv.setVisibility(View.VISIBLE);
		    	}
		    	
		    	EnumSet<TitleBarAction> titleBarActionSet = EnumSet.of(TitleBarAction.VOLUME, TitleBarAction.MENU);

				bindMenuAction(null, activity.findViewById(ViewIds.menu), titleBarActionSet, TitleBarAction.MENU);
				bindMenuAction(null, activity.findViewById(ViewIds.volume), titleBarActionSet, TitleBarAction.VOLUME);

				View view = activity.findViewById(ViewIds.titlebar_flat_bottom_line);
				if(null != view) {
					// Ids outside 1 to 5 give white, from getCategoryBrightColor.
					view.setBackgroundResource(getCategoryBrightColor(categoryId));
				}
		}
	}	
	
	/**
	 * For small non-legacy screens, shows the logo and paints the bottom line in the neutral
	 * divider color instead of a category color.
	 */
	public static void showFlatTitleBarLogo(Activity activity) {
		if((null != activity) && !AppConfig.isLargeScreen() && AppConfig.isNotLegacyDevice()) {
		        View view = activity.findViewById(ViewIds.titlebar_flat_logo);
		    	if(null != view) view.setVisibility(View.VISIBLE);
		    	view = activity.findViewById(ViewIds.titlebar_flat_bottom_line);
				if(null != view) {
					view.setBackgroundResource(ColorIds.flat_ui_list_divider_holo);
				}
		}
	}
	
	/**
	 * Goes fullscreen when the caller forces it, when the device is legacy, or when the
	 * forceFullscreen setting is on. A null window is ignored.
	 */
	public static void setWindowFullscreen(final Window window, boolean forceFullscreen) {
		if(null != window && (forceFullscreen || !AppConfig.isNotLegacyDevice() || UiSettings.forceFullscreen.isEnabled())) {
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it has to be cleared for the
	        // fullscreen flag to take effect.
	        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
    }
	
	/**
	 * A size of -1 changes only the typeface and keeps the current text size.
	 */
	public static void applyFlatFont(TextView tv) {
		applyFlatFontSize(tv, -1);
	}
	
	private static void applyFlatFontSize(TextView tv, int sp) {
		applyFlatFontWithUnit(tv, sp, TypedValue.COMPLEX_UNIT_SP);
	}
	
	/**
	 * Applies the cached flat typeface, and the size when given, only if the view is non-null, the
	 * device is not legacy, the robotoFont setting is on and a typeface is available.
	 */
	private static void applyFlatFontWithUnit(TextView tv, int size, int unit) {
		if(null != tv) {
			if(AppConfig.isNotLegacyDevice()) {
				if(UiSettings.robotoFont.isEnabled()) {
					Typeface tf = getFlatTypeface();
					if(null != tf) {
						tv.setTypeface(tf);
						// Any size of zero or less leaves the text size alone, which is why
						// callers pass -1 to change the typeface only.
						if(0 < size) {
							tv.setTextSize(unit, size);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Both views get the typeface only, at their existing sizes.
	 */
	public static void applyFlatFontPair(TextView topText, TextView bottomText) {
		applyFlatFontSize(topText,    -1);
		applyFlatFontSize(bottomText, -1);
	}

	/**
	 * The sizes given here are in sp, as with every helper that goes through applyFlatFontSize.
	 */
	public static void applyFlatFontTriple(TextView left, TextView center, TextView right) {
		applyFlatFontSize(left,   22);
		applyFlatFontSize(center, 22);
	}

	/**
	 * Sets the title to 26sp, the subtitle to 18sp and the time and days texts to 14sp. The number
	 * text is not passed on.
	 */
	public static void applyFlatFontQuintet(TextView numberText, TextView titleText, TextView subtitleText, TextView timeText, TextView daysText) {
		applyFlatFontSize(titleText, 26);
		applyFlatFontSize(subtitleText, 18);
		applyFlatFontSize(timeText, 14);
		applyFlatFontSize(daysText, 14);
	}
	
	public static void applyFlatFontMediumPair(TextView topText, TextView bottomText) {
		applyFlatFontSize(topText,    22);
	}

	public static void applyFlatFontMediumQuintet(TextView numberText, TextView titleText, TextView subtitleText, TextView timeText, TextView daysText) {
		applyFlatFontSize(numberText, 22);
	}
	
	public static void applyFlatFontLarge(TextView tv) {
		applyFlatFontSize(tv, 26);
	}

	public static void applyFlatFontTitle(TextView tv) {
		applyFlatFontSize(tv, 24);
	}
	
	/**
	 * channelNumber is read for its resources before any null check, so it must not be null.
	 */
	public static void applyEpgFont(TextView channelNumber, EPGEventProgress eventProgress, TextView title, TextView time) {
		// Sizes are in raw pixels here. For example, a 20px dimension times 1.4 gives 28.0, and
		// the int cast gives 28px.
		applyFlatFontWithUnit(channelNumber, (int)(channelNumber.getResources().getDimensionPixelSize(DimenIds.playview_epg_panel_left_channel_number_text_size) * 1.4f), TypedValue.COMPLEX_UNIT_PX);
		// The time text gets the typeface only.
		applyFlatFontWithUnit(time, -1, TypedValue.COMPLEX_UNIT_PX);
		
		if(AppConfig.isNotLegacyDevice()) {
			if(UiSettings.robotoFont.isEnabled()) {
				Typeface tf = getFlatTypeface();
				if(null != tf) {
					eventProgress.setTypeface(tf, -1);
				}
			}
		}	
	}

	/**
	 * Resolves the theme's actionBarSize attribute and converts it to pixels with the display
	 * metrics. For example, 56dp on a display with density 2.0 gives 112px.
	 */
	public static int getActionBarHeight(final Context context) {
		TypedValue tv = new TypedValue();
		DisplayMetrics dm = new DisplayMetrics();
		Resources.Theme theme = context.getTheme();
		theme.resolveAttribute(android.R.attr.actionBarSize, tv, true);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int h = TypedValue.complexToDimensionPixelSize(tv.data, dm);

		return h;
	}

	// Gives the view with the given id the height of the action bar
	public static void applyActionBarHeight(Activity activity, int viewId) {
		// Legacy devices and a null activity or view leave the layout untouched.
		if((null != activity) && AppConfig.isNotLegacyDevice()) {
			View view = activity.findViewById(viewId);
			if(null != view) {
				int height = getActionBarHeight(activity);
				ViewParent parent = view.getParent();
				// The new params must match the parent's layout type. A parent that is neither a
				// LinearLayout nor a RelativeLayout keeps the view's height as it is.
				if(parent instanceof LinearLayout) {
					// New params replace the old ones, so any margins, weight or layout rules set
					// earlier are dropped.
					view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
				}
				else if(parent instanceof RelativeLayout) {
					view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
				}
			}
		}
	}

	/**
	 * Shows the view and sends its clicks to the listener only when all five checks pass. A view
	 * whose action is not in the set keeps its layout visibility and gets no click listener.
	 */
	private static void bindMenuAction(TitleBarActionListener listener, View view, EnumSet<TitleBarAction> actionSet, TitleBarAction action) {
		if((null != actionSet) && (null != action) && actionSet.contains(action) && (null != view) && (null != listener)) {
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new ActionClickListener(listener, action));
		}
	}
	
	/**
	 * Shows the day of the month from the date on the fragment's calendar_date view. Nothing
	 * happens until the fragment has a view.
	 */
	public static void setCalendarDate(BaseDeviceFragment fragment, Date date) {
		if(null != fragment && AppConfig.isNotLegacyDevice()) {
				View v = fragment.getView();
				if(null != v) {
					TextView textView = (TextView)v.findViewById(ViewIds.calendar_date);
					if(null != textView) {
						Calendar calendar = new GregorianCalendar();
						calendar.setTime(date);
						// Always two digits, e.g. day 5 becomes "05".
						textView.setText(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
						textView.setVisibility(View.VISIBLE);
					}
				}
		}
	}
	
	/**
	 * Fills in the title bar inside a fragment's view. The caption click goes to the fragment's
	 * back-press handler, each requested action button reports to the fragment, and the bottom
	 * line takes the category color. A null title keeps the current caption text.
	 */
	public static void setupTitleBar(BaseDeviceFragment fragment, boolean captionClickable, boolean isSearchViewExposed, String title, int categoryId, EnumSet<TitleBarAction> actionSet) {
		if((null != fragment) && AppConfig.isNotLegacyDevice()) {
				View v = fragment.getView();
				if(null != v) {
					TextView tv = (TextView)v.findViewById(ViewIds.titlebar_flat_caption);
					if(null != tv) {
						if(null != title) tv.setText(title);
						tv.setClickable(captionClickable);
						// When the caption is not clickable, its compound drawables are removed
						// instead.
						if(true == captionClickable) {
							tv.setOnClickListener(new CaptionPrimaryClickListener(fragment));
						}
						else {
							tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						}
						tv.setVisibility(View.VISIBLE);
					}
				
					// Each button is looked up by its own view id. A button missing from the
					// layout is skipped without error.
					bindMenuAction(fragment, v.findViewById(ViewIds.menu), actionSet, TitleBarAction.MENU);
					bindMenuAction(fragment, v.findViewById(ViewIds.search), actionSet, TitleBarAction.SEARCH);
					bindMenuAction(fragment, v.findViewById(ViewIds.sort), actionSet, TitleBarAction.SORT);
					bindMenuAction(fragment, v.findViewById(ViewIds.help), actionSet, TitleBarAction.HELP);
					bindMenuAction(fragment, v.findViewById(ViewIds.calendar), actionSet, TitleBarAction.CALENDAR);
					bindMenuAction(fragment, v.findViewById(ViewIds.discard), actionSet, TitleBarAction.DISCARD);
					bindMenuAction(fragment, v.findViewById(ViewIds.volume), actionSet, TitleBarAction.VOLUME);
					
					// The SearchView is made visible only on request, after its IME options are
					// set.
					if(true == isSearchViewExposed) {
						SearchView sv = (SearchView)v.findViewById(ViewIds.search_view);
						if(null != sv) {
							setImeNoEnterActionCompat(sv);
							sv.setVisibility(View.VISIBLE);
						}
					}

					int categoryColorID = getCategoryBrightColor(categoryId);
					// The positive id check runs before the resource is applied, and a missing
					// bottom line view is skipped.
					if(categoryColorID > 0) {
						ImageView iv = (ImageView)v.findViewById(ViewIds.titlebar_flat_bottom_line);
						if(null != iv) {
							iv.setBackgroundResource(categoryColorID);
						}
					}
				}
		}
	}

	/**
	 * Same steps as setupTitleBar, except that a clickable caption calls the fragment's
	 * onNextPressed instead of its back-press handler.
	 */
	public static void setupTitleBarSecondary(BaseDeviceFragment fragment, boolean captionClickable, boolean isSearchViewExposed, String title, int categoryId, EnumSet<TitleBarAction> actionSet) {
		if((null != fragment) && AppConfig.isNotLegacyDevice()) {
				View v = fragment.getView();
				if(null != v) {
					TextView tv = (TextView)v.findViewById(ViewIds.titlebar_flat_caption);
					if(null != tv) {
						if(null != title) tv.setText(title);
						tv.setClickable(captionClickable);
						if(true == captionClickable) {
							tv.setOnClickListener(new CaptionSecondaryClickListener(fragment));
						}
						else {
							tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						}
						tv.setVisibility(View.VISIBLE);
					}
				
					bindMenuAction(fragment, v.findViewById(ViewIds.menu), actionSet, TitleBarAction.MENU);
					bindMenuAction(fragment, v.findViewById(ViewIds.search), actionSet, TitleBarAction.SEARCH);
					bindMenuAction(fragment, v.findViewById(ViewIds.sort), actionSet, TitleBarAction.SORT);
					bindMenuAction(fragment, v.findViewById(ViewIds.help), actionSet, TitleBarAction.HELP);
					bindMenuAction(fragment, v.findViewById(ViewIds.calendar), actionSet, TitleBarAction.CALENDAR);
					bindMenuAction(fragment, v.findViewById(ViewIds.discard), actionSet, TitleBarAction.DISCARD);
					bindMenuAction(fragment, v.findViewById(ViewIds.volume), actionSet, TitleBarAction.VOLUME);
					
					if(true == isSearchViewExposed) {
						SearchView sv = (SearchView)v.findViewById(ViewIds.search_view);
						if(null != sv) {
							setImeNoEnterActionCompat(sv);
							sv.setVisibility(View.VISIBLE);
						}
					}

					int categoryColorID = getCategoryBrightColor(categoryId);
					if(categoryColorID > 0) {
						ImageView iv = (ImageView)v.findViewById(ViewIds.titlebar_flat_bottom_line);
						if(null != iv) {
							iv.setBackgroundResource(categoryColorID);
						}
					}
				}
		}
    }
	
	// Category ids: 1 live TV, 2 recordings, 3 guide, 4 plus, 5 settings
	public static int getCategoryBrightColor(final int categoryId) {
		// Any id other than 1 to 5, including 0, keeps the framework white color.
		int categoryColor = android.R.color.white;
		
		switch(categoryId) {
			case 1:
				categoryColor = ColorIds.flat_ui_live_tv_tint_color_category_bright;
				break;
			case 2:
				categoryColor = ColorIds.flat_ui_recordings_tint_color_category_bright;
				break;
			case 3:
				categoryColor = ColorIds.flat_ui_guide_tint_color_category_bright;
				break;
			case 4:
				categoryColor = ColorIds.flat_ui_plus_tint_color_category_bright;
				break;
			case 5:
				categoryColor = ColorIds.flat_ui_settings_tint_color_category_bright;
				break;
			default:
				break;
		}
		return categoryColor;
	}
	
	/**
	 * Uses the same category ids as getCategoryBrightColor and falls back to white the same way.
	 */
	public static int getCategoryGlowColor(final int categoryId) {
		int categoryColor = android.R.color.white;
		
		switch(categoryId) {
			case 1:
				categoryColor = ColorIds.flat_ui_live_tv_tint_color_category_glow;
				break;
			case 2:
				categoryColor = ColorIds.flat_ui_recordings_tint_color_category_glow;
				break;
			case 3:
				categoryColor = ColorIds.flat_ui_guide_tint_color_category_glow;
				break;
			case 4:
				categoryColor = ColorIds.flat_ui_plus_tint_color_category_glow;
				break;
			case 5:
				categoryColor = ColorIds.flat_ui_settings_tint_color_category_glow;
				break;
			default:
				break;
		}
		return categoryColor;
	}
	
	/**
	 * Overlays the mm_glow image, tinted with the category glow color, on a copy of the icon. It
	 * returns null on legacy devices or for a zero resource id, so callers must handle null.
	 */
	public static Drawable tintIconWithGlow(Context context, int imageResourceID, int categoryId) {
		BitmapDrawable bitmapDrawable = null;
		if(AppConfig.isNotLegacyDevice()) {
			if(imageResourceID != 0) {
				Bitmap  glowBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.mm_glow);
				Paint   glowPaint  = new Paint();
				int     glowColor  = context.getResources().getColor(getCategoryGlowColor(categoryId));
				
				// MULTIPLY scales each glow pixel by the glow color, so a white glow pixel becomes
				// that color and a black one stays black.
				glowPaint.setColorFilter(new PorterDuffColorFilter(glowColor, PorterDuff.Mode.MULTIPLY));
				Bitmap  bmpDst2 = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas  canvas2 = new Canvas(bmpDst2);
				canvas2.drawBitmap(glowBitmap, 0, 0, glowPaint);
				
				Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), imageResourceID);
				// A Canvas needs a mutable bitmap, and a decoded resource may not be mutable, so
				// the icon is copied as mutable ARGB_8888 first.
				Bitmap dst3 = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
				Canvas canvas3 = new Canvas(dst3);
				// The whole tinted glow is stretched to the icon's bounds, e.g. a 64x64 glow drawn
				// onto a 48x48 icon is scaled down to 48x48. A null paint draws it over the icon
				// with default blending.
				canvas3.drawBitmap(bmpDst2, new Rect(0, 0, bmpDst2.getWidth(), bmpDst2.getHeight()),
       			                            new Rect(0, 0, dst3.getWidth(),     dst3.getHeight()),
       			                            null);
				bitmapDrawable = new BitmapDrawable(context.getResources(), dst3);
			}
		}
		return bitmapDrawable;
	}
	
	/**
	 * Returns the first AutoCompleteTextView in the SearchView's view tree, or null if there is
	 * none.
	 */
	public static AutoCompleteTextView findAutoCompleteTextView(SearchView searchView) {
		return findAutoCompleteTextViewIn(searchView, searchView);
	}

	
	/**
	 * Searches depth first in child order, going into each nested ViewGroup before moving to the
	 * next sibling, and stops at the first match.
	 */
	protected static AutoCompleteTextView findAutoCompleteTextViewIn(SearchView searchView, ViewGroup vg) {
		AutoCompleteTextView result = null;
		for (int i = 0; i < vg.getChildCount(); ++i) {
			View child = vg.getChildAt(i);
			if (child instanceof AutoCompleteTextView) {
				result = (AutoCompleteTextView) child;
				break;
			} else if (child instanceof ViewGroup) {
				result = findAutoCompleteTextViewIn(searchView, (ViewGroup) child);
				if (result != null) {
					break;
				}
			}
		}

		return result;
	}

	/**
	 * On API 16 and later the flag is set on the SearchView itself. Earlier versions set it on its
	 * inner text field.
	 */
	@SuppressLint("NewApi")
	protected static void setImeNoEnterActionCompat(SearchView sv) {
		if (AndroidVersion.isAtLeast(16)) {
			sv.setImeOptions(sv.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		} else {
			setImeNoEnterAction(sv);
		}
	}
	
	
	/**
	 * A SearchView with no inner AutoCompleteTextView is left unchanged.
	 */
	protected static void setImeNoEnterAction(SearchView searchView) {
		AutoCompleteTextView textView = findAutoCompleteTextView(searchView);
		if (textView != null) {
			textView.setImeOptions(textView.getImeOptions()
					| EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		}
	}

	
	/**
	 * Loads roboto_light.ttf from the app's resources directory on the first call and returns the
	 * cached copy afterwards.
	 */
	public static Typeface getFlatTypeface() {
		if(null == flatTypeface) {
			try {
				flatTypeface = Typeface.createFromFile(AppConfig.getResourcesDir() + File.separator + "roboto_light.ttf");
			}
			catch(Exception e) {
				// On failure the exception is reported and Typeface.DEFAULT is cached, so callers
				// still get a non-null typeface.
				ServerReporter.logException("FlatUiUtils", e);
				flatTypeface = Typeface.DEFAULT;
			}
		}
		
		return flatTypeface;
	}
	
}
