package main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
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
 * This is a registration form.
 */
public final class RegistrationForm implements CommandListener,
        ResponseListener {
    private Form form = new Form(StringResources.registerTitle);
    private TextField firstNameField = new TextField(StringResources.firstNameLabel, "",
	    20, TextField.ANY);
    private TextField lastNameField = new TextField(StringResources.lastNameLabel, "",
	    20, TextField.ANY);
    private TextField desiredIdField = new TextField(StringResources.desiredIdLabel, "",
	    20, TextField.ANY);
    private TextField passwordField = new TextField(StringResources.passwordLabel, "",
	    20, TextField.PASSWORD);
    private TextField confirmPasswordField = new TextField(
	    StringResources.retypePasswordLabel, "",
	    20, TextField.PASSWORD);
    private TextField cellNumberField = new TextField(StringResources.phoneNumberLabel, "",
	    20, TextField.PHONENUMBER);
    private TextField birthDateField = new TextField(StringResources.genderLabel,
            StringResources.birthDateDefaultText, 20, TextField.ANY);
    private TextField secretQuestionField;
    private TextField secretAnswerField;
    private ChoiceGroup birthYearGroup;
    private ChoiceGroup languageGroup;
    private ChoiceGroup genderGroup;

    private Displayable returnTo;

    public RegistrationForm() {
        // Read-only; it only shows the default text.
        birthDateField.setConstraints(TextField.UNEDITABLE);
	secretQuestionField = new TextField(StringResources.secretQuestionLabel, "", 40, TextField.ANY);
        secretAnswerField = new TextField(StringResources.secretAnswerLabel, "", 40, TextField.ANY);
        birthYearGroup = new ChoiceGroup(StringResources.bornLabel,
                ChoiceGroup.POPUP);
        languageGroup = new ChoiceGroup(StringResources.languageLabel,
                ChoiceGroup.EXCLUSIVE);
        genderGroup = new ChoiceGroup(StringResources.genderLabel,
                ChoiceGroup.EXCLUSIVE);
        // Adds 100 years, from 1999 down to 1900: 2010 - 0 - 11 = 1999 and 2010 - 99 - 11 = 1900.
        // Index 0 is the latest year.
        for (int i = 0; i < 100; i++) {
            birthYearGroup.append(Integer.toString(2010 - i - 11), null);
        }
        languageGroup.append(StringResources.englishOption, null);
        languageGroup.append(StringResources.zuluOption, null);
        genderGroup.append(StringResources.maleLabel, null);
        genderGroup.append(StringResources.femaleLabel, null);
        form.append(firstNameField);
        form.append(lastNameField);
        form.append(desiredIdField);
        form.append(passwordField);
        form.append(confirmPasswordField);
        form.append(cellNumberField);
        form.append(birthDateField);
        form.append(secretQuestionField);
        form.append(secretAnswerField);
        form.append(birthYearGroup);
        form.append(languageGroup);
	form.addCommand(Commands.registerCommand);
	form.addCommand(Commands.cancelCommand);
	form.setCommandListener(this);
    }

    public final void setReturnTo(Displayable _ret) {
	this.returnTo = _ret;
    }

    /**
     * Shows the registration form.
     **/
    public final void show() {
	Midlet.midlet.display.setCurrent(form);
    }

    public final void commandAction(Command command, Displayable disp) {
	try {
	    if (disp == form) {
		if (command == Commands.registerCommand) {
		    // Read and validate the registration input.
		    String username = desiredIdField.getString().trim();
                    String firstName = firstNameField.getString().trim();
                    String lastName = lastNameField.getString().trim();
                    int language = languageGroup.getSelectedIndex();
                    String birthYear = birthYearGroup
                            .getString(birthYearGroup.getSelectedIndex());
                    String password = passwordField.getString();
                    String cellNumber = cellNumberField.getString().trim();
                    String birthDate = birthDateField.getString().trim();
                    String secretQuestion = secretQuestionField.getString();
                    String secretAnswer = secretAnswerField.getString();
			// Checks run in order and the first failure's message is shown: password of at least 6
			// characters, confirmation matches, secret question and answer each at least 6 characters,
			// phone of at most 10 characters starting with "0".
			if (password.length() < 6) {
			    throw new Exception(StringResources.passwordTooShortError);
			}
			if (!password.equals(confirmPasswordField.getString())) {
			    throw new Exception(StringResources.passwordMismatchError);
			}
			if (secretQuestion.length() < 6) {
			    throw new Exception(StringResources.secretQuestionTooShortError);
			}
			if (secretAnswer.length() < 6) {
			    throw new Exception(StringResources.secretAnswerTooShortError);
			}
			// "0821234567" passes. "27821234567" fails on both length and prefix.
			if (cellNumber.length() > 10 || !cellNumber.startsWith("0")) {
			    throw new Exception(StringResources.invalidPhoneNumberError);
			}
                    String url = ChatUrls.registerUrl(username, firstName, lastName, language,
                            birthYear, StringUtil.toHex(password), cellNumber,
                            StringUtil.toHex(secretQuestion), StringUtil.toHex(secretAnswer));
                    new HttpRequestThread(this, url, 1);
		} else if (command == Commands.cancelCommand) {
		    if (returnTo != null) {
			Midlet.midlet.display.setCurrent(returnTo);
		    }
		}
	    }
	} catch (Exception e) {
	    // Validation failures arrive here as exceptions and appear as alerts with no screen to
	    // return to.
	    Alert a = new Alert(StringResources.errorTitle, e.getMessage(),
				Icons.getErrorImage(), AlertType.ERROR);
	    a.setTimeout(Alert.FOREVER);
	    Midlet.midlet.display.setCurrent(a);
	}
    }

    /**
     * Handles the event completion notification.  In the case of error,
     * an alert is displayed.
     */
    public final void eventComplete(byte[] data, int requestType) {
	try {
	    String response = new String(data);
	    // The first character is the status flag ('S' means success) and the rest is the message.
	    String message = response.substring(1);
	    if (requestType == 0) {
		// Error
		Alert a = new Alert(StringResources.errorTitle,
				    message, Icons.getErrorImage(), AlertType.ERROR);
		a.setTimeout(Alert.FOREVER);
		Midlet.midlet.display.setCurrent(a);
	    }
	    else if (requestType == 1) {
		if (response.startsWith("S")) {
		    Alert a = new Alert(StringResources.successTitle,
					message, Icons.getAlertImage(), AlertType.INFO);
		    a.setTimeout(Alert.FOREVER);
		    // After a successful registration the text fields are cleared. The birth date and the
		    // choice groups keep their values.
		    Midlet.midlet.display.setCurrent(a, returnTo);
		    desiredIdField.setString("");
		    firstNameField.setString("");
		    lastNameField.setString("");
		    passwordField.setString("");
		    confirmPasswordField.setString("");
		    cellNumberField.setString("");
		    secretQuestionField.setString("");
		    secretAnswerField.setString("");
		} else {
		    Alert a = new Alert(StringResources.errorTitle,
					message, Icons.getErrorImage(), AlertType.ERROR);
		    a.setTimeout(Alert.FOREVER);
		    Midlet.midlet.display.setCurrent(a, form);
		}
	    } else {
		if (response.startsWith("S")) {
		    Alert a = new Alert(StringResources.successTitle,
					message, Icons.getAlertImage(), AlertType.INFO);
		    a.setTimeout(Alert.FOREVER);
                    // login the user
                    BuddyListController.init(null, null);
                    BuddyListController.instance.startPolling(true);
                    BuddyListController.instance.reload(desiredIdField.getString(),
                            passwordField.getString(), a, false);
		} else {
		    Alert a = new Alert(StringResources.errorTitle,
					message, Icons.getErrorImage(), AlertType.ERROR);
		    a.setTimeout(Alert.FOREVER);
		    Midlet.midlet.display.setCurrent(a, form);
		}
	    }
	} catch (Exception e) {
	    Alert a = new Alert(StringResources.errorTitle, e.getMessage(),
				Icons.getErrorImage(), AlertType.ERROR);
	    a.setTimeout(Alert.FOREVER);
	    Midlet.midlet.display.setCurrent(a, form);
	}
    }
}
