/*
 * Builds the GET URLs the client sends to the chat servlet, each picking a server command through
 * the classname parameter. Session commands go through buildUrl, which appends the username and
 * cell number stored by setUsername and setCellNo, so those setters must run before such URLs are
 * built. The secret-question, password-recovery and registration URLs instead take the username as
 * an argument and carry no stored cell number. Parameter values are concatenated as given; only
 * the stored cell number passes through StringUtil.escapePlus.
 */
package unnamed;

/**
 * URL Helper Class
 */
public final class ChatUrls {
	/**
	 * Both start empty, so a URL built before the setters run carries empty username and cellno
	 * values.
	 */
	private static String username = "";
	private static String cellNo = "";

	public static void setUsername(String user) {
		username = user;
	}

	public static void setCellNo(String cell) {
		cellNo = cell;
	}

	public static String logoutUrl() {
		return	buildUrl("logout");
	}

	public static String pollResponsesUrl() {
		return buildUrl("getpollresponces");
	}

	/**
	 * Extra parameters are appended after the common ones, so the servlet sees classname, username
	 * and cellno first.
	 */
	public static String sendMessageUrl(String receiverId, String message) {
		return buildUrl("sendmessage") + "&" +
			"receiverid" + "=" + receiverId + "&" +
			"message" + "=" + message;
	}

	public static String blockUserUrl(String blockingId) {
		return buildUrl("blockuser") + "&" +
			"blockingid" + "=" + blockingId;
	}

	public static String unblockUserUrl(String blockingId) {
		return buildUrl("unblockuser") + "&" +
			"blockingid" + "=" + blockingId;
	}

	public static String secretQuestionUrl(String username) {
		return "http://www.chatservice.example/ChatServer/ChatServlet?classname=secquest&username=" +
			username;
	}

	public static String passwordRecoveryUrl(String username, String secretQuestion, String secretAnswer) {
		return "http://www.chatservice.example/ChatServer/ChatServlet?classname=getpass&username=" +
			username + "&" +
			"squest" + "=" + secretQuestion + "&" +
			"sans" + "=" + secretAnswer;
	}

	public static String loginUrl() {
		return buildUrl("login");
	}

	public static String searchUserUrl(String searchKey) {
		return buildUrl("searchuser") + "&" +
			"searchkey" + "=" + searchKey;
	}

	/**
	 * Request addition of buddy to list
	 */
	public static String addBuddyUrl(String requestedUserId, String message) {
		return buildUrl("addbuddy") + "&" +
			"requesteduserid" + "=" + requestedUserId + "&" +
			"message" + "=" + message;
	}

	/**
	 * Return a list of requests received from other users wanting to be added to buddy list
	 */
	public static String buddyRequestListUrl() {
		return buildUrl("getbuddyreqlist");
	}

	public static String buddiesListUrl() {
		return buildUrl("getbuddies");
	}

	/**
	 * Accept a received buddy request
	 */
	public static String acceptBuddyUrl(String requesterId) {
		return buildUrl("acceptbuddy") + "&" +
			"requesterid" + "=" + requesterId;
	}

	public static String rejectBuddyUrl(String requesterId) {
		return buildUrl("rejectbuddy") + "&" +
			"requesterid" + "=" + requesterId;
	}

	public static String registrationUrl(String username, String cellNo) {
		return "http://www.chatservice.example/ChatServer/ChatServlet?classname=registration&username=" +
			username + "&" +
			"cellno" + "=" + cellNo;
	}

	/**
	 * Create an account from the registration form; password, secret question and answer come hex-encoded
	 */
	public static String registerUrl(String username, String firstName, String lastName, int language,
			String born, String password, String cellNo, String secretQuestion, String secretAnswer) {
		// The int language is appended in decimal, so a language of 2 becomes language=2.
		return "http://www.chatservice.example/ChatServer/ChatServlet?classname=register&username=" +
			username + "&" +
			"firstname" + "=" + firstName + "&" +
			"lastname" + "=" + lastName + "&" +
			"language" + "=" + language + "&" +
			"born" + "=" + born + "&" +
			"password" + "=" + password + "&" +
			"cellno" + "=" + cellNo + "&" +
			"squest" + "=" + secretQuestion + "&" +
			"sans" + "=" + secretAnswer;
	}

	/**
	 * Build up parameter list
	 */
	private static String buildUrl(String command){
		// With username bob and cell number +2712 stored, buildUrl("login") ends in
		// classname=login&username=bob&cellno=&#43;2712, because escapePlus replaces the first
		// character with &#43; whenever a plus appears anywhere in the number.
		return "http://www.chatservice.example/ChatServer/ChatServlet?classname=" +
			command + "&" +
			"username" + "=" + username + "&" +
			"cellno" + "=" + StringUtil.escapePlus(cellNo);
	}
}
