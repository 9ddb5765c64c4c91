/*
 * Stand-in for the Wireless Messaging API (JSR 120): told when an SMS arrives on a server connection.
 */
package javax.wireless.messaging;

public interface MessageListener {
	public void notifyIncomingMessage(MessageConnection conn);
}
