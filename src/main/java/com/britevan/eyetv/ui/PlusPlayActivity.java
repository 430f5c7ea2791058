/*
 * Plays a stream URL full screen with a slide-in control bar, a seek bar, a play/pause button and
 * swipe gestures for seeking, volume and brightness. onCreate takes a dim wake lock, reads the URL
 * and calls initView, which binds the views and listeners. onResume locks landscape, starts the
 * orientation listener, plays and starts the buffer monitor; onPause disables the listener,
 * releases the lock, pauses and stops the buffer refresh. One Handler drives the control-bar show
 * and hide and the once-a-second buffer refresh, and the code that shows or hides either adds or
 * removes the matching messages. Touches on the root go through onTouch to the GestureDetector;
 * onScroll picks one gesture per swipe, and onTouch finishes it on finger up.
 */
package com.britevan.eyetv.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;

/**
 * Full-screen player for the stream URL passed as the "url" intent extra. Handler message 1
 * shows the control bar, 2 hides it, and 3 refreshes the buffer indicator and re-posts itself
 * every second until removed.
 */
public class PlusPlayActivity extends Activity
		implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, GestureDetector.OnGestureListener,
				View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
	private static final String TAG = PlusPlayActivity.class.getSimpleName();
	VideoView videoView;
	SeekBar seekBar;
	RelativeLayout root;
	private LinearLayout mTopControl;
	private Animation mShowAnimation1;
	private Animation mShowAnimation2;
	private String url;
	private GestureDetector mGestureDetector;
	private TextView mGestureTvProgressTime;
	private TextView mGestureTvVolumePercentage;
	private TextView mGestureTvBrightPercentage;
	private ImageView mGestureIvProgress;
	private ImageView mGestureIvPlayerVolume;
	private ImageView mGestureIvPlayerBright;
	private RelativeLayout mBufferLayout;
	private TextView mBufferTime;
	private ProgressBar mBufferPregress;
	private int mGestureVolumeMax;
	private int mGestureVolume;
	private AudioManager mAudioManager;
	private Button playButton;
	private RelativeLayout mGestureLlVolume;
	private RelativeLayout mGestureLlBright;
	private RelativeLayout mGestureLlProgress;
	private PowerManager.WakeLock mWakeLock;
	TextView durationText;
	boolean controlsEnabled = true;
	/**
	 * Last seek bar position, stored by onProgressChanged and read as a percentage of the duration
	 * when the user lets go of the bar.
	 */
	private int progress = 0;
	/**
	 * The root size; onScroll reads activity_width to place the volume and brightness zones.
	 */
	int activity_height;
	int activity_width;
	/**
	 * Kilobytes received during the last refresh interval, shown by the buffer indicator.
	 */
	private long mDataUsage;
	/**
	 * Previous total kilobyte reading, the baseline that the next refresh subtracts.
	 */
	private long mDataUsageKb;

	/**
	 * Rounds dp times the display density to a whole pixel by adding 0.5 before truncating; for
	 * example, 2 dp at density 1.5 gives 3.0 + 0.5 = 3.5, truncated to 3.
	 */
	private int dpToPx(Context context, float dp)
	{
		return (int)(0.5F + dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Splits milliseconds into zero-padded hours, minutes and seconds; for example, 3725000 ms is
	 * 3725 s, giving 01:02:05. Hours are not wrapped, so 100 hours prints as 100.
	 */
	final String formatTime(int millis)
	{
		int totalSeconds = millis / 1000;
		int seconds = totalSeconds % 60;
		int minutes = totalSeconds / 60 % 60;
		int hours = totalSeconds / 3600;
		String str = twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds);
		return str;
	}

	  /**
	   * Pads a single digit with a leading zero; values of 10 or more are returned unchanged.
	   */
	  private String twoDigits(int value)
	  {
				if(value < 10){
					return "0"+value;
				}else{
					return String.valueOf(value);
				}
	  }

	/**
	 * Must run after setContentView and after url is read, because it looks views up in the layout
	 * and hands url to the VideoView.
	 */
	@SuppressLint("NewApi")
	private void initView() {
		videoView = (VideoView) findViewById(ViewIds.plus_video_view);
		seekBar = (SeekBar) findViewById(ViewIds.play_seekbar);
		playButton = (Button) findViewById(ViewIds.play_pause_btn);
		durationText = (TextView) findViewById(ViewIds.play_totaltime);
		mTopControl = (LinearLayout) findViewById(ViewIds.control_layout);
		mBufferLayout = (RelativeLayout) findViewById(ViewIds.play_buffer_layout);
		mBufferTime = (TextView) findViewById(ViewIds.buffer_time);
		mBufferPregress = (ProgressBar) findViewById(ViewIds.buffer_pregress);

		// Slides the bar up into place from one of its own heights below, over 200 ms; used when
		// showing it.
		mShowAnimation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
		mShowAnimation1.setDuration(200L);
		// The reverse slide, from its place down by one of its own heights; used when hiding it.
		mShowAnimation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
		mShowAnimation2.setDuration(200L);
		mGestureDetector = new GestureDetector(this, this);
		root = (RelativeLayout) findViewById(ViewIds.root_layout);
		// onDown returns false, so the detector does not claim the down event; a long-clickable
		// root consumes it in its own onTouchEvent, and without that the move and up events would
		// not reach onTouch.
		root.setLongClickable(true);
		mGestureDetector.setIsLongpressEnabled(true);
		root.setOnTouchListener(this);
		mGestureLlVolume = ((RelativeLayout) findViewById(ViewIds.gesture_volume_layout));
		mGestureLlBright = ((RelativeLayout) findViewById(ViewIds.gesture_bright_layout));
		mGestureLlProgress = ((RelativeLayout) findViewById(ViewIds.gesture_progress_layout));

		mGestureTvProgressTime = ((TextView) findViewById(ViewIds.geture_tv_progress_time));
		mGestureTvVolumePercentage = ((TextView) findViewById(ViewIds.geture_tv_volume_percentage));
		mGestureTvBrightPercentage = ((TextView) findViewById(ViewIds.geture_tv_bright_percentage));

		mGestureIvProgress = ((ImageView) findViewById(ViewIds.gesture_iv_progress));
		mGestureIvPlayerVolume = ((ImageView) findViewById(ViewIds.gesture_iv_player_volume));
		mGestureIvPlayerBright = ((ImageView) findViewById(ViewIds.gesture_iv_player_bright));

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// The maximum is read once, but the current music volume is read again at each volume
		// scroll step.
		mGestureVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mGestureVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		ViewTreeObserver vto = root.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new PlusPlayLayoutListener(this));
		durationText.setText(formatTime(0) + "/" + formatTime(0));
		videoView.setVideoURI(Uri.parse(url));
		playButton.setOnClickListener(this);
		
		videoView.setOnPreparedListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		videoView.setOnCompletionListener(this);
		// The bar starts hidden, so the first showControlBar runs the slide-in animation.
		mTopControl.setVisibility(View.INVISIBLE);
		videoView.setOnInfoListener(new PlusPlayInfoListener(this));
		// The error listener hides the buffer indicator and leaves the error to VideoView.
		videoView.setOnErrorListener(new PlusPlayErrorListener(this));

	}

	/**
	 * Animates the bar in only when it is not already visible, then restarts the 5-second
	 * auto-hide. Any pending hide is dropped first, and a new one is posted only while the video
	 * plays, so a paused video keeps the bar on screen.
	 */
	final void showControlBar() {
		Log.i(TAG, "--------MSG_SHOW_CONTROL_BAR------");
		if (mTopControl.getVisibility() != View.VISIBLE) {
			mTopControl.startAnimation(mShowAnimation1);
			mTopControl.setVisibility(View.VISIBLE);
		}
		// message 2 hides the control bar again
		handler.removeMessages(2);
		if (videoView.isPlaying()) {
			handler.sendEmptyMessageDelayed(2, 5000L);
		}

	}

	/**
	 * Skips the animation when the bar is already invisible, so repeated hide messages do not
	 * replay the slide.
	 */
	final void hideControlBar() {
		if (mTopControl.getVisibility() != View.INVISIBLE) {
			mTopControl.startAnimation(mShowAnimation2);
			mTopControl.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * One tick of the buffer display. It works out the kilobytes received since the last tick and
	 * stores the new total for the next tick. It shows that figure through the format string, sets
	 * the bar to the VideoView buffer percentage and schedules the next tick a second later. For
	 * example, totals of 5000 then 5300 KB show 300.
	 */
	final void showBufferIndicator() {
		if (mBufferLayout.getVisibility() != View.VISIBLE) {
			mBufferLayout.setVisibility(View.VISIBLE);
		}

		mDataUsage = getDataUsageKb() - mDataUsageKb;
		mDataUsageKb = getDataUsageKb();
		//data usage/s
		String text = String.format(getResources().getString(StringRes.myeyetv_plus_loading_buffer), mDataUsage);
		mBufferTime.setText(text);
		mBufferPregress.setProgress(videoView.getBufferPercentage());
		// message 3 refreshes the buffer indicator
		handler.sendEmptyMessageDelayed(3, 1000L);	}

	/**
	 * Takes the baseline total first, so the first tick shows only data received from now on, then
	 * runs that tick at once.
	 */
	final void startBufferMonitor() {
		mDataUsageKb = getDataUsageKb();
		handler.sendEmptyMessage(3);
	}

	/**
	 * Uses GONE so the layout takes no space, and drops any pending message 3, which ends the
	 * one-second refresh chain.
	 */
	final void hideBufferIndicator() {
		mBufferLayout.setVisibility(View.GONE);
		handler.removeMessages(3);
	}

	/**
	 * Built with this activity at field initialization; the show, hide and refresh methods above
	 * all post to it.
	 */
	Handler handler = new PlusPlayHandler(this);

	/**
	 * Starts playback only if it is stopped, shows the pause icon and the control bar.
	 */
	private void  play(){
		  if(!videoView.isPlaying()){
			  videoView.start();
		  }
		  playButton.setBackgroundResource(DrawableRes.plus_pause_btn_bg);
		  handler.sendEmptyMessage(1);
	}

	/**
	 * Pauses only if playing, shows the play icon and the control bar.
	 */
	private void pause(){
		if(videoView.isPlaying()){
			videoView.pause();
		}
		playButton.setBackgroundResource(DrawableRes.plus_play_btn_bg);
		handler.sendEmptyMessage(1);
	}

	/**
	 * Created anew in each onResume and disabled in onPause.
	 */
	private OrientationEventListener orientationListener;

	 // Listens for orientation change events.
    private class OrientationChangeListener extends OrientationEventListener {
        public OrientationChangeListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }

            if (((orientation >= 0) && (orientation <= 30)) || (orientation >= 330)) {
            	PlusPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }

            if (((orientation >= 150) && (orientation <= 210))) {
            	PlusPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }

    }

    /**
     * Replaces the previous listener object on each call; the onResume and onPause pairing makes
     * sure the old one has been disabled first.
     */
    private void enableOrientationListener() {
        orientationListener = new PlusPlayOrientationListener(this, this);
        orientationListener.enable();
    }

  /**
   * Returns the device-wide received byte count in kilobytes, or 0 when the per-UID count for this
   * package reports UNSUPPORTED.
   */
  public long getDataUsageKb(){
	PackageManager pm =getPackageManager();
	ApplicationInfo ai = null;

	try{
		ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
	}catch(PackageManager.NameNotFoundException e){
		e.printStackTrace();
	}
	Log.i(TAG, "ai.uid=="+ai.uid);
	long receive = TrafficStats.getUidRxBytes(ai.uid);

	// TrafficStats returns UNSUPPORTED (-1) when per-UID counting is not available.
	if(receive == TrafficStats.UNSUPPORTED){
		return 0;
	}

	 // Integer division truncates, so 2047 bytes count as 1 KB.
	 return TrafficStats.getTotalRxBytes() / 1024;
}


	/**
	 * Toggles by the current state, so play and pause each also swap the button icon and show the
	 * bar.
	 */
	@Override
	public void onClick(View v) {
		if(playButton==v){
			if(videoView.isPlaying()){
				pause();
			}else{
				play();
			}
		}

	}

	/**
	 * Leaves the player parked at the end. pause swaps in the play icon; the video is no longer
	 * playing, so no pause call is made and no auto-hide is posted. The seek bar is then filled,
	 * the player seeks to the full duration and the buffer refresh stops.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		pause();
		seekBar.setProgress(100);
		videoView.seekTo(videoView.getDuration());
		hideBufferIndicator();

	}

	/**
	 * The title feature is requested before setContentView, which Android requires; the wake lock
	 * keeps the screen on (dimming is allowed) while the player is open.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Make app title and status bar UI go away.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.plus_player);

		PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "eyetv");
		mWakeLock.acquire();

		Intent intent = getIntent();
		// Read before initView, which passes it to the VideoView.
		url = intent.getStringExtra("url");

		initView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Marks the start of a new touch, so the next onScroll picks the gesture type; returns false
	 * so the detector does not claim the down event.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		mFirstTouch = true;// 第一次触摸的标志位
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/**
	 * Back finishes the activity, and the key is still passed on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	/**
	 * Undoes onResume: the orientation listener and wake lock are given up, playback pauses and
	 * the buffer refresh stops. Pending hide and refresh messages are also removed, so neither
	 * runs while the activity is in the background.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		orientationListener.disable();
		mWakeLock.release();
        pause();
        hideBufferIndicator();

        handler.removeMessages(2);
	    handler.removeMessages(3);
	}

	/**
	 * The buffering listener is set on the MediaPlayer only once it is prepared.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
	     mp.setOnBufferingUpdateListener(new PlusPlayBufferingListener(this));
	}

	/**
	 * Keeps only the latest value; the seek happens in onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		this.progress =  progress;
	}

	/**
	 * Runs on first start as well as on return, so playback begins here and not in onCreate. The
	 * wake lock is taken again only if it is not already held, because onCreate has already
	 * acquired it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// the wake lock is released in onPause, so take it again when coming back
		if (!mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
		// Forces landscape each time the screen comes back.
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		enableOrientationListener();
		play();
		startBufferMonitor();
	}

	/**
	 * Seek target in whole seconds during a horizontal swipe; onTouch seeks to it on finger up.
	 */
	private int pos;
	private int pos2;
	private boolean mFirstTouch = false;
    /**
     * Gesture mode of the current swipe: 0 none, 1 seek, 2 volume, 3 brightness; set by onScroll
     * and reset to 0 by onTouch on finger up.
     */
    private int mGestureFlag = 0;
	/**
	 * Handles each scroll step of a swipe. On the first step after onDown it picks a mode from
	 * that step's direction and from where the finger went down. Each step then applies the mode
	 * only when it moved at least 2 dp: 3 s of seek, one volume step or 0.05 of brightness. A
	 * vertical start in the middle fifth leaves the mode at 0, so that swipe does nothing. Returns
	 * false.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// e1 is the down event, so the zone depends on where the finger first touched, not where
		// it is now.
		float touchX = e1.getX();
		float touchY = e1.getY();
		int rawY = (int) e2.getRawY();

        // choose the gesture on the first scroll event: horizontal seeks,
        // vertical on the right edits volume, vertical on the left edits brightness
        if (mFirstTouch) {
	        // The >= test makes an exactly diagonal first step count as a horizontal seek.
	        if (Math.abs(distanceX) >= Math.abs(distanceY)) {
	             mGestureLlProgress.setVisibility(View.VISIBLE);
	             mGestureLlVolume.setVisibility(View.GONE);
	             mGestureLlBright.setVisibility(View.GONE);

	             mGestureFlag = 1;
	     	     // Pausing holds the picture while the finger moves; onTouch seeks to pos and
	     	     // resumes on finger up.
	     	     pos = videoView.getCurrentPosition()/1000;
	     	     pos2 = videoView.getDuration()/1000;
	     	     pause();
	        } else if (touchX > 3.0 * activity_width / 5.0) {
	         	mGestureLlProgress.setVisibility(View.GONE);
	         	mGestureLlVolume.setVisibility(View.VISIBLE);
	         	mGestureLlBright.setVisibility(View.GONE);
	         	mGestureFlag = 2;
	        } else if (touchX < 2.0* activity_width / 5.0) {
	         	mGestureLlProgress.setVisibility(View.GONE);
	         	mGestureLlVolume.setVisibility(View.GONE);
	         	mGestureLlBright.setVisibility(View.VISIBLE);

	         	mGestureFlag = 3;
	        }
        }

        if (mGestureFlag == 1) {
	        if (Math.abs(distanceX) > Math.abs(distanceY)) {
	        	// A scroll distance is the previous position minus the current one, so a positive
	        	// distanceX means the finger moved left, which steps back.
	        	int total = this.videoView.getDuration()/1000;
	        	if (distanceX >= dpToPx(this, 2.0F)) {
	        		mGestureIvProgress.setImageResource(DrawableRes.player_backward);
	        		// pos never goes below 0 here: from 3 s or less it becomes 0.
	        		if ( pos > 3) {
	        		     pos -= 3;
	        		} else {
	        		     pos = 0;
	        		}

	        	} else if (distanceX <= -dpToPx(this, 2.0F)) {
	        		 mGestureIvProgress.setImageResource(DrawableRes.player_forward);
	                 // Forward seeking stops short of the end. With a 100 s video, pos grows by 3
	                 // while below 84; any step from 84 upward sets it to 90, ten seconds before
	                 // the end.
	                 if ( pos < total - 16) {
	        		      pos += 3;
	                 } else {
	                	  pos = total - 10;
	                 }

	            }

	        	// Catches the negative total - 10 that videos shorter than 10 s produce.
	        	if ( pos < 0) {
	        		 pos = 0;
	            }
	        	// Shows only the target; the actual seek waits for finger up.
	        	mGestureTvProgressTime.setText(formatTime(pos*1000));
	        }
        } else if (mGestureFlag == 2) {
        	 // The system volume is read again each step, so changes made with the hardware keys
        	 // during a swipe carry into it.
        	 mGestureVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	         if (Math.abs(distanceY) > Math.abs(distanceX)) {
	        	 // A positive distanceY means the finger moved up.
	        	 if (distanceY >= dpToPx(this, 2.0F)) {
	        		 // finger up, raise volume
	                 if (mGestureVolume < mGestureVolumeMax) {
	                	 mGestureVolume += 1;
	                 }
	                 mGestureIvPlayerVolume.setImageResource(DrawableRes.player_volume);
	             // finger down, lower volume
	        	 } else if (distanceY <= -dpToPx(this, 2.0F)) {
	                 if (mGestureVolume > 0) {
	                	 mGestureVolume -= 1;
	                	 if (mGestureVolume == 0) {
	                		 mGestureIvPlayerVolume.setImageResource(DrawableRes.player_silence);
	                	 }
	                 }
	             }
        	     //at or below half, show the low volume icon
	        	 if (mGestureVolume <= mGestureVolumeMax / 2 && mGestureVolume > 0) {
	        		 mGestureIvPlayerVolume.setImageResource(DrawableRes.player_volume_min);
	             }

	             // Integer percentage; for example, level 7 of a maximum of 15 gives 700 / 15 =
	             // 46%.
	             int percentage = 100*mGestureVolume/mGestureVolumeMax;
	        	 mGestureTvVolumePercentage.setText(percentage+"%");
	             // Flag 0 sets the level without showing the system volume panel or playing a
	             // sound.
	             this.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.mGestureVolume, 0);
	        }
        } else if (this.mGestureFlag == 3) {
        	mGestureIvPlayerBright.setImageResource(DrawableRes.player_bright);
        	WindowManager.LayoutParams layoutParams =  getWindow().getAttributes();
        	float brightness = layoutParams.screenBrightness;
        	// Below 0 the window follows the system brightness (0 to 255), so the swipe starts from it.
        	if (brightness < 0) brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255.0F;

        	if (distanceY >= dpToPx(this, 2.0F))
        	{
        		if (brightness < 1.0F) {
        			// A step from 0.98 reaches 1.03, and the clamp below brings it back to 1.0.
        			brightness = (float)(brightness + 0.05D);
        		}
        	}
        	else if ((distanceY <= -dpToPx(this, 2.0F)) &&
        	      (brightness > 0.0F)) {
        		brightness = (float)(brightness - 0.05D);
        	}
        	 layoutParams.screenBrightness = brightness;
        	 // Keeps the stored value within 0.01 to 1.0; for example, 0.03 minus 0.05 gives
        	 // -0.02, which is stored as 0.01 and shown as 1%.
        	 if (layoutParams.screenBrightness > 1.0F) {
        	      layoutParams.screenBrightness = 1.0F;
        	 } else if (layoutParams.screenBrightness < 0.01F) {
        	      layoutParams.screenBrightness = 0.01F;
        	 }

        	 getWindow().setAttributes(layoutParams);

        	 // The percentage is truncated, so 0.456 shows as 45%.
        	 mGestureTvBrightPercentage.setText((int)(100.0f*layoutParams.screenBrightness)+ "%");
        }

        // Cleared after every step, so only the first step of a swipe picks the mode.
        mFirstTouch = false;

         return false;
 }

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Holds playback while the thumb is dragged; playback resumes in onStopTrackingTouch.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		pause();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// progress is read as a percentage of the duration; at 40 on a 300000 ms video, 300000 *
		// 40 / 100 gives a seek to 120000 ms.
		videoView.seekTo(videoView.getDuration()*progress/100);
		play();
	}

	/**
	 * Down position of the current touch, compared on lift to tell a tap from a swipe.
	 */
	private float mOldX =0,mOldY=0;
	/**
	 * Sees every touch on the root before the gesture detector. A lift within 10 px of the down
	 * point on both axes counts as a tap and shows the control bar. A seek swipe is committed on
	 * lift, and every lift clears the mode and hides all three gesture panels.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.i(TAG,"onTouch getAction=="+event.getAction()+"mOldX :"+mOldX+";getX="+event.getX());
		if (event.getAction() == MotionEvent.ACTION_UP)
		{//滑动屏幕结束后
			if((Math.abs(mOldX-event.getX())  <= 10.0F)&&(Math.abs(mOldY-event.getY())  <= 10.0F)){
                showControlBar();
			}

			if(mGestureFlag==1){
		       // pos is in seconds and seekTo takes milliseconds.
		       videoView.seekTo(pos* 1000);
		        play();
			}
			mGestureFlag = 0;
			mGestureLlVolume.setVisibility(View.GONE);
        	mGestureLlBright.setVisibility(View.GONE);
        	mGestureLlProgress.setVisibility(View.GONE);
		}else if(event.getAction() == MotionEvent.ACTION_DOWN){
			mOldX = event.getX();
			mOldY = event.getY();
		}
		// The detector receives every event, including ACTION_UP and ACTION_DOWN, after the
		// handling above.
		return mGestureDetector.onTouchEvent(event);
	}

}
