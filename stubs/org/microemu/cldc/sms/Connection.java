/*
 * Stand-in for this phone's SMS: MicroEmulator's Connector opens "sms://..." through this class.
 * "sms://:PORT" is a server connection of this phone. A text sent to "sms://NUMBER:PORT", where
 * NUMBER is this phone's own number (system property sms.number), reaches the server connection
 * on PORT. Any other text leaves the phone: it is printed to standard output as sent.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
	/** Server connections of this phone by port */
	private static Hashtable servers = new Hashtable();

	private String address;
	private String port;
	private MessageListener listener;
	private Vector inbox = new Vector();

	public javax.microedition.io.Connection open(String name) throws IOException {
		Connection c = new Connection();
		c.address = name.startsWith("sms://") ? name : "sms://" + name;
		if (c.address.startsWith("sms://:")) {
			c.port = c.address.substring(7);
			servers.put(c.port, c);
		}
		return c;
	}

	public Message newMessage(String type) {
		Text t = new Text();
		t.address = address;
		return t;
	}

	public void send(Message msg) throws IOException {
		Text t = (Text) msg;
		String target = t.address.substring(6);
		int colon = target.indexOf(':');
		Connection server = null;
		if (colon > 0 && target.substring(0, colon).equals(System.getProperty("sms.number"))) {
			server = (Connection) servers.get(target.substring(colon + 1));
		}
		if (server == null) {
			System.out.println("SMS sent to " + t.address + ": " + t.text);
			return;
		}
		Text in = new Text();
		in.address = "sms://" + System.getProperty("sms.number");
		in.text = t.text;
		server.deliver(in);
	}

	private void deliver(Text in) {
		synchronized (inbox) {
			inbox.addElement(in);
			inbox.notifyAll();
		}
		final MessageListener l = listener;
		if (l != null) {
			new Thread() {
				public void run() {
					l.notifyIncomingMessage(Connection.this);
				}
			}.start();
		}
	}

	public Message receive() throws IOException {
		synchronized (inbox) {
			while (inbox.isEmpty()) {
				try {
					inbox.wait();
				} catch (InterruptedException e) {
					throw new IOException("interrupted");
				}
			}
			Message m = (Message) inbox.elementAt(0);
			inbox.removeElementAt(0);
			return m;
		}
	}

	public void setMessageListener(MessageListener l) {
		listener = l;
	}

	public void close() {
		if (port != null && servers.get(port) == this) {
			servers.remove(port);
		}
	}

	static final class Text implements TextMessage {
		String address;
		String text;

		public void setAddress(String a) {
			address = a;
		}

		public void setPayloadText(String s) {
			text = s;
		}

		public String getPayloadText() {
			return text;
		}
	}
}
