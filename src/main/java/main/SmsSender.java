package main;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Icons;
import unnamed.StringResources;
import unnamed.StringUtil;

/**
 * Sends one text message to the number given to the constructor. It is meant to run on its own
 * thread.
 */
public final class SmsSender implements Runnable {
    private String number;
    private final InviteScreen owner;

    public SmsSender(InviteScreen s, String number) {
	this.owner = s;
	this.number = number;
    }

    public final void run() {
	try {
	    MessageConnection smsconn = null;
	    // The stored cell number is passed through escapePlus and the result is not used.
	    StringUtil.escapePlus(InviteScreen.getSettings(owner).load("cellnumber"));
	    smsconn = (MessageConnection)
	                    Connector.open("sms://"+number);
	    TextMessage textmessage = (TextMessage)
	    smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
	    textmessage.setAddress("sms://"+number);
	    textmessage.setPayloadText("Download ChatApp - Coz it's cool " +
			    "http://www.chatapp.example/chatapp.jar");

	    smsconn.send(textmessage);
	    // The connection is closed only after a successful send. Errors show an alert with no
	    // screen to return to.
	    smsconn.close();
	} catch (Throwable t) {
	    Alert a = new Alert(StringResources.errorTitle,
				t.getMessage(),
				Icons.getErrorImage(), AlertType.ERROR);
	    Midlet.midlet.display.setCurrent(a);
	}
    }
}
