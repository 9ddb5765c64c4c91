/*
 * Lazily loads the application's PNG icons from the JAR and caches each one in its own static
 * field, so repeat calls return the same Image. Load failures are swallowed: the getter returns
 * null and, because the field stays null, tries the load again on the next call. The splash image
 * is the one icon that is not cached.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Icons
 */
public final class Icons {
	/**
	 * All fields start null, and each is filled on the first successful call to its getter.
	 */
	private static Image busyImage = null;
	private static Image userOfflineImage = null;
	private static Image userOnlineImage = null;
	private static Image userBlockedImage = null;
	private static Image userBlockedAltImage = null;
	private static Image alertImage = null;
	private static Image errorImage = null;

	/**
	 * Loads a new splash image on every call
	 */
	public static Image getSplashImage() {
		// Nothing here keeps a reference to the splash image, so the image can be collected once
		// the caller drops it.
		Image splashImage = null;
		try {
			splashImage = Image.createImage("/resources/splash.png");
		} catch (Exception e) {}
		return splashImage;
	}

	public static Image getAlertImage() {
		try {
			if (alertImage == null) {
				alertImage = Image.createImage("/resources/alert.png");
			}
		} catch (Exception e) {}
		return alertImage;
	}

	public static Image getErrorImage() {
		try {
			if (errorImage == null) {
				errorImage = Image.createImage("/resources/error.png");
			}
		} catch (Exception e) {}
		return errorImage;
	}

	public static Image getUserOfflineImage() {
		try {
			if (userOfflineImage == null) {
				userOfflineImage = Image.createImage("/resources/useroffline.png");
			}
		} catch (Exception e) {}
		return userOfflineImage;
	}

	public static Image getUserBlockedImage() {
		try {
			if (userBlockedImage == null) {
				userBlockedImage = Image.createImage("/resources/userblocked.png");
			}
		} catch (Exception e) {}
		return userBlockedImage;
	}

	public static Image getUserOnlineImage() {
		try {
			if (userOnlineImage == null) {
				userOnlineImage = Image.createImage("/resources/useronline.png");
			}
		} catch (Exception e) {}
		return userOnlineImage;
	}

	public static Image getUserBlockedAltImage() {
		try {
			if (userBlockedAltImage == null) {
				// Reads the same resource as getUserBlockedImage but caches it in a separate
				// field, so the two getters return distinct Image objects.
				userBlockedAltImage = Image.createImage("/resources/userblocked.png");
			}
		} catch (Exception e) {}
		return userBlockedAltImage;
	}

	public static Image getBusyImage() {
		try {
			if (busyImage == null) {
				busyImage = Image.createImage("/resources/busy.png");
			}
		} catch (Exception e) {}
		return busyImage;
	}
}
