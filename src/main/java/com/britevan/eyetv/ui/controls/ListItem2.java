package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * List row with three buttons (edit, common, confirm) whose visibilities and right-button drawable
 * come from an ItemLayout. A tap on any of them goes to the ControlActionListener.
 */
public abstract class ListItem2 extends ListItem implements View.OnClickListener {

	protected final int editViewId;
	protected final int commonViewId;
	protected final int confirmViewId;
	protected ItemLayout itemLayout = null;
	protected ControlActionListener actionListener = null;

	public ListItem2(int layoutId, long id, int editViewId, int commonViewId, int confirmViewId) {
		super(layoutId, id, null, 0);
		this.editViewId = editViewId;
		this.commonViewId = commonViewId;
		this.confirmViewId = confirmViewId;
	}

	/** Fills the row's own views; the buttons are handled here. */
	public abstract void bindView(View view);

	@Override
	public View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		View view = prev != null ? prev : inflater.inflate(getLayoutId(), parent, false);
		bindButton(view.findViewById(editViewId), itemLayout == null ? -1 : itemLayout.editVisibility, 0);
		bindButton(view.findViewById(commonViewId), itemLayout == null ? -1 : itemLayout.commonVisibility,
				itemLayout == null ? 0 : itemLayout.rightButtonDrawable);
		bindButton(view.findViewById(confirmViewId), itemLayout == null ? -1 : itemLayout.confirmVisibility, 0);
		bindView(view);
		return view;
	}

	private void bindButton(View button, int visibility, int drawable) {
		if (button == null) return;
		// The tag tells onClick which item a recycled button belongs to now.
		button.setTag(this);
		button.setOnClickListener(this);
		button.setFocusable(false);
		if (visibility >= 0) button.setVisibility(visibility);
		if (drawable != 0 && button instanceof ImageView) ((ImageView) button).setImageResource(drawable);
	}

	@Override
	public void onClick(View v) {
		if (actionListener != null) actionListener.onControlAction(this, v);
	}

	/** Takes effect at the next bind. */
	public void applyLayout(ItemLayout layout) {
		this.itemLayout = layout;
	}

	public void applyParams(ItemLayout layout) { applyLayout(layout); }

	public void setButtonParams(ItemLayout layout) { applyLayout(layout); }

	public void setListener(ControlActionListener listener) {
		this.actionListener = listener;
	}

	public void setActionListener(ControlActionListener listener) { setListener(listener); }
}
