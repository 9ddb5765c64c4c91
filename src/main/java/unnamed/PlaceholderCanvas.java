package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * Placeholder canvas used to estimate the bounds available to the chat items.
 */
final class PlaceholderCanvas extends Canvas {
	/**
	 * Constructor which adds an ok command
	 * @param controller
	 * 			Controller this canvas belongs to 
	 */
	public PlaceholderCanvas(final ChatController controller) {
		// The controller argument is not kept; the canvas is created only so its width and height
		// can be read.
		addCommand(new Command("ok", Command.OK, 0));
	}

	/**
	 * Overwrite paint to paint nothing
	 * 
	 * @param g
	 *            The graphics to paint on
	 */
	protected final void paint(Graphics g) {
	}

}
