/*
 * Lazily loads the next and previous arrow images from the chat resources path and caches each in
 * a static field; a failed load returns null and is retried on the next call.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Navigation images
 */
public final class NavImages {
	private static Image nextImage;
	private static Image prevImage;

	public static Image getNextImage() {
		try {
			if (nextImage == null) {
				nextImage = Image.createImage("/chat/resources/next.png");
			}
		} catch (Exception e) {}
		return nextImage;
	}

	public static Image getPrevImage() {
		try {
			if (prevImage == null) {
				prevImage = Image.createImage("/chat/resources/prev.png");
			}
		} catch (Exception e) {}
		return prevImage;
	}
}
