package main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import unnamed.Commands;
import unnamed.Icons;
import unnamed.RecordStorage;
import unnamed.StringResources;

/**
 * The "Invite buddy" screen: the buddy's cell number is invited by SMS.
 */
public final class InviteScreen implements CommandListener {
    private Form form = new Form(StringResources.inviteBuddyLabel);
    private TextField cellField = new TextField(StringResources.buddyCellNoLabel, "",
	    20, TextField.PHONENUMBER);
    private RecordStorage settings = new RecordStorage();

    public InviteScreen() {
	form.append(cellField);
	form.addCommand(Commands.inviteBuddyCommand);
	form.addCommand(Commands.inviteBackCommand);
	form.addCommand(Commands.inviteExitCommand);
	form.setCommandListener(this);
    }

    /**
     * Readies the form for a new invite.
     **/
    public final void clearInput() {
	cellField.setString("");
    }

    /**
     * Shows the invite form.
     **/
    public final void show() {
	Midlet.midlet.display.setCurrent(form);
    }

    public final void commandAction(Command command, Displayable disp) {
	if (disp == form) {
	    if (command == Commands.inviteBuddyCommand) {
		// Sending runs on its own thread so the command handler returns straight away.
		new Thread(new SmsSender(this, cellField.getString())).start();
		Alert a = new Alert(StringResources.infoTitle, StringResources.buddyInvitedMessage,
				    Icons.getAlertImage(), AlertType.INFO);
		a.setTimeout(Alert.FOREVER);
		BuddyListController.instance.showScreen(a, false);
	    } else if (command == Commands.inviteBackCommand) {
		BuddyListController.instance.showScreen(null, false);
	    } else if (command == Commands.inviteExitCommand) {
		Midlet.midlet.destroyApp(false);
		Midlet.midlet.notifyDestroyed();
	    }
	}
    }

    static RecordStorage getSettings(InviteScreen store) {
	return store.settings;
    }
}
