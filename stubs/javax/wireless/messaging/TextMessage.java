/*
 * Stand-in for the Wireless Messaging API (JSR 120): a text SMS.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
	public void setPayloadText(String text);

	public String getPayloadText();
}
