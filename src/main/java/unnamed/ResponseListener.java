package unnamed;

/**
 * Receives the result of a request
 */
public interface ResponseListener {
	public void eventComplete(byte[] responseData, int requestType);
}
