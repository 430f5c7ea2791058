package com.britevan.eyetv.ui.controls.flat;

/** Values of one EPG slot copied out of an event; present is false when there is no event. */
class EpgSlot {
	boolean present;
	String time, title;
	int categoryColor;

	void set(EpgSlot other) {
		present = other.present;
		time = other.time;
		title = other.title;
		categoryColor = other.categoryColor;
	}
}
