package unnamed;

/**
 * Receives the messages the user sends from the chat form
 */
public interface ChatListener {
	public void sendMessage(String username, String message);
}
