package main;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUrls;
import unnamed.Commands;
import unnamed.HttpRequestThread;
import unnamed.Icons;
import unnamed.ResponseListener;
import unnamed.StringResources;
import unnamed.StringUtil;

/**
 * Screen for searching buddies.
 */
public final class ListScreen implements CommandListener, ResponseListener {

    /** Search results. Each item is
     * <code>String[3]</code>. */
    private Vector entries;

    /** Names of the search results. Each item is
     * <code>String</code>. */
    private Vector names;

    /** List of results. */
    private List serverList;

    /** Input form. */
    private Form form;

    /** Input field. */
    private TextField textField;

    /** Previous screen. */
    private Displayable previous;

    /**
     * Constructs a new <code>ListScreen</code> instance.
     */
    public ListScreen() {
        entries = new Vector();
        names = new Vector();
        serverList = new List(StringResources.matchedBuddiesTitle,
            List.IMPLICIT);
        form = new Form(StringResources.searchBuddiesTitle);
        textField = new TextField(StringResources.buddyCellNumberLabel,
            "", 20, TextField.PHONENUMBER);
        // Create buttons and their listeners.
        serverList.addCommand(Commands.searchViewProfileCommand);
        serverList.addCommand(Commands.searchAddBuddyCommand);
        serverList.addCommand(Commands.searchBackCommand);
        serverList.addCommand(Commands.searchExitCommand);
        serverList.setSelectCommand(Commands.searchViewProfileCommand);
        serverList.setCommandListener(this);
        form.append(textField);
        form.addCommand(Commands.searchBackCommand);
        form.addCommand(Commands.searchCommand);
        form.setCommandListener(this);
    }

    /**
     * Clears the input text.
     */
    public void clearInput() {
        textField.setString("");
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
     * Shows the input form.
     */
    public void showInputForm() {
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
            if (cmd == Commands.searchCommand) { // Search
                try {
                    String address = ChatUrls.searchUserUrl
                        (textField.getString().trim());
                    new HttpRequestThread(this, address, 1);
                } catch (Exception e) {
                    Alert a = new Alert(StringResources.errorTitle,
                        e.getMessage(), Icons.getErrorImage(), AlertType.ERROR);
                    a.setTimeout(Alert.FOREVER);
                    Midlet.midlet.display.setCurrent(a, form);
                }
            } else if (cmd == Commands.searchBackCommand) {
                if (previous != null) {
                    Midlet.midlet.display.setCurrent(previous);
                }
            }
        } else if (item == serverList) {
            if (cmd == Commands.searchExitCommand) {
                Midlet.midlet.destroyApp(false);
                Midlet.midlet.notifyDestroyed();
            } else if (cmd == Commands.searchBackCommand) {
                Midlet.midlet.display.setCurrent(form);
            } else if (cmd == Commands.searchViewProfileCommand) { // Info
                int index = serverList.getSelectedIndex();
                if (index != -1) {
                    String[] entry = (String[])entries.elementAt(index);
                    String text = StringResources.buddyNameLabel + entry[1] +
                        " " + entry[2] + "\n";
                    Alert a = new Alert(StringResources.infoTitle, text,
                        Icons.getAlertImage(), AlertType.INFO);
                    a.setTimeout(Alert.FOREVER);
                    Midlet.midlet.display.setCurrent(a, serverList);
                } else {
                    Alert a = new Alert(StringResources.errorTitle,
                        StringResources.noBuddySelectedMessage,
                        Icons.getErrorImage(), AlertType.ERROR);
                    a.setTimeout(Alert.FOREVER);
                    Midlet.midlet.display.setCurrent(a, serverList);
                }
            } else if (cmd == Commands.searchAddBuddyCommand) { // Open the input form for the selected entry
                int index = serverList.getSelectedIndex();
                if (index == -1) {
                    Alert a = new Alert(StringResources.errorTitle,
                        StringResources.noBuddySelectedMessage,
                        Icons.getErrorImage(), AlertType.ERROR);
                    a.setTimeout(Alert.FOREVER);
                    Midlet.midlet.display.setCurrent(a, serverList);
                } else {
                    String[] entry = (String[])entries.elementAt(index);
                    BuddyListController.instance.addBuddyScreen.clearText();
                    BuddyListController.instance.addBuddyScreen
                        .setPrevious(serverList);
                    BuddyListController.instance.addBuddyScreen.setTarget(entry[0]);
                    BuddyListController.instance.addBuddyScreen.showForm();
                }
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
        String res = new String(data);
        String msg = res.substring(1);
        if (requestType == 0) {
            Alert a = new Alert(StringResources.errorTitle, msg,
                Icons.getErrorImage(), AlertType.ERROR);
            a.setTimeout(Alert.FOREVER);
            Midlet.midlet.display.setCurrent(a, serverList);
        } else if (requestType == 1) {
            // Add results to the server list.
            serverList.deleteAll();
            entries.removeAllElements();
            names.removeAllElements();
            if (!res.startsWith("S")) {
                Alert a = new Alert(StringResources.errorTitle, msg,
                    Icons.getErrorImage(), AlertType.ERROR);
                a.setTimeout(Alert.FOREVER);
                Midlet.midlet.display.setCurrent(a, serverList);
                return;
            }
            String[] tokens = StringUtil.split(msg, "||");
            try {
                int numEntries = Integer.parseInt(tokens[0]);
                if ("6".equals(tokens[1])) {
                    for (int i = 0; i < numEntries; i++) {
                        // Each entry spans six tokens; the first three are kept.
                        String[] entry = new String[3];
                        entry[0] = tokens[2 + i * 6];
                        entry[1] = tokens[3 + i * 6];
                        entry[2] = tokens[4 + i * 6];
                        entries.addElement(entry);
                        names.addElement(entry[1]);
                        serverList.append(entry[1],
                                Icons.getUserOfflineImage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (names.size() <= 0) {
                Alert a = new Alert(StringResources.infoTitle,
                    StringResources.noBuddiesFoundText,
                    Icons.getAlertImage(), AlertType.INFO);
                a.setTimeout(Alert.FOREVER);
                Midlet.midlet.display.setCurrent(a, form);
            } else {
                Midlet.midlet.display.setCurrent(serverList);
            }
        } else {
            if (res.startsWith("S")) {
                Alert a = new Alert(StringResources.successTitle, msg,
                    Icons.getAlertImage(), AlertType.INFO);
                a.setTimeout(Alert.FOREVER);
                Midlet.midlet.display.setCurrent(a, serverList);
            } else {
                Alert a = new Alert(StringResources.errorTitle, msg,
                    Icons.getErrorImage(), AlertType.ERROR);
                a.setTimeout(Alert.FOREVER);
                Midlet.midlet.display.setCurrent(a, serverList);
            }
        }
    }

}
