package main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUrls;
import unnamed.Commands;
import unnamed.HttpRequestThread;
import unnamed.Icons;
import unnamed.ResponseListener;
import unnamed.StringResources;
import unnamed.StringUtil;

/**
 * Screen that allows the user to specify a brief intro about himself.
 */
public final class InputScreen implements CommandListener, ResponseListener {

    /** Input form. */
    private Form form;

    /** Input field. */
    private TextField textField;

    /** Previous screen */
    private Displayable previous;

    /** Target of the request */
    private String target;

    /**
     * Constructs a new <code>InputScreen</code> instance.
     */
    public InputScreen() {
        form = new Form(StringResources.addBuddyTitle);
        textField = new TextField(StringResources.briefIntroLabel, "", 160,
            TextField.ANY);
        form.append(textField);
        form.addCommand(Commands.addBuddyCommand);
        form.addCommand(Commands.addBuddyBackCommand);
        form.addCommand(Commands.addBuddyExitCommand);
        form.setCommandListener(this);
    }

    /**
     * Sets the previous screen that will be shown when the user
     * presses the 'Back' button.
     *
     * @param previous previous screen
     */
    public void setPrevious(Displayable previous) {
        this.previous = previous;
    }

    /**
     * Clears the input text.
     */
    public void clearText() {
        textField.setString("");
    }

    /**
     * Sets the user ID the request is sent to.
     *
     * @param target user ID of the buddy
     */
    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Shows the form.
     */
    public void showForm() {
        Midlet.midlet.display.setCurrent(form);
    }

    /**
     * Command listener.
     *
     * @param cmd  command pressed by the user
     * @param item current screen item
     */
    public void commandAction(Command cmd, Displayable item) {
        if (item == form) {
            if (cmd == Commands.addBuddyCommand) { // OK
                String address = ChatUrls.addBuddyUrl(target,
                    StringUtil.toHex(textField.getString().trim()));
                new HttpRequestThread(this, address, 1);
                BuddyListController.instance.showScreen(null, false);
            } else if (cmd == Commands.addBuddyBackCommand) { // Back
                if (previous != null) {
                    Midlet.midlet.display.setCurrent(previous);
                }
            } else if (cmd == Commands.addBuddyExitCommand) { // Exit
                Midlet.midlet.destroyApp(false);
                Midlet.midlet.notifyDestroyed();
            }
        }
    }

    /**
     * Called when an HTTP request has been completed.
     *
     * @param data  message data
     * @param requestType type of the request
     */
    public void eventComplete(byte[] data, int requestType) {
        try {
            String res = new String(data);
            String msg = res.substring(1);
            if (requestType == 1) {
                if (res.startsWith("S")) {
                    Alert a = new Alert(StringResources.successTitle, msg,
                    Icons.getAlertImage(), AlertType.INFO);
                    a.setTimeout(Alert.FOREVER);
                    BuddyListController.instance.showScreen(a, false);
                } else {
                    Alert a = new Alert(StringResources.errorTitle, msg,
                        Icons.getErrorImage(), AlertType.ERROR);
                    a.setTimeout(Alert.FOREVER);
                    Midlet.midlet.display.setCurrent(a, form);
                }
            } else {
                Alert a = new Alert(StringResources.errorTitle, msg,
                    Icons.getErrorImage(), AlertType.ERROR);
                a.setTimeout(Alert.FOREVER);
                Midlet.midlet.display.setCurrent(a, form);
            }
        } catch (Exception e) {
            Alert a = new Alert(StringResources.errorTitle, e.getMessage(),
                Icons.getErrorImage(), AlertType.ERROR);
            a.setTimeout(Alert.FOREVER);
            Midlet.midlet.display.setCurrent(a, form);
        }
    }

}
