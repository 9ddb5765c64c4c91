/*
 * Stand-in for the Wireless Messaging API (JSR 120), which no registry serves: only the members
 * the app calls. The working part is org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

public interface Message {
	public void setAddress(String address);
}
