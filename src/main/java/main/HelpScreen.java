package main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import unnamed.Commands;
import unnamed.Icons;
import unnamed.StringResources;

/**
 * Screen with information about this program.
 */
public final class HelpScreen implements CommandListener {

    /** Info form. */
    private Form form;

    /** Text item containing general information. */
    private StringItem infoItem;

    /**
     * Creates a new <code>HelpScreen</code> instance.
     */
    public HelpScreen() {
        form = new Form(StringResources.helpTitle);
        infoItem = new StringItem(StringResources.helpPrefix,
            StringResources.helpText);
        form.append(infoItem);
        form.addCommand(Commands.helpBackCommand);
        form.setCommandListener(this);
    }

    /**
     * Shows the info screen.
     */
    public void showScreen() {
        Midlet.midlet.display.setCurrent(form);
    }

    /**
     * Command handler.
     *
     * @param cmd  command pressed by the user
     * @param item current screen item
     */
    public void commandAction(Command cmd, Displayable item) {
        try {
            if (item == form) {
                if (cmd == Commands.helpBackCommand) {
                    BuddyListController.instance.showScreen(null, false);
                }
            }
        } catch (Exception e) {
            Alert a = new Alert(StringResources.errorTitle, e.getMessage(),
                Icons.getErrorImage(), AlertType.ERROR);
            a.setTimeout(Alert.FOREVER);
            Midlet.midlet.display.setCurrent(a);
        }
    }

}
