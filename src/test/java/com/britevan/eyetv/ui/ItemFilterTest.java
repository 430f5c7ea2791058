/*
 * Checks that an ItemListAdapter's filter narrows three labelled rows by a case-insensitive
 * substring and restores all of them on empty text. The filter helper starts filtering with a
 * completion listener. It then alternately sleeps and drains the main looper until the listener
 * fires, so each assertion reads getCount and getItemAt only after the result is published.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Filter;


import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TextWithIconsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Typing in a channel search narrows the list to the rows whose label contains the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemFilterTest {

	private static void filter(ItemListAdapter adapter, String text) throws InterruptedException {
		// A one-element array lets the anonymous listener set a flag the enclosing method can
		// still read, because captured locals must be effectively final.
		final boolean[] done = { false };
		adapter.getFilter().filter(text, new Filter.FilterListener() {
			@Override
			public void onFilterComplete(int count) {
				done[0] = true;
			}
		});
		// The filter runs on its own thread and publishes on the main looper.
		for (int i = 0; i < 500 && !done[0]; i++) {
			// At most 500 rounds of 5 ms, about 2.5 s of sleeping, pass before the assertion below
			// fails the test.
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(true, done[0]);
	}

	@Test
	public void filtersByLabelIgnoringCaseAndClearsOnEmptyText() throws Exception {
		ItemListAdapter adapter = new ItemListAdapter(RuntimeEnvironment.getApplication(), new ListItem[] {
				new TextWithIconsItem("BBC News"), new TextWithIconsItem("Sport 1"), new TextWithIconsItem("Nature TV") }, 1);

		// "NE" matches only "BBC News", through the "Ne" of "News"; neither "Sport 1" nor "Nature
		// TV" contains "ne" in any case.
		filter(adapter, "NE");
		assertEquals(1, adapter.getCount());
		assertEquals("BBC News", adapter.getItemAt(0).getLabel());

		filter(adapter, "xyz");
		assertEquals(0, adapter.getCount());

		filter(adapter, "");
		assertEquals(3, adapter.getCount());
	}
}
