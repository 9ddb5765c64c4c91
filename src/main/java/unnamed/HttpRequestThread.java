package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import main.Midlet;

/**
 * The guts of the HTTP communications stack
 */
public final class HttpRequestThread extends Thread {
	private static BusyCanvas busyScreen;
	private ResponseListener listener;
	private String url;
	private int requestId;

	
	/**
	 * Contructor
	 */
	public HttpRequestThread(ResponseListener newListener, String newURL, int id) {
		if(busyScreen == null){
			busyScreen = new BusyCanvas();
		}
		
		listener = newListener;
		url = newURL;
		requestId = id;
		start();
	}
	
	/**
	 * Hands the reply to the listener on the display's event thread, after the busy screen has
	 * been shown there, so an alert the listener shows is not covered by the busy screen
	 */
	private void respond(final byte[] data, final int id) {
		Midlet.midlet.display.callSerially(new Runnable() {
			public void run() {
				listener.eventComplete(data, id);
			}
		});
	}

	/**
	 * Run the thread
	 */
	public final void run() {
		HttpConnection c = null;
		InputStream is = null;
		try {
			Midlet.midlet.display.setCurrent(busyScreen);
			c = (HttpConnection) Connector.open(url);
			c.setRequestProperty("Content-Length", Integer.toString(0));
			c.setRequestProperty("Connection", "Keep-Alive");
			is = c.openInputStream();

			int length = (int) c.getLength();//Length can be -1

			respond(MessageFetcher.readBody(is, length), requestId);
		} catch (Exception e) {
			respond(StringResources.reconnectPromptText.getBytes(), -1);
		}finally{
			try {
				if (is != null) {
					is.close();
				}
				if (c != null) {
					c.close();
				}

				// take this possibly opportunity to free up resources
				System.gc();

			} catch (IOException ioe) {}
		}
	}
}
