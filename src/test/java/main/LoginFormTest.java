package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.Commands;
import unnamed.StringResources;

/** The login form: its error paths, Register, Forgot password, Help and About, then Login */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginFormTest {
    static Form login;

    /** A saved user that the server does not know: the login fails over the login form */
    @BeforeClass
    public static void showTheLoginForm() throws Exception {
        Phone.start();
        Phone.waitFor("Options");
        Phone.startAgainAs("erin", "0826660000");
        Phone.waitForAlert("Wrong username or cell number");
        Phone.dismiss();
        login = (Form) Phone.waitFor("Login");
    }

    static void fillRegistration(String password, String retyped, String phone) {
        String[] values = {"Frank", "Smith", "frank", password, retyped, phone, null, "Favourite colour", "Blue sky"};
        Form form = (Form) Phone.current();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                ((TextField) form.get(i)).setString(values[i]);
            }
        }
    }

    @Test
    public void aLoginWithoutANumericCellNumberShowsTheWrongPasswordError() throws Exception {
        Phone.type(0, "erin");
        Phone.type(1, "");
        Phone.press(Commands.loginCommand);
        Alert a = Phone.waitForAlert(StringResources.wrongPasswordError);
        Thread.sleep(300);
        assertTrue("no request follows", Phone.current() == a);
        Phone.dismiss();
    }

    @Test
    public void bRegisterFormRefusesBadInputWithoutARequest() throws Exception {
        Phone.waitFor("Login");
        Phone.press(Commands.registrationFormCommand);
        Phone.waitFor("Register");
        String[][] cases = {
            {"12345", "12345", "0827770000", StringResources.passwordTooShortError},
            {"secret1", "secret2", "0827770000", StringResources.passwordMismatchError},
            {"secret1", "secret1", "27827770000", StringResources.invalidPhoneNumberError},
        };
        for (int i = 0; i < cases.length; i++) {
            fillRegistration(cases[i][0], cases[i][1], cases[i][2]);
            Phone.press(Commands.registerCommand);
            Phone.waitForAlert(cases[i][3]);
            Phone.dismiss();
            Phone.waitFor("Register");
        }
        assertTrue(Phone.ask("secquest&username=frank").startsWith("E"));
    }

    @Test
    public void cRegisterCreatesTheAccountAndReturnsToLogin() throws Exception {
        Form form = (Form) Phone.waitFor("Register");
        fillRegistration("secret1", "secret1", "0827770000");
        Phone.press(Commands.registerCommand);
        Alert a = Phone.waitForAlert("Welcome frank, you are registered");
        assertEquals(StringResources.successTitle, a.getTitle());
        Phone.dismiss();
        assertTrue(Phone.waitFor("Login") == login);
        assertEquals("", ((TextField) form.get(2)).getString());
    }

    @Test
    public void dForgotPasswordAsksTheSecretQuestion() throws Exception {
        Phone.waitFor("Login");
        Phone.press(Commands.forgotPasswordCommand);
        for (int i = 0; i < 50 && Phone.current() == login; i++) {
            Thread.sleep(100);
        }
        Phone.type(0, "frank");
        Phone.press(Commands.forgotPasswordSubmitCommand);
        Form details = (Form) Phone.waitFor(StringResources.getPasswordLabel);
        assertEquals("Favourite colour", details.get(1).getLabel());
        Phone.type(1, "Grey sky");
        Phone.press(Commands.getPasswordSubmitCommand);
        Phone.waitForAlert("Wrong answer");
        Phone.dismiss();
        Phone.waitFor(StringResources.getPasswordLabel);
        Phone.type(1, "Blue sky");
        Phone.press(Commands.getPasswordSubmitCommand);
        Alert a = Phone.waitForAlert("Your password is secret1");
        assertEquals(StringResources.yourPasswordLabel, a.getTitle());
        Phone.dismiss();
    }

    @Test
    public void eHelpAndAboutReturnToLogin() throws Exception {
        Phone.waitFor("Login");
        Phone.press(Commands.helpCommand);
        Phone.waitFor(StringResources.helpTitle);
        Phone.press(Commands.helpBackCommand);
        Phone.waitFor("Login");
        Phone.press(Commands.aboutCommand);
        Phone.waitFor(StringResources.aboutTitle);
        Phone.press(Commands.aboutBackCommand);
        assertTrue(Phone.waitFor("Login") == login);
    }

    @Test
    public void fRegisteredUserLogsInAndALostServerIsReported() throws Exception {
        Phone.waitFor("Login");
        Phone.type(0, "frank");
        Phone.type(1, "0827770000");
        Phone.press(Commands.loginCommand);
        Phone.waitFor("Buddies");

        Phone.server.stop();
        Phone.press(Commands.refreshListCommand);
        Phone.waitForAlert(StringResources.reconnectPromptText.substring(1));
    }
}
