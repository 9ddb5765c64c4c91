package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * This class is used for fetching a response from the server in a separate thread.
 */
public final class MessageFetcher extends Thread {

	/**
	 * Listener to notify when the response has been loaded
	 */
	private ResponseListener callback;

	/**
	 * The url to use
	 */
	private String url;

	/**
	 * ID passed back to the listener with the response
	 */
	private int requestId;

	/**
	 * Initialize the thread and start it immediately
	 * 
	 * @param obs
	 *            listener which will be notified when fetching is complete
	 * @param userUrl
	 *            String url of the file
	 * @param requestId
	 *            ID passed back to the listener
	 */
	public MessageFetcher(ResponseListener obs, String userUrl, int requestId) {
		callback = obs;
		url = userUrl;
		this.requestId = requestId;
		// start() runs after the three fields are set, so run() on the new thread sees callback,
		// url and requestId already assigned.
		start();
	}

	/**
	 * Reads the body of a reply. HttpConnection.getLength() gives -1 when the length is unknown;
	 * the body is then read until the stream ends.
	 */
	static byte[] readBody(InputStream inputStream, int totalLength) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		if (totalLength != 0) {
			// The buffer is at most 1024 bytes; a 300-byte body gets a 300-byte buffer.
			byte[] buffer = new byte[totalLength > 0 ? Math.min(totalLength, 1024) : 1024];
			//reading data in chunks until the announced length is reached or the stream ends
			int readTotal = 0;
			while (totalLength < 0 || readTotal < totalLength) {
				int readNow = inputStream.read(buffer, 0, totalLength < 0 ? buffer.length : Math.min(buffer.length, totalLength - readTotal));
				if (readNow < 0) {
					break;
				}
				output.write(buffer, 0, readNow);
				readTotal += readNow;
			}
		}
		return output.toByteArray();
	}

	/**
	 * To fetch the file
	 */
	public final void run() {
		HttpConnection connection = null;
		InputStream inputStream = null;

		try {
			try {
				//Create the connection
				connection = (HttpConnection) Connector.open(url);

				//Set headers
				connection.setRequestProperty("Content-Length", Integer.toString(0));
				connection.setRequestProperty("Connection", "Keep-Alive");

				//Get the data
				inputStream = connection.openInputStream();
				callback.eventComplete(readBody(inputStream, (int) connection.getLength()), requestId);
			} catch (NullPointerException npe) {
				//connection error
				callback.eventComplete(StringResources.reconnectPromptText.getBytes(), -1);
			} catch (Exception exp) {
				// Failures reach the listener with id -1 and the exception message bytes instead
				// of a body, or the reconnect prompt when the exception has no message.
				String message = exp.getMessage();
				callback.eventComplete((message != null ? message : StringResources.reconnectPromptText).getBytes(), -1);
			}
		} finally {
			try {
				//closing connection
				if (inputStream != null) {
					inputStream.close();
				}
				if (connection != null) {
					connection.close();
				}
				System.gc();
			} catch (IOException ioe) {
				//just ignore
			}
		}
	}
}
