package main;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import unnamed.ChatUrls;
import unnamed.Commands;
import unnamed.HttpRequestThread;
import unnamed.Icons;
import unnamed.ResponseListener;
import unnamed.StringResources;
import unnamed.StringUtil;

/**
 * Shows a record list of pending buddy request.
 */
public final class RecordListScreen implements CommandListener,
        ResponseListener {
    /**
     * records and recordList are parallel: list row i shows records.elementAt(i)[1]. Every removal
     * must update both at the same index.
     */
    private Vector records = new Vector();
    private List recordList = new List(StringResources.buddyRequestListTitle,
				List.IMPLICIT);
    private Displayable returnTo;

    public RecordListScreen() {
        recordList.addCommand(Commands.requestBackCommand);
	recordList.addCommand(Commands.requestExitCommand);
	recordList.addCommand(Commands.requestProfileCommand);
	recordList.addCommand(Commands.requestIntroductionCommand);
	recordList.addCommand(Commands.acceptBuddyCommand);
	recordList.addCommand(Commands.denyBuddyCommand);
	recordList.setCommandListener(this);
    }

    public final void setReturnTo(Displayable _ret) {
	this.returnTo = _ret;
    }

    /**
     * Handles the commands of the request list.
     **/
    public final void commandAction(Command command, Displayable disp) {
	int selIndex;
	    if (disp == recordList) {
		if (command == Commands.requestExitCommand) {
		    Midlet.midlet.destroyApp(false);
		    Midlet.midlet.notifyDestroyed();
		} else if (command == Commands.requestBackCommand) {
		    BuddyListController.instance.showScreen(null, false);
		} else if (command == Commands.requestProfileCommand) {
		    // getSelectedIndex returns -1 when the list is empty or nothing is selected. That case
		    // shows the no-selection alert.
		    selIndex = recordList.getSelectedIndex();
		    if (selIndex != -1) {
			// Record layout: [0] request id used in the accept and reject URLs, [1] name shown in
			// the list, [2] second part of the name, [3] request message.
			String[] record = (String[]) records.elementAt(selIndex);
			String message = StringResources.requestNameLabel + record[1] +
			               " " + record[2] + "\n";
			Alert a = new Alert(StringResources.infoTitle,
					    message,
					    Icons.getAlertImage(), AlertType.INFO);
			a.setTimeout(Alert.FOREVER);
			Midlet.midlet.display.setCurrent(a, recordList);
		    } else {
			Alert a = new Alert(StringResources.errorTitle,
					    StringResources.noRequestSelectedText,
					    Icons.getErrorImage(), AlertType.ERROR);
			a.setTimeout(Alert.FOREVER);
			Midlet.midlet.display.setCurrent(a, recordList);
		    }
		} else if (command == Commands.requestIntroductionCommand) {
		    selIndex = recordList.getSelectedIndex();
		    if (selIndex != -1) {
			String[] record = (String[]) records.elementAt(selIndex);
			String message = StringResources.requestMessagePrefix + record[1]
					 + "\n";
			message += record[3];
			Alert a = new Alert(StringResources.infoTitle,
					    message,
					    Icons.getAlertImage(), AlertType.INFO);
			a.setTimeout(Alert.FOREVER);
			Midlet.midlet.display.setCurrent(a, recordList);
		    } else {
			Alert a = new Alert(StringResources.errorTitle,
					    StringResources.noRequestSelectedText,
					    Icons.getErrorImage(), AlertType.ERROR);
			a.setTimeout(Alert.FOREVER);
			Midlet.midlet.display.setCurrent(a, recordList);
		    }
		} else if (command == Commands.acceptBuddyCommand) {
		    selIndex = recordList.getSelectedIndex();
		    if (selIndex != -1) {
			String[] record = (String[]) records.elementAt(selIndex);
			// The row is removed from both collections before the request is sent. It stays
			// removed even if the server later answers with an error.
			recordList.delete(selIndex);
			records.removeElementAt(selIndex);
			String url = ChatUrls.acceptBuddyUrl(record[0]);
			// Request types 2 and 3 select the accept and reject branches in eventComplete.
			new HttpRequestThread(this, url, 2);
			System.out.println(url);
		    } else {
			Alert a = new Alert(StringResources.errorTitle,
					    StringResources.noRequestSelectedText,
					    Icons.getErrorImage(), AlertType.ERROR);
			a.setTimeout(Alert.FOREVER);
			Midlet.midlet.display.setCurrent(a, recordList);
		    }
		} else if (command == Commands.denyBuddyCommand) {
		    selIndex = recordList.getSelectedIndex();
		    if (selIndex != -1) {
			String[] record = (String[]) records.elementAt(selIndex);
			recordList.delete(selIndex);
			records.removeElementAt(selIndex);
			String url = ChatUrls.rejectBuddyUrl(record[0]);
			new HttpRequestThread(this, url, 3);
			System.out.println(url);
		    } else {
			Alert a = new Alert(StringResources.errorTitle,
					    StringResources.noRequestSelectedText,
					    Icons.getErrorImage(), AlertType.ERROR);
			a.setTimeout(Alert.FOREVER);
			Midlet.midlet.display.setCurrent(a, recordList);
		    }
		}
	    }
    }

    /**
     * Handles the event completion notification.  In the case of error,
     * an alert is displayed.
     */
    public final void eventComplete(byte[] data, int requestType) {
	String response = new String(data);
	// The first character is the status flag ('S' means success); the message is the rest. Empty
	// data makes substring(1) throw.
	String message = response.substring(1);
	if (requestType == 0) {
	    // Error
	    Alert a = new Alert(StringResources.errorTitle,
				message,
				Icons.getErrorImage(), AlertType.ERROR);
	    a.setTimeout(Alert.FOREVER);
	    Midlet.midlet.display.setCurrent(a, recordList);
	} else if (requestType == 1) {
	    // Pending buddy requests
	    if (!response.startsWith("S")) {
		Alert a = new Alert(StringResources.errorTitle,
				    message,
				    Icons.getErrorImage(), AlertType.ERROR);
		a.setTimeout(Alert.FOREVER);
		Midlet.midlet.display.setCurrent(a, returnTo);
		return;
	    }
	    recordList.deleteAll();
	    // Expected message: count||7|| followed by 7 fields per request, of which only the first 4
	    // are read. With count 2, request 0 uses fields 2..5 and request 1 uses fields 9..12. If
	    // the second field is not "7", nothing is added.
	    String[] split = StringUtil.split(message, "||");
	    try {
		int count = Integer.parseInt(split[0]);
		int n = 0;
		if ("7".equals(split[1])) {
		    for (int i = 0; i < count; i++) {
			String[] result = new String[4];
			n = i * 7 + 2;
			// The first field is the request identifier
			result[0] = split[n];
			n++;
			result[1] = split[n];
			n++;
			result[2] = split[n];
			n++;
			result[3] = split[n];
			records.addElement(result);
			recordList.append(result[1], Icons.getUserOfflineImage());
		    }
		}
	    } catch (Exception e) {
		// A parse or index error keeps the requests added before it, and the list is still shown.
		e.printStackTrace();
	    }
	    // If no rows were added, an info alert is shown that returns to returnTo instead of
	    // showing an empty list.
	    if (recordList.size() <= 0) {
		Alert a = new Alert(StringResources.infoTitle,
				    StringResources.noBuddiesFoundMessage,
				    Icons.getAlertImage(), AlertType.INFO);
		a.setTimeout(Alert.FOREVER);
		Midlet.midlet.display.setCurrent(a, returnTo);
	    } else {
		Midlet.midlet.display.setCurrent(recordList);
	    }
	} else if (requestType == 2) {
	    // Accept buddy request
	    if (!response.startsWith("S")) {
		Alert a = new Alert(StringResources.errorTitle,
				    message,
				    Icons.getErrorImage(), AlertType.ERROR);
		a.setTimeout(Alert.FOREVER);
		Midlet.midlet.display.setCurrent(a, recordList);
		return;
	    }
	    // Only a successful accept calls markFirstRun(true); a reject does not.
	    BuddyListController.instance.markFirstRun(true);
	    Alert a = new Alert(StringResources.successTitle,
				message,
				Icons.getAlertImage(), AlertType.INFO);
	    a.setTimeout(Alert.FOREVER);
	    Midlet.midlet.display.setCurrent(a, recordList);
	} else if (requestType == 3) {
	    // Reject buddy request
	    if (!response.startsWith("S")) {
		Alert a = new Alert(StringResources.errorTitle,
				    message,
				    Icons.getErrorImage(), AlertType.ERROR);
		a.setTimeout(Alert.FOREVER);
		Midlet.midlet.display.setCurrent(a, recordList);
		return;
	    }
	    Alert a = new Alert(StringResources.successTitle,
				message,
				Icons.getAlertImage(), AlertType.INFO);
	    a.setTimeout(Alert.FOREVER);
	    Midlet.midlet.display.setCurrent(a, recordList);
	}
	else{
                // Any other request type chooses the success or error title from the status flag
                // alone.
                if (response.startsWith("S")) {
                Alert a = new Alert(StringResources.successTitle,
                                    message,
                                    Icons.getAlertImage(), AlertType.INFO);
                a.setTimeout(Alert.FOREVER);
                Midlet.midlet.display.setCurrent(a, recordList);
                    }else{
                Alert a = new Alert(StringResources.errorTitle,
                                    message,
                                    Icons.getErrorImage(), AlertType.ERROR);
                a.setTimeout(Alert.FOREVER);
                Midlet.midlet.display.setCurrent(a, recordList);
                    }
        }
    }
}
