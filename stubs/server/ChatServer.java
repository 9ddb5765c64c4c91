/*
 * Stand-in for the chat server and the lotto service that the app's URLs name; neither can be
 * had. An HTTP server on this machine that answers both paths whatever the host in the request,
 * so the app reaches it unchanged through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * Users, buddies, requests, messages and draws are kept in memory.
 * Run: java server.ChatServer PORT
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import unnamed.StringUtil;

public final class ChatServer implements HttpHandler {
	private HttpServer http;
	/** User at index i has the id i + 1 */
	private Vector users = new Vector();
	/** Each draw is six numbers and a bonus ball */
	private Vector draws = new Vector();
	private Random random = new Random();
	private int messageId = 0;

	static final class User {
		String id, name, cell, password, question, answer;
		String firstName = "", lastName = "", language = "", born = "";
		boolean online, listChanged, requestArrived;
		Vector buddies = new Vector();
		Vector blocked = new Vector();
		/** Buddy requests to this user: String[] {requester id, introduction} */
		Vector requests = new Vector();
		/** Messages waiting for this user's next poll: String[] {message id, sender, text as hex} */
		Vector inbox = new Vector();
	}

	public ChatServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ChatServer server = new ChatServer(Integer.parseInt(args[0]));
		System.out.println("Chat server stand-in on 127.0.0.1:" + server.getPort());
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String reply = null;
		synchronized (this) {
			if (path.endsWith("/lottoservice.aspx")) {
				reply = lotto();
			} else if (path.endsWith("/ChatServer/ChatServlet")) {
				reply = chat(query(exchange.getRequestURI().getRawQuery()));
			}
		}
		if (reply == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] body = reply.getBytes();
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static Hashtable query(String raw) {
		Hashtable q = new Hashtable();
		String[] pairs = StringUtil.split(raw == null ? "" : raw, "&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				q.put(pairs[i].substring(0, eq), pairs[i].substring(eq + 1));
			}
		}
		return q;
	}

	private static String param(Hashtable q, String name) {
		String v = (String) q.get(name);
		return v == null ? "" : v;
	}

	private User byName(String name) {
		for (int i = 0; i < users.size(); i++) {
			User u = (User) users.elementAt(i);
			if (u.name.equals(name)) {
				return u;
			}
		}
		return null;
	}

	private User byId(String id) {
		for (int i = 0; i < users.size(); i++) {
			User u = (User) users.elementAt(i);
			if (u.id.equals(id)) {
				return u;
			}
		}
		return null;
	}

	private User create(String name, String cell) {
		User u = new User();
		u.id = Integer.toString(users.size() + 1);
		u.name = name;
		u.cell = cell;
		users.addElement(u);
		return u;
	}

	private static String join(Vector fields) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < fields.size(); i++) {
			if (i > 0) {
				b.append("||");
			}
			b.append(fields.elementAt(i));
		}
		return b.toString();
	}

	private static String list(int count, String type, Vector fields) {
		return "S" + count + "||" + type + "||" + join(fields);
	}

	private String chat(Hashtable q) {
		String classname = param(q, "classname");
		String username = param(q, "username");
		User named = byName(username);

		if ("registration".equals(classname) || "register".equals(classname)) {
			if (username.length() == 0) {
				return "EPlease enter a username";
			}
			boolean form = "register".equals(classname);
			if (named != null && (form || !named.cell.equals(param(q, "cellno")))) {
				return "EThe username " + username + " is taken";
			}
			if (named == null) {
				named = create(username, param(q, "cellno"));
			}
			if (form) {
				named.firstName = param(q, "firstname");
				named.lastName = param(q, "lastname");
				named.language = param(q, "language");
				named.born = param(q, "born");
				named.password = StringUtil.fromHex(param(q, "password"));
				named.question = StringUtil.fromHex(param(q, "squest"));
				named.answer = StringUtil.fromHex(param(q, "sans"));
			}
			return "SWelcome " + username + ", you are registered";
		}
		if ("secquest".equals(classname)) {
			if (named == null || named.question == null) {
				return "ENo secret question for " + username;
			}
			return "S" + StringUtil.toHex(named.question);
		}
		if ("getpass".equals(classname)) {
			if (named == null || named.answer == null
					|| !named.question.equals(StringUtil.fromHex(param(q, "squest")))
					|| !named.answer.equals(StringUtil.fromHex(param(q, "sans")))) {
				return "EWrong answer";
			}
			return "S" + StringUtil.toHex("Your password is " + named.password);
		}

		// Every other request comes from a registered user: username and cell number must match
		User me = named != null && named.cell.equals(param(q, "cellno")) ? named : null;
		if (me == null) {
			return "EWrong username or cell number";
		}
		if ("login".equals(classname)) {
			me.online = true;
			return "SWelcome " + me.name;
		}
		if ("logout".equals(classname)) {
			me.online = false;
			return "SGoodbye";
		}
		if ("getbuddies".equals(classname)) {
			Vector f = new Vector();
			for (int i = 0; i < me.buddies.size(); i++) {
				User b = (User) me.buddies.elementAt(i);
				f.addElement(b.id);
				f.addElement(b.name);
				f.addElement(b.online ? "Online" : "Offline");
				f.addElement(me.blocked.contains(b) ? "1" : "0");
				f.addElement(b.online ? "1" : "0");
			}
			return list(me.buddies.size(), "8", f);
		}
		if ("searchuser".equals(classname)) {
			Vector f = new Vector();
			int count = 0;
			for (int i = 0; i < users.size(); i++) {
				User u = (User) users.elementAt(i);
				if (u != me && u.cell.equals(param(q, "searchkey"))) {
					count++;
					f.addElement(u.id);
					f.addElement(u.name);
					f.addElement((u.firstName + " " + u.lastName).trim());
					f.addElement(u.language);
					f.addElement(u.born);
					f.addElement(u.online ? "1" : "0");
				}
			}
			return list(count, "6", f);
		}
		if ("addbuddy".equals(classname)) {
			User other = byId(param(q, "requesteduserid"));
			if (other == null || other == me) {
				return "ENo such user";
			}
			if (me.buddies.contains(other)) {
				return "E" + other.name + " is already your buddy";
			}
			removeRequest(other, me.id);
			other.requests.addElement(new String[] {me.id, StringUtil.fromHex(param(q, "message"))});
			other.requestArrived = true;
			return "SBuddy request sent to " + other.name;
		}
		if ("getbuddyreqlist".equals(classname)) {
			Vector f = new Vector();
			for (int i = 0; i < me.requests.size(); i++) {
				String[] r = (String[]) me.requests.elementAt(i);
				User u = byId(r[0]);
				f.addElement(u.id);
				f.addElement(u.name);
				f.addElement((u.firstName + " " + u.lastName).trim());
				f.addElement(r[1]);
				f.addElement(u.language);
				f.addElement(u.born);
				f.addElement(u.online ? "1" : "0");
			}
			return list(me.requests.size(), "7", f);
		}
		if ("acceptbuddy".equals(classname) || "rejectbuddy".equals(classname)) {
			User other = byId(param(q, "requesterid"));
			if (other == null || !removeRequest(me, other.id)) {
				return "ENo such buddy request";
			}
			if ("rejectbuddy".equals(classname)) {
				return "SThe request of " + other.name + " was denied";
			}
			me.buddies.addElement(other);
			other.buddies.addElement(me);
			me.listChanged = true;
			other.listChanged = true;
			return "S" + other.name + " is now your buddy";
		}
		if ("blockuser".equals(classname) || "unblockuser".equals(classname)) {
			User other = byId(param(q, "blockingid"));
			if (other == null) {
				return "ENo such user";
			}
			me.blocked.removeElement(other);
			if ("blockuser".equals(classname)) {
				me.blocked.addElement(other);
				return "S" + other.name + " is blocked";
			}
			return "S" + other.name + " is unblocked";
		}
		if ("sendmessage".equals(classname)) {
			User other = byId(param(q, "receiverid"));
			if (other == null) {
				return "ENo such user";
			}
			if (!other.blocked.contains(me)) {
				other.inbox.addElement(new String[] {Integer.toString(++messageId), me.name, param(q, "message")});
			}
			return "SMessage sent";
		}
		if ("getpollresponces".equals(classname)) {
			Vector f = new Vector();
			for (int i = 0; i < me.buddies.size(); i++) {
				User b = (User) me.buddies.elementAt(i);
				f.addElement(b.id);
				f.addElement(b.online ? "+" : "-");
			}
			String status = list(me.buddies.size(), "2", f);
			f = new Vector();
			for (int i = 0; i < me.inbox.size(); i++) {
				String[] m = (String[]) me.inbox.elementAt(i);
				f.addElement(m[0]);
				f.addElement(m[1]);
				f.addElement(m[2]);
			}
			String messages = list(me.inbox.size(), "3", f);
			me.inbox.removeAllElements();
			String changed = me.listChanged ? "TRUE" : "FALSE";
			String requested = me.requestArrived ? "TRUE" : "FALSE";
			me.listChanged = false;
			me.requestArrived = false;
			return "S" + status.length() + "||" + messages.length() + "||" + changed.length() + "||"
					+ requested.length() + "||" + status + messages + changed + requested;
		}
		return "EUnknown request " + classname;
	}

	private static boolean removeRequest(User to, String requesterId) {
		for (int i = 0; i < to.requests.size(); i++) {
			if (((String[]) to.requests.elementAt(i))[0].equals(requesterId)) {
				to.requests.removeElementAt(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Makes a draw of six numbers from 1 to 49 and a bonus ball, and reports it with the one before
	 */
	private String lotto() {
		Vector balls = new Vector();
		while (balls.size() < 7) {
			Integer n = new Integer(1 + random.nextInt(49));
			if (!balls.contains(n)) {
				balls.addElement(n);
			}
		}
		draws.addElement(balls);
		String previous = "none";
		if (draws.size() > 1) {
			previous = numbers((Vector) draws.elementAt(draws.size() - 2));
		}
		return "Draw " + draws.size() + "||Numbers: " + numbers(balls) + "||Bonus ball: "
				+ balls.elementAt(6) + "||Previous draw: " + previous;
	}

	private static String numbers(Vector balls) {
		int[] n = new int[6];
		for (int i = 0; i < 6; i++) {
			n[i] = ((Integer) balls.elementAt(i)).intValue();
		}
		java.util.Arrays.sort(n);
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			b.append(i > 0 ? " " : "").append(n[i]);
		}
		return b.toString();
	}
}
