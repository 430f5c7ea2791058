/*
 * One Robolectric test gives pass phrases to PassPhraseValidator and collects the hints it sends
 * to a main-looper Handler, each message carrying its text under the toast_Content_Key key. Empty,
 * seven-character and separator phrases are refused; eight characters, and spaces or punctuation,
 * are accepted.
 */
package com.evmero.netstream.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pass phrase rules the box's Wi-Fi settings rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassPhraseValidatorTest {
	@Test
	public void refusesEmptyShortAndSeparatorPassPhrasesWithAHint() {
		final List<String> hints = new ArrayList<String>();
		// The handler is bound to the main looper, so no hint reaches the list until the looper is
		// idled further down.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				hints.add(msg.getData().getString("toast_Content_Key"));
			}
		};
		PassPhraseValidator validator = new PassPhraseValidator(DialogHelper.getInstance(null), handler);

		assertFalse(validator.checkPassPhrase(""));
		assertFalse(validator.checkPassPhrase("1234567"));
		// A semicolon and a newline are each refused.
		assertFalse(validator.checkPassPhrase("home;wifi"));
		assertFalse(validator.checkPassPhrase("home\nwifi"));
		// Eight characters is the shortest accepted length: "1234567" fails, "12345678" passes.
		assertTrue(validator.checkPassPhrase("12345678"));
		assertTrue(validator.checkPassPhrase("p@ss w0rd!"));
		shadowOf(Looper.getMainLooper()).idle();
		// Four refused inputs give four messages, and each of the three hint texts is among them.
		assertEquals(4, hints.size());
		assertTrue(hints.containsAll(Arrays.asList("Please input password", "Pass Phrase length should be larger than 8!",
				"Invalid characters in Pass Phrase.")));
	}
}
