package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.Commands;
import unnamed.StringResources;

/** The first run: the options form, the cell number check by SMS, registration and login */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FirstRunTest {
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
        Phone.waitFor("Options");
    }

    @Test
    public void aEmptyScreenNameIsRefusedAndNoSmsIsSent() throws Exception {
        Phone.type(2, Phone.NUMBER);
        Phone.press(Commands.okCommand);
        Phone.waitForAlert(StringResources.screenNameRequiredError);
        assertNull(ValidationSmsSender.verificationCode);
        Phone.dismiss();
    }

    @Test
    public void bChoosingTheLanguageLeavesAWorkingForm() throws Exception {
        Form form = (Form) Phone.waitFor("Options");
        ChoiceGroup group = (ChoiceGroup) form.get(0);
        group.setSelectedIndex(0, true);
        Midlet.midlet.itemStateChanged(group);
        assertEquals("Language", group.getLabel());
        Phone.press(Commands.okCommand);
        Phone.waitForAlert(StringResources.screenNameRequiredError);
        Phone.dismiss();
    }

    @Test
    public void cNumberOfAnotherPhoneIsNotValidated() throws Exception {
        Phone.waitFor("Options");
        Phone.type(1, "alice");
        Phone.type(2, "0829999999");
        Phone.press(Commands.okCommand);
        Phone.waitForAlert(StringResources.validatingCellText);
        Phone.waitForAlert(StringResources.cellValidationError);
        assertTrue(Phone.printed(), Phone.printed().indexOf("SMS sent to sms://0829999999:50001: 0829999999 ") >= 0);
        Phone.dismiss();
    }

    @Test
    public void dTakenNameIsRefusedThenANewNameRegistersLogsInAndShowsTheBuddyList() throws Exception {
        Phone.ask("registration&username=sam&cellno=0780000002");
        Phone.waitFor("Options");
        Phone.type(1, "sam");
        Phone.type(2, Phone.NUMBER);
        Phone.press(Commands.okCommand);
        Phone.waitForAlert("The username sam is taken");
        Phone.dismiss();
        Phone.waitFor("Options");
        Phone.type(1, "alice");
        Phone.press(Commands.okCommand);
        Phone.waitFor("Buddies");
        assertTrue(Phone.ask("login&username=alice&cellno=" + Phone.NUMBER).startsWith("S"));
    }
}
