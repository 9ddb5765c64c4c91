package main;

import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import unnamed.Icons;
import unnamed.StringResources;

final class TimeoutTask extends TimerTask {

    /** Main MIDlet. */
    private final Midlet owner;

    TimeoutTask(Midlet owner) {
        this.owner = owner;
    }

    /**
     * Notifies the user if the registration was not complete on time and
     * has not been completed so far.
     */
    public final void run() {
        if (!Midlet.isRegistered(owner)) {
            Alert a = new Alert(StringResources.errorTitle,
                StringResources.cellValidationError,
                Icons.getErrorImage(), AlertType.ERROR);
            a.setTimeout(Alert.FOREVER);
            Midlet.midlet.display.setCurrent(a, Midlet.getForm(owner));
        }
    }

}
