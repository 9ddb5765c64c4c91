package main;

import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Icons;
import unnamed.StringResources;

/**
 * Sends an SMS containing the phone number to that same number.
 */
public final class ValidationSmsSender implements Runnable {

    /** Phone number the SMS is sent to and which it contains. */
    private String phone;

    /** Main MIDlet. */
    private final Midlet midlet;

    /** Random source for the code carried by the SMS. */
    private static final Random random = new Random();

    /** Code carried by the most recently sent SMS after the phone number. */
    static volatile String verificationCode;

    /**
     * Constructs a new <code>ValidationSmsSender</code> instance.
     *
     * @param midlet main MIDlet
     * @param phone  phone number to send the SMS to
     */
    public ValidationSmsSender(Midlet midlet, String phone)  {
        this.midlet = midlet;
        this.phone = phone;
    }

    /**
     * Sends the SMS and shows an error alert if sending fails.
     */
    public void run() {
        try {
            String addr = "sms://" + phone + ":50001";
            MessageConnection conn = (MessageConnection)Connector.open(addr);
            TextMessage msg = (TextMessage)conn.newMessage
                (MessageConnection.TEXT_MESSAGE);
            msg.setAddress("sms://" + phone + ":50001");
            String code = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
            verificationCode = code;
            msg.setPayloadText(phone + " " + code);
            conn.send(msg);
            conn.close();
        } catch (Throwable t) {
            Alert a = new Alert(StringResources.errorTitle, t.getMessage(),
                Icons.getErrorImage(), AlertType.ERROR);
            Midlet.midlet.display.setCurrent(a, Midlet.getForm(midlet));
        }
    }

}
