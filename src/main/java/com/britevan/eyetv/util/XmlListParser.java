package com.britevan.eyetv.util;

import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Reads a property-list file (a file path or a bundled xml resource) as a list of rows: each
 * &lt;dict&gt; becomes one Hashtable of its &lt;key&gt; names to the text of the value element
 * that follows each key.
 * <pre>
 * &lt;plist&gt;&lt;array&gt;
 *   &lt;dict&gt;&lt;key&gt;name&lt;/key&gt;&lt;string&gt;Astra 19.2E&lt;/string&gt;
 *         &lt;key&gt;orbital position&lt;/key&gt;&lt;integer&gt;192&lt;/integer&gt;&lt;/dict&gt;
 * &lt;/array&gt;&lt;/plist&gt;
 * </pre>
 */
public class XmlListParser {

	protected final String path;
	protected final int xmlResId;

	public XmlListParser(String path) {
		this.path = path;
		this.xmlResId = 0;
	}

	public XmlListParser(int xmlResId) {
		this.path = null;
		this.xmlResId = xmlResId;
	}

	/** The rows in file order; null when the file cannot be read. */
	public List parseList() {
		InputStream in = null;
		XmlResourceParser res = null;
		try {
			XmlPullParser parser;
			if (null != path) {
				in = new FileInputStream(path);
				parser = Xml.newPullParser();
				parser.setInput(in, null);
			} else {
				parser = res = EyeTVApp.getResources2().getXml(xmlResId);
			}
			return readRows(parser);
		} catch (Exception e) {
			ServerReporter.logException("XmlListParser", e);
			return null;
		} finally {
			if (null != res) res.close();
			if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					// nothing left to do
				}
			}
		}
	}

	protected static List readRows(XmlPullParser parser) throws Exception {
		List rows = new ArrayList();
		Hashtable<String, String> row = null;
		String key = null;
		String element = null;
		StringBuilder text = new StringBuilder();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				element = parser.getName();
				text.setLength(0);
				if ("dict".equals(element)) row = new Hashtable<String, String>();
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				String name = parser.getName();
				if ("dict".equals(name)) {
					if (null != row) rows.add(row);
					row = null;
					key = null;
				} else if ("key".equals(name)) {
					key = text.toString().trim();
				} else if (null != row && null != key) {
					String value = text.toString().trim();
					// <true/> and <false/> carry their value in the element name.
					if (value.length() == 0 && ("true".equals(name) || "false".equals(name))) value = name;
					row.put(key, value);
					key = null;
				}
				text.setLength(0);
			}
		}
		return rows;
	}
}
