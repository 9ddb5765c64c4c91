package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import unnamed.Commands;
import unnamed.StringResources;
import unnamed.StringUtil;

/** Logged in: every command of the buddy list, with other users made through the stand-in over HTTP */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BuddyListTest {
    static final String BOB = "&username=bob&cellno=0831110000";
    static final String CAROL = "&username=carol&cellno=0832220000";
    static final String DAN = "&username=dan&cellno=0833330000";
    static String aliceId;

    @BeforeClass
    public static void logInAsAlice() throws Exception {
        Phone.start();
        Phone.waitFor("Options");
        Phone.type(1, "alice");
        Phone.type(2, Phone.NUMBER);
        Phone.press(Commands.okCommand);
        Phone.waitFor("Buddies");
        String[] users = {BOB, CAROL, DAN};
        for (int i = 0; i < users.length; i++) {
            Phone.ask("registration" + users[i]);
            Phone.ask("login" + users[i]);
        }
    }

    static List buddies() throws InterruptedException {
        return (List) Phone.waitFor("Buddies");
    }

    /** Waits until the buddy list, reloaded by the app, has this many rows */
    static List waitForBuddies(int count) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            if (Phone.current() instanceof List && "Buddies".equals(Phone.current().getTitle())
                    && ((List) Phone.current()).size() == count) {
                return (List) Phone.current();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no buddy list of " + count + ", current: " + Phone.describe(Phone.current()));
    }

    /** Sends alice a message from this other user, as that user's phone does */
    static void sendToAlice(String text, String from) throws Exception {
        Phone.ask("sendmessage&receiverid=" + aliceId + "&message=" + StringUtil.toHex(text) + from);
    }

    /** Waits until an alert is current */
    static Alert waitForAnyAlert() throws InterruptedException {
        for (int i = 0; i < 150 && !(Phone.current() instanceof Alert); i++) {
            Thread.sleep(100);
        }
        if (!(Phone.current() instanceof Alert)) {
            throw new AssertionError("no alert, current: " + Phone.describe(Phone.current()));
        }
        return (Alert) Phone.current();
    }

    /** Dismisses the alerts of one poll, at most this many, and waits for the buddy list */
    static void dismissAlertsUpTo(int most) throws InterruptedException {
        waitForAnyAlert();
        for (int i = 0; i < most && Phone.current() instanceof Alert; i++) {
            Phone.dismiss();
            Thread.sleep(300);
        }
        buddies();
    }

    /** The lines the chat's message view paints */
    static Vector shownLines() throws Exception {
        Form chat = (Form) Phone.waitFor("Chat");
        final Vector shown = new Vector();
        Method paint = CustomItem.class.getDeclaredMethod("paint", Graphics.class, int.class, int.class);
        paint.setAccessible(true);
        paint.invoke(chat.get(1), new Graphics() {
            public void setColor(int color) {
            }

            public void setFont(Font font) {
            }

            public void fillRect(int x, int y, int width, int height) {
            }

            public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
            }

            public void drawString(String s, int x, int y, int anchor) {
                shown.addElement(s);
            }
        }, 0, 0);
        return shown;
    }

    @Test
    public void aSearchFindsBobByCellNumberAndSendsHimARequest() throws Exception {
        buddies();
        Phone.press(Commands.searchBuddiesCommand);
        Phone.waitFor("Search for buddies");
        Phone.type(0, "0831110000");
        Phone.press(Commands.searchCommand);
        List matches = (List) Phone.waitFor("Matched buddies");
        assertEquals("bob", matches.getString(0));
        Phone.press(Commands.searchViewProfileCommand);
        assertTrue(Phone.waitForAlert(StringResources.buddyNameLabel + "bob \n") != null);
        Phone.dismiss();
        Phone.waitFor("Matched buddies");
        Phone.press(Commands.searchAddBuddyCommand);
        Phone.waitFor("Add buddy");
        Phone.type(0, "Hi bob, it is alice");
        Phone.press(Commands.addBuddyCommand);
        Phone.waitForAlert("Buddy request sent to bob");
        String requests = Phone.ask("getbuddyreqlist" + BOB);
        assertTrue(requests, requests.startsWith("S1||7||") && requests.indexOf("||alice||||Hi bob, it is alice||") > 0);
        aliceId = StringUtil.split(requests, "||")[2];

        // Bob accepts: alice's next poll reloads her list
        Phone.dismiss();
        assertTrue(Phone.ask("acceptbuddy&requesterid=" + aliceId + BOB).startsWith("S"));
        assertEquals("bob", waitForBuddies(1).getString(0));
    }

    @Test
    public void bRequestsToAliceAreAnnouncedThenAcceptedOrDenied() throws Exception {
        buddies();
        Phone.press(Commands.viewBuddyRequestCommand);
        Phone.waitForAlert(StringResources.noBuddiesFoundMessage);
        Phone.dismiss();

        Phone.ask("addbuddy&requesteduserid=" + aliceId + "&message=" + StringUtil.toHex("Carol here") + CAROL);
        Phone.ask("addbuddy&requesteduserid=" + aliceId + "&message=" + StringUtil.toHex("Dan here") + DAN);
        Phone.waitForAlert(StringResources.newBuddyRequestText);
        Phone.dismiss();
        buddies();
        Phone.press(Commands.viewBuddyRequestCommand);
        List requests = (List) Phone.waitFor("Buddy request list");
        assertEquals(2, requests.size());
        requests.setSelectedIndex(1, true);
        Phone.press(Commands.requestIntroductionCommand);
        Phone.waitForAlert(StringResources.requestMessagePrefix + "dan\nDan here");
        Phone.dismiss();
        Phone.waitFor("Buddy request list");
        Phone.press(Commands.denyBuddyCommand);
        Phone.waitForAlert("The request of dan was denied");
        Phone.dismiss();
        Phone.waitFor("Buddy request list");
        requests.setSelectedIndex(0, true);
        Phone.press(Commands.acceptBuddyCommand);
        Phone.waitForAlert("carol is now your buddy");
        Phone.dismiss();
        assertEquals(0, requests.size());
        assertTrue(Phone.ask("getbuddyreqlist&username=alice&cellno=" + Phone.NUMBER).startsWith("S0||7||"));
        // The accepted buddy arrives with the next poll
        List list = waitForBuddies(2);
        assertEquals("carol", list.getString(1));
    }

    @Test
    public void cChatTabSendsAndPollingReceivesMessages() throws Exception {
        List list = buddies();
        list.setSelectedIndex(0, true);
        Phone.press(Commands.sendMessageCommand);
        Phone.waitFor("Chat");
        Phone.press(Commands.sendCommand);
        Phone.waitForAlert(StringResources.messageEmptyError);
        Phone.dismiss();
        Phone.waitFor("Chat");
        Phone.type(2, "Hello bob");
        Phone.press(Commands.sendCommand);
        String poll = "";
        for (int i = 0; i < 50 && poll.indexOf(StringUtil.toHex("Hello bob")) < 0; i++) {
            Thread.sleep(100);
            poll = Phone.ask("getpollresponces" + BOB);
        }
        assertTrue(poll, poll.indexOf("||alice||" + StringUtil.toHex("Hello bob")) > 0);

        Phone.press(Commands.chatBackCommand);
        buddies();
        sendToAlice("Hi alice, 5 \u20ac each", BOB);
        Alert a = Phone.waitForAlert("Hi alice, 5 \u20ac each");
        assertEquals(StringResources.messageFromPrefix + "bob", a.getTitle());
        Phone.dismiss();
    }

    @Test
    public void cMessagesAndARequestInOnePollEndOnTheBuddyList() throws Exception {
        buddies();
        String[] texts = {"first", "second", "third"};
        for (int i = 0; i < texts.length; i++) {
            sendToAlice(texts[i], BOB);
        }
        dismissAlertsUpTo(3);
        Phone.press(Commands.viewMessagesCommand);
        Vector shown = shownLines();
        assertTrue(shown.toString(), shown.contains("bob:first") && shown.contains("bob:second") && shown.contains("bob:third"));
        Phone.press(Commands.chatBackCommand);

        buddies();
        Phone.ask("addbuddy&requesteduserid=" + aliceId + "&message=" + StringUtil.toHex("Dan again") + DAN);
        sendToAlice("fourth", BOB);
        dismissAlertsUpTo(2);
    }

    @Test
    public void dBlockAndUnblockBob() throws Exception {
        String alice = "&username=alice&cellno=" + Phone.NUMBER;
        List list = buddies();
        list.setSelectedIndex(0, true);
        Phone.press(Commands.blockBuddyCommand);
        Phone.waitForAlert("bob is blocked");
        assertTrue(Phone.ask("getbuddies" + alice).indexOf("||bob||Online||1||1") > 0);
        Phone.dismiss();
        buddies();
        Phone.press(Commands.blockBuddyCommand);
        Phone.waitForAlert(StringResources.alreadyBlockedError);
        Phone.dismiss();
        buddies();
        Phone.press(Commands.sendMessageCommand);
        Phone.waitForAlert(StringResources.blockedError);
        Phone.dismiss();
        buddies();

        Phone.press(Commands.unblockBuddyCommand);
        Phone.waitForAlert("bob is unblocked");
        assertTrue(Phone.ask("getbuddies" + alice).indexOf("||bob||Online||0||1") > 0);
        Phone.dismiss();
        buddies();
        Phone.press(Commands.unblockBuddyCommand);
        Phone.waitForAlert(StringResources.notBlockedError);
        Phone.dismiss();
    }

    @Test
    public void eViewProfileLottoHelpAndQueuedChats() throws Exception {
        List list = buddies();
        list.setSelectedIndex(1, true);
        Phone.press(Commands.viewProfileCommand);
        Phone.waitForAlert(StringResources.nameLabel + "carol Online\n");
        Phone.dismiss();

        buddies();
        Phone.press(Commands.tataCommand);
        String[] lines = StringUtil.split(waitForAnyAlert().getString(), "\r\n");
        assertEquals(5, lines.length);
        assertTrue(lines[0], lines[0].startsWith("Draw "));
        assertTrue(lines[1], lines[1].startsWith("Numbers: "));
        Phone.dismiss();

        buddies();
        Phone.press(Commands.helpCommand);
        Phone.waitFor("Help");
        Phone.press(Commands.helpBackCommand);
        // Closing a tab scrolled up shows the next tab from its bottom line
        buddies();
        sendToAlice("a message long enough to take more lines than the view shows at once, as it wraps", BOB);
        sendToAlice("Hi from carol", CAROL);
        dismissAlertsUpTo(2);
        Phone.press(Commands.viewMessagesCommand);
        Form chat = (Form) Phone.waitFor("Chat");
        Vector bottom = shownLines();
        Method key = CustomItem.class.getDeclaredMethod("keyPressed", int.class);
        key.setAccessible(true);
        key.invoke(chat.get(1), new Integer(Canvas.KEY_NUM2));
        assertTrue(bottom.toString(), !bottom.equals(shownLines()));
        Phone.press(Commands.closeTabCommand);
        assertEquals("[carol:Hi from carol]", shownLines().toString());
        Phone.press(Commands.closeTabCommand);
        buddies();
        Thread.sleep(200);
        Phone.press(Commands.viewMessagesCommand);
        Phone.waitForAlert(StringResources.noMessagesText);
        Phone.dismiss();
    }

    @Test
    public void fInviteBuddySendsTheInvitationBySms() throws Exception {
        buddies();
        Phone.press(Commands.inviteBuddyCommand);
        Phone.waitFor(StringResources.inviteBuddyLabel);
        Phone.type(0, "0834440000");
        Phone.press(Commands.inviteBuddyCommand);
        Phone.waitForAlert(StringResources.buddyInvitedMessage);
        for (int i = 0; i < 50 && Phone.printed().indexOf("SMS sent to sms://0834440000: Download") < 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(Phone.printed(), Phone.printed().indexOf("SMS sent to sms://0834440000: Download") >= 0);
        Phone.dismiss();
        buddies();
        Phone.press(Commands.inviteBuddyCommand);
        Phone.waitFor(StringResources.inviteBuddyLabel);
        Phone.press(Commands.inviteBackCommand);
        buddies();
    }

    @Test
    public void gRepliesWithoutALengthAreReadToTheEnd() throws Exception {
        final Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", Phone.server.getPort()));
        // A server that sends its replies chunked, with no Content-Length: the stand-in's replies
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = new URL(exchange.getRequestURI().toString()).openConnection(standIn).getInputStream();
                exchange.sendResponseHeaders(200, 0);
                for (int b = in.read(); b != -1; b = in.read()) {
                    exchange.getResponseBody().write(b);
                }
                in.close();
                exchange.close();
            }
        });
        chunked.start();
        System.setProperty("http.proxyPort", Integer.toString(chunked.getAddress().getPort()));
        try {
            buddies();
            Phone.press(Commands.tataCommand);
            assertTrue(waitForAnyAlert().getString().startsWith("Draw "));
            Phone.dismiss();
            buddies();
            sendToAlice("Polled", BOB);
            Phone.waitForAlert("Polled");
            Phone.dismiss();
        } finally {
            System.setProperty("http.proxyPort", Integer.toString(Phone.server.getPort()));
            chunked.stop(0);
        }
    }

    @Test
    public void zLogoutEndsTheSessionAndTheMidlet() throws Exception {
        buddies();
        Phone.press(Commands.exitCommand);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == Midlet.midlet; i++) {
            Thread.sleep(100);
        }
        assertTrue(MIDletBridge.getCurrentMIDlet() != Midlet.midlet);
        assertTrue(Phone.ask("getbuddies" + BOB).indexOf("||alice||Offline||0||0") > 0);
    }
}
