/*
 * Reports the start and end of a long press to a LongPressHandler. onLongClick signals the start
 * and sets longPressed, and the next up or cancel touch signals the end and clears it.
 * setLongClickHandler must be called to make the button its own long-click listener.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class LongPressButton extends ImageButton implements View.OnLongClickListener
{
	public LongPressButton(Context context)
	{
		super(context);
	}

	public LongPressButton(Context context, AttributeSet attrs)
	{
		super (context, attrs);
	}

	public LongPressButton(Context context, AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}

    protected LongPressHandler longPressListener = null;

    protected boolean longPressed = false;

    @Override
    public boolean onLongClick (View v)
    {
        if (longPressListener != null)
        	longPressListener.onLongPressStart (this);

        longPressed = true;
        return (true);
    }

    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
    	// The end is reported only after a start, and the event still reaches the base class so
    	// normal click handling continues.
    	if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction () == MotionEvent.ACTION_UP))
	    {
		    if (longPressed && (longPressListener != null))
		    	longPressListener.onLongPressEnd (this);

		    longPressed = false;
    	}

    	return (super.onTouchEvent (event));
    }

    public void setLongClickHandler (LongPressHandler handler)
    {
        longPressListener = handler;
		setLongClickable(true);
        setOnLongClickListener(this);
    }
}
