/*
 * A ListView with a pull-to-refresh header, kept hidden by a negative top padding equal to its
 * measured height. Touch events drive a three-state machine held in state. Dragging down at the
 * top moves between states 0 and 1, and releasing in state 1 enters state 2, pins the header open
 * and calls the RefreshListener. Nothing in the list leaves state 2 on its own; the owner must
 * call resetHeader when the refresh ends. All other touches fall through to normal list scrolling.
 */
package com.evmero.netstream.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.evmero.netstream.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener{
	
    Context		context;
       
    public RefreshListView(Context context) {
        super(context);
        // context must be set before initHeader, because the header text is read through it.
        this.context = context;
        initHeader();
    }
    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHeader();
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initHeader();
    }

    private View	  headerView;
    
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private ImageView arrowView;
    private TextView titleView;
    private TextView timeView;
    private ProgressBar progressBar;
    
    private int headerHeight;
    private int state = 0;//0 pull to refresh,1 release to refresh,2 refreshing
	RefreshListener refreshListener;
	/**
	 * A value of -1 means no drag start is recorded; a move that arrives without a prior down
	 * records its own start point.
	 */
	private int touchStartY = -1;

    private void initHeader(){
        headerView = View.inflate(getContext(), LayoutIds.refresh_header, null);
        addHeaderView(headerView);
        titleView = (TextView) headerView.findViewById(ViewIds.tv_title);
        timeView = (TextView) headerView.findViewById(ViewIds.tv_time);
        arrowView = (ImageView) headerView.findViewById(ViewIds.iv_arr);
        progressBar = (ProgressBar) headerView.findViewById(ViewIds.pb_progress);
        // measure(0, 0) passes an unspecified spec for both sides, which gives the header's
        // natural height without a parent layout.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        // Padding the top by minus the header's own height slides the whole header above the
        // list's top edge.
        headerView.setPadding(0, -headerHeight, 0, 0);
        initAnimations();
        timeView.setText(context.getString(StringRes.least_refresh_time)+getCurrentTime());
    }
    private void updateHeaderState(){
        // This runs only when state changes, so each arrow flip plays once per transition instead
        // of restarting on every move.
        switch (state) {
            case 0:// dropdown refresh
                titleView.setText(context.getString(StringRes.refresh_list_pull_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                arrowView.startAnimation(flipDownAnimation);
                break;
            case 1:// pulldown release refresh
            	titleView.setText(context.getString(StringRes.refresh_list_release_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                arrowView.startAnimation(flipUpAnimation);
                break;
            case 2:
            	titleView.setText(context.getString(StringRes.list_refresh_list_state_refreshing));
                arrowView.clearAnimation();
                arrowView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // onRefresh runs synchronously on the thread handling the touch, inside ACTION_UP.
                if(refreshListener != null){
                	refreshListener.onRefresh();
                }
                break;
        }
    }
    private void initAnimations(){
         flipUpAnimation = new RotateAnimation(0f, -180f,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
         flipUpAnimation.setDuration(200L);
         // setFillAfter keeps the arrow at its end rotation after the 200 ms animation.
         flipUpAnimation.setFillAfter(true);
         
         flipDownAnimation = new RotateAnimation(-180f, 0f,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
         flipDownAnimation.setDuration(200L);
         flipDownAnimation.setFillAfter(true);

    }
    
    public void resetHeader(boolean changeTime) {
		state = 0;
		titleView.setText(StringRes.refresh_list_pull_refresh);
		arrowView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		headerView.setPadding(0, -headerHeight, 0, 0);
		if (changeTime) {
			timeView.setText(context.getString(StringRes.least_refresh_time)+getCurrentTime());
		}
	}
    public String getCurrentTime(){
    	// A new formatter is built on each call, using the default locale and time zone.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }
    @Override
    public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
    @Override
    public void onScrollStateChanged( AbsListView view, int scrollState) {
        // When the last item is visible this only logs; it loads nothing.
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING){
           if(this.getLastVisiblePosition() == this.getCount()-1){
               Logger.info(Logger.defaultTag, "RefreshListView onScrollStateChanged--到底了.....");
           }
         }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	boolean ret = true;
    	switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			 Logger.info(Logger.defaultTag, "RefreshListView onTouchEvent MotionEvent.ACTION_DOWN");
			 touchStartY = (int)ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			 Logger.info(Logger.defaultTag, "RefreshListView onTouchEvent MotionEvent.ACTION_UP");
			 touchStartY = -1;
			// Releasing past the threshold starts a refresh, and releasing short of it hides the
			// header again. In state 2 neither branch runs, so the header stays open.
			if(state == 1){
				state = 2;					
				headerView.setPadding(0, 0, 0, 0);
				//State--TWO
				updateHeaderState();
				// Returning without calling super keeps the list from handling this release as an
				// ordinary touch-up.
				return true;
			}else if(state == 0){
				headerView.setPadding(0, -headerHeight, 0, 0);					
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Logger.info(Logger.defaultTag, "RefreshListView onTouchEvent MotionEvent.ACTION_MOVE");
			if(touchStartY == -1){
				touchStartY = (int)ev.getRawY();
			}
			// While a refresh is running, moves go straight to normal list scrolling.
			if(state == 2){
				break;
			}
			
			int deltaTouchtStartY = ((int)ev.getRawY()) - touchStartY;
			int firstVisiblePosition = getFirstVisiblePosition();
			Logger.info(Logger.defaultTag, "RefreshListView onTouchEvent--firstVisiblePosition="+firstVisiblePosition+",mCurrrentState="+state);
			// Only a downward drag with the first row visible pulls the header.
			if(deltaTouchtStartY > 0 && getFirstVisiblePosition() == 0){
				// With headerHeight 120, an 80 px drag gives padding -40 and stays in state 0,
				// while a 150 px drag gives padding 30 and state 1. A diff of exactly 0 changes no
				// state.
				int diff =deltaTouchtStartY - headerHeight;
				 headerView.setPadding(0, diff, 0, 0); 
				 if(diff > 0 && state !=1){
		                //State--ONE
		                state = 1;
		          		updateHeaderState();
		          		// This return and the one below both give true, consuming the move so the
		          		// list does not scroll while the header is pulled.
		          		return ret;
		         }else if( diff < 0 && state !=0){
			             	//State--ZERO
			                state = 0;
			                updateHeaderState();
				  }
				 return ret;
			}  
			break;
		}
    	 ret =super.onTouchEvent(ev);
    	 return ret;
		}
     
     public void setOnRefreshListener(RefreshListener aIRefreshListener){
    	 refreshListener = aIRefreshListener;
     }
}
