/*
 * Turns HTTP responses from a channel-list load into ProgressListener calls. On success it passes
 * the body on as a warning message. On failure, an X-Progress header makes it report progress.
 * Without that header, it reports the text from ChannelListLoader.readFrequenciesCable() instead.
 */
package com.britevan.eyetv;

import com.britevan.eyetv.util.HeaderCallback;

import org.apache.http.Header;

class ProgressResponseHandler implements HeaderCallback {
	final ChannelListLoader 	source;
	final ProgressListener		listener;
	
	ProgressResponseHandler(ChannelListLoader source, ProgressListener listener) {
		super();
		this.source = source;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(String body, Header[] headers) {
		listener.onMessage(body, true);
	}

	@Override
	public void onFailure(String body, Header[] headers) {
		boolean httpFailed = true;
		// The first X-Progress header is used. Its value must be an integer string, such as "40"
		// giving onProgress(40); anything else makes parseInt throw.
		for(Header header : headers) {
			if (header.getName().equals("X-Progress")) {
				int percentDone = Integer.parseInt(header.getValue());
				listener.onProgress(percentDone);
				httpFailed = false;
				break;
			}
		}
		if (httpFailed == true){
			String message = source.readFrequenciesCable();
			// The message is flagged as a warning only when it is not empty.
			listener.onMessage(message, (message.length() > 0)); 					
		}
	}
}
