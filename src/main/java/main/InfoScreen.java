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
 * This is the "About" screen
 */
public final class InfoScreen implements CommandListener {
    private Form form = new Form(StringResources.aboutTitle);
    private StringItem infoItem = new StringItem(StringResources.khulumaLabel,
            StringResources.welcomeMessage);

    private Displayable returnTo;

    /**
     * Shows the app name and welcome text, with a single Back command.
     */
    public InfoScreen() {
	form.append(infoItem);
	form.addCommand(Commands.aboutBackCommand);
	form.setCommandListener(this);
    }

    public final void setReturnTo(Displayable _ret) {
	this.returnTo = _ret;
    }

    /**
     * Shows the info form.
     **/
    public final void show() {
	Midlet.midlet.display.setCurrent(form);
    }

    public final void commandAction(Command command, Displayable disp) {
	try {
	    if (disp == form) {
		if (command == Commands.aboutBackCommand) {
		    // Back does nothing until setReturnTo has been called.
		    if (returnTo != null) {
			Midlet.midlet.display.setCurrent(returnTo);
		    }
		}
	    }
	} catch (Exception e) {
	    // Any exception is shown as a modal error alert with no screen to return to.
	    Alert a = new Alert(StringResources.errorTitle, e.getMessage(),
				Icons.getErrorImage(), AlertType.ERROR);
	    a.setTimeout(Alert.FOREVER);
	    Midlet.midlet.display.setCurrent(a);
	}
    }
}
