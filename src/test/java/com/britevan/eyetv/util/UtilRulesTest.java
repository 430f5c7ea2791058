/*
 * Robolectric tests check two helpers: a ring buffer of fixed capacity that keeps only the newest
 * entries, and XmlListParser, which turns a plist-style XML array of dicts into a list of
 * Hashtables whose values come back as strings.
 */
package com.britevan.eyetv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

	/**
	 * TemporaryFolder gives each test a new directory and deletes it afterwards, so the XML
	 * written below does not outlive the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The packet monitor keeps only the latest samples, oldest first. */
	@Test
	public void ringBufferKeepsTheLatestEntries() {
		// Capacity 3; adding 1 to 5 drops 1 and 2 and leaves 3, 4, 5, so index 0 holds 3 and index
		// 2 holds 5.
		RingBuffer buffer = new RingBuffer(3);
		for (int i = 1; i <= 5; i++) buffer.add(i);
		assertEquals(3, buffer.size());
		assertEquals(3, buffer.get(0));
		assertEquals(5, buffer.get(2));
		buffer.clear();
		assertEquals(0, buffer.size());
	}

	/** A satellite's transponder list file is read as one row of key/value pairs per entry. */
	@Test
	public void xmlListParserReadsEachDictAsARow() throws Exception {
		File file = folder.newFile("satellite_0192.xml");
		FileWriter out = new FileWriter(file);
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><array>\n"
				+ "<dict><key>frequency</key><integer>10744</integer><key>symbol rate</key><integer>22000</integer>"
				+ "<key>modulation system</key><string>DVB-S2</string></dict>\n"
				+ "<dict><key>frequency</key><integer>11954</integer><key>fec inner</key><string>3/4</string></dict>\n"
				+ "</array></plist>\n");
		out.close();

		// Each row is a Hashtable keyed by the texts of its key elements.
		List rows = new XmlListParser(file.getPath()).parseList();
		assertEquals(2, rows.size());
		Hashtable first = (Hashtable) rows.get(0);
		// An integer element comes back as its text, the string "10744", not as a number.
		assertEquals("10744", first.get("frequency"));
		assertEquals("22000", first.get("symbol rate"));
		assertEquals("DVB-S2", first.get("modulation system"));
		// The second dict holds only the keys it lists; rows need not share keys.
		assertEquals("3/4", ((Hashtable) rows.get(1)).get("fec inner"));

		// A file that does not exist yields null, not an empty list.
		assertNull(new XmlListParser(new File(folder.getRoot(), "missing.xml").getPath()).parseList());
	}
}
