/*
 * Stand-in for the Wireless Messaging API (JSR 120): an "sms://" connection.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	public static final String TEXT_MESSAGE = "text";

	public Message newMessage(String type);

	public void send(Message msg) throws IOException;

	public Message receive() throws IOException;

	public void setMessageListener(MessageListener listener) throws IOException;
}
