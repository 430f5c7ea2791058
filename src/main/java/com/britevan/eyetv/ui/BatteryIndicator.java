/*
 * Draws device battery state in an ImageView on a 0..1000 level scale. setDevice reads level and
 * charging state from device properties, and each setter calls updateImage. updateImage shows a
 * fixed charging image or calls drawBattery. drawBattery copies the full-battery bitmap over the
 * empty one between pixel columns that initProgressBounds picks from the image width.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;

/**
 * Image view which shows the battery state of the device.
 * - the image is set to "loading" when the battery is charging
 * - The battery image is rebuilt whenever the charging state or the device  or the battery is changed.
 */
public class BatteryIndicator extends ImageView
{
	/**
	 * Level on a 0..1000 scale, as used by scaleToPixels and the segment math.
	 */
	protected int batteryLevel = 0;
	protected int chargingState = 0;
	/**
	 * -1 until updateImage derives it from BATTERY_LEVEL_STEP; if it stays -1, the fill is one
	 * continuous bar.
	 */
	protected int segmentCount = -1;
	protected EyeTVDevice device = null;
	protected int progressLeft = 0;
	protected int progressRight = 0;
	
	public BatteryIndicator(Context context)
	{
		super(context);
		
		initProgressBounds();
	}
	
	public BatteryIndicator(Context context, AttributeSet attrs)
	{				
		super(context, attrs);
		
		initProgressBounds();
	}
	
	public BatteryIndicator(Context context, AttributeSet attrs, int defStyleAttr)
	{						
		super(context, attrs, defStyleAttr);
		
		initProgressBounds();
	}
	
	private int scaleToPixels(int value)
	{
		// Example with bounds 4..45: value 500 gives 4 + 41*500/1000 + 1 = 25, while value 0 gives
		// exactly progressLeft, so nothing is filled.
		return progressLeft + (progressRight-progressLeft)*value/1000 + (value > 0 ? 1 : 0);
	}
	
	private void drawBattery()
	{
		// Bounds are still zero if the battery image could not be decoded earlier, so decoding is
		// retried here.
		if (progressLeft <= 0 || progressRight <= 0)
		{
			ServerReporter.logError("BatteryIndicator", String.format("ERROR: mProgressLeft=%d, mProgressRight=%d -> reinitialize", progressLeft, progressRight));
			initProgressBounds();
		}
		
		// prepare the full and empty bitmap
		boolean showFullRedIcon = batteryLevel < 100;
		
		Bitmap emptyBitmap = BitmapFactory.decodeResource(getResources(), showFullRedIcon ? DrawableRes.tspt_battery_red : DrawableRes.tspt_battery);
		Bitmap fullBitmap = BitmapFactory.decodeResource(getResources(), showFullRedIcon ? DrawableRes.tspt_battery_full_red : DrawableRes.tspt_battery_full);
		// The mutable copy is the canvas target. Fill rectangles use the same coordinates in both
		// bitmaps, so the two images must share a layout.
		Bitmap resultBitmap = emptyBitmap.copy(Bitmap.Config.ARGB_8888, true);		
		Canvas canvas = new Canvas(resultBitmap);
		Paint paint = new Paint();
		
		if (this.segmentCount > 0)
		{
			// draw the battery in segments
			int fullSinceX = scaleToPixels(0);
			// Example: step 250 gives segmentCount 5; level 600 gives 600*4/1000 = 2, so segments
			// 0..2 fill up to 200, 400 and 600 on the level scale.
			int maxFullSegment = batteryLevel*(segmentCount-1)/1000;			
			
			for (int myFullSegment=0; myFullSegment <= maxFullSegment; ++myFullSegment)
			{
				int fullUntilX = scaleToPixels((myFullSegment+1)*1000/segmentCount);
				
				// lead to transparency between the segments
				Rect sourceRect = new Rect(fullSinceX, 0, fullUntilX-(myFullSegment==maxFullSegment ? 0 : 1), emptyBitmap.getHeight());
				canvas.drawBitmap(fullBitmap, sourceRect, sourceRect, paint);
				fullSinceX = fullUntilX;
			}
		}
		else
		{
			// just draw the battery image
			Rect sourceRect = new Rect(progressLeft, 0, scaleToPixels(batteryLevel), emptyBitmap.getHeight());
			canvas.drawBitmap(fullBitmap, sourceRect, sourceRect, paint);		
		}
				
		setImageBitmap(resultBitmap);
	}
	
	protected void initProgressBounds()
	{
		Bitmap b = BitmapFactory.decodeResource(getResources(), DrawableRes.tspt_battery);
		
		if (b != null)
		{
			// Widths over 55 px use columns 4..45, over 35 use 3..30, otherwise 2..22.
			int w = b.getWidth();
			ServerReporter.logInfo("BatteryIndicator", String.format("tspt_battery width=%d", w));
			
			// progress bounds depend on the resolution of the battery image
			if (w > 55)
			{
				progressLeft = 4;
				progressRight = 45;
			}
			else if (w > 35)
			{
				progressLeft = 3;
				progressRight = 30;
			}
			else
			{
				progressLeft = 2;
				progressRight = 22;
			}
		}
		else
		{
			// Bounds keep their previous values, zero at first, and drawBattery retries.
			ServerReporter.logError("BatteryIndicator", "ERROR: tspt_battery is null");
		}
		
		ServerReporter.logInfo("BatteryIndicator", String.format("tspt_battery mProgressLeft=%d, mProgressRight=%d", progressLeft, progressRight));
	}
	
	
	public void setDevice(EyeTVDevice device)
	{
		this.device = device;
		
		if(device != null)
		{
			// Without a level property the view hides: INVISIBLE keeps its layout space, GONE
			// frees it.
			if (device.isDeviceSupported(DeviceProperties.BATTERY_LEVEL))
			{
				setVisibility(View.VISIBLE);
				// Both setters redraw, so the image is built twice here.
				setBatteryLevel(device.getIntProperty(DeviceProperties.BATTERY_LEVEL));
				setChargingState(device.getIntProperty(DeviceProperties.CHARGING_STATE));
			}
			else
				setVisibility(AppConfig.isNotLegacyDevice() ? View.INVISIBLE : View.GONE);
		}
	}
	
	public void updateImage()
	{
		// Derived once only; a step below 1 is treated as 1, giving 1001 segments.
		if (-1 == segmentCount
				&& device != null
				&& device.isDeviceSupported(DeviceProperties.BATTERY_LEVEL_STEP))
		{
			int value = device.getIntProperty(DeviceProperties.BATTERY_LEVEL_STEP);
			segmentCount = 1000 / (value >= 1 ? value : 1) + 1;
		}
		
		switch (chargingState)
		{
		// The stored level is not drawn while charging.
		case 1:		// charging
			setImageResource(DrawableRes.tspt_battery_loading);
			break;
		case 2:		// charging, battery full
			// With segments, charged-full draws a full bar at 1000 and keeps the stored level.
			if(segmentCount > 0)
			{
				int storedLevel = batteryLevel;
				batteryLevel = 1000;
				drawBattery();
				batteryLevel = storedLevel;
			}
			else
				setImageResource(DrawableRes.tspt_battery_loading_full);
			break;
		// State 0, the initial value, and any other value draw the stored level.
		default:
			drawBattery();
			break;
		}
	}
	
	public void setBatteryLevel(int level)
	{
		this.batteryLevel = level;
		updateImage();
	}
	
	public void setChargingState(int state)
	{
		this.chargingState = state;
		updateImage();
	}
}
