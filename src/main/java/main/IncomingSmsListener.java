package main;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import unnamed.ChatUrls;
import unnamed.HttpRequestThread;
import unnamed.Icons;
import unnamed.StringResources;

/**
 * Handles incoming SMS messages used to verify the cell number.
 */
final class IncomingSmsListener implements MessageListener {

    /** Main MIDlet. */
    private final Midlet owner;

    /**
     * Constructs a new instance of <code>IncomingSmsListener</code> for the
     * specified MIDlet.
     *
     * @param owner MIDlet which the listener must handle requests for.
     */
    IncomingSmsListener(Midlet owner) {
        this.owner = owner;
    }

    /**
     * Called when an SMS message is received.
     *
     * @param conn connection the message arrived on
     */
    public final void notifyIncomingMessage(MessageConnection conn) {
        try {
            Message msg;
            if ((msg = conn.receive()) instanceof TextMessage) {
                TextMessage tmsg = (TextMessage)msg;
                String code = ValidationSmsSender.verificationCode;
                if (code != null && (Midlet.getCellNumber(owner).trim()
                        + " " + code).equals(tmsg.getPayloadText().trim())) {
                    Midlet.setRegistered(owner, true);
                }
                if (!Midlet.isRegistered(owner)) {
                    Alert a = new Alert(StringResources.errorTitle,
                        StringResources.cellValidationError,
                        Icons.getErrorImage(), AlertType.ERROR);
                    a.setTimeout(Alert.FOREVER);
                    Midlet.midlet.display.setCurrent(a, Midlet.getForm(owner));
                } else {
                    String language = Midlet.getGroup(owner).getString
                        (Midlet.getGroup(owner).getSelectedIndex());
                    String userName = Midlet.getScreenNameField(owner).getString();
                    StringResources.setLanguage(language);
                    String address = ChatUrls.registrationUrl(userName,
                        Midlet.getCellField(owner).getString());
                    new HttpRequestThread(owner, address, 1);
                }
            }
        } catch (IOException ioe) {
            // Ignore
        }
    }

}
