package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

/**
 * Interface for custom item callbacks.
 */
interface CustomItemCallbacks {
	/**
	 * Handle key when custom item is selected
	 * 
	 * @param item
	 *            custom item
	 * @param keyCode
	 *            the key pressed
	 */
	public void handleKey(CustomItem item, int keyCode);

	/**
	 * Paint the custom item
	 * 
	 * @param item
	 *            to paint
	 * @param graph
	 *            graphics object to paint on
	 */
	public void paintItem(CustomItem item, Graphics graph);
}
