package main;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import server.ChatServer;
import unnamed.RecordStorage;

/**
 * Runs main.Midlet headless in MicroEmulator, as the phone does, with the SMS stand-in and the
 * chat server stand-in in this JVM. The app keeps statics, so one phone serves one test class.
 */
final class Phone {
    static final String NUMBER = "0821234567";
    static ChatServer server;
    /** Everything printed to standard output since the phone started: texts sent elsewhere */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    static void start() throws Exception {
        server = new ChatServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.getPort()));
        System.setProperty("sms.number", NUMBER);
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                console.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "main.Midlet"});
    }

    /** Starts the app again with this user saved in its record store, as a later run finds it */
    static void startAgainAs(String username, String cellNumber) throws Exception {
        RecordStorage settings = new RecordStorage();
        settings.save(Midlet.USERNAME, username);
        settings.save(Midlet.LANGUAGE, "English");
        settings.save(Midlet.CELLNUMBER, cellNumber);
        MIDletBridge.getMIDletAccess().startApp();
    }

    static String printed() {
        synchronized (printed) {
            return printed.toString();
        }
    }

    static Displayable current() {
        return Midlet.midlet.display.getCurrent();
    }

    /** Waits until the screen titled so is current */
    static Displayable waitFor(String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable d = current();
            if (d != null && title.equals(d.getTitle())) {
                return d;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no screen '" + title + "', current: " + describe(current()));
    }

    /** Waits until an alert with this text is current */
    static Alert waitForAlert(String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable d = current();
            if (d instanceof Alert && text.equals(((Alert) d).getString())) {
                return (Alert) d;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no alert '" + text + "', current: " + describe(current()));
    }

    static String describe(Displayable d) {
        if (d instanceof Alert) {
            return "alert " + d.getTitle() + ": " + ((Alert) d).getString();
        }
        return d == null ? "nothing" : d.getClass().getName() + " " + d.getTitle();
    }

    /** Presses a command that the current screen carries, as the device does */
    static void press(Command c) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            if (((CommandUI) commands.elementAt(i)).getCommand() == c) {
                display.commandAction(c, current());
                return;
            }
        }
        throw new AssertionError("'" + c.getLabel() + "' is not on " + describe(current()));
    }

    /** Dismisses the current alert */
    static void dismiss() {
        press(Alert.DISMISS_COMMAND);
    }

    /** Sends a request to the chat server stand-in as another phone would, and returns the reply */
    static String ask(String query) throws IOException {
        InputStream in = new URL("http://www.chatservice.example/ChatServer/ChatServlet?classname="
                + query).openStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1; b = in.read()) {
            reply.write(b);
        }
        in.close();
        return reply.toString();
    }

    /** Types into the text field at this index of the current form */
    static void type(int index, String text) {
        ((TextField) ((Form) current()).get(index)).setString(text);
    }
}
