package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * Make a textfield look like a custom item
 */
final class TextFieldItem extends CustomItem {

	private TextField textField; // actual TextField
	private CustomItemCallbacks handler; // who to allow for key access & to
	// paint the textfield
	private Form form;
	private int itemHeight; // the height of the textField including padding

	private int reservedHeight; // the padding on the bottom

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
		Font.SIZE_MEDIUM);

	/**
	 * Create an item based on the form and the created textField
	 * 
	 * @param inputField
	 */
	public TextFieldItem(final CustomItemCallbacks screenHandler,
	    			     final Form containerForm, final TextField inputField) {
		super("");
		form = containerForm;
		textField = inputField;
		handler = screenHandler;
		reservedHeight = -1;
		// catering for padding
		itemHeight = font.getHeight() + 4;
	}

	/**
	 * Create an item from a textField which reserves the bottom bits within the
	 * Form
	 * 
	 * @param inputField
	 * @param bottomPadding
	 */
	public TextFieldItem(final CustomItemCallbacks screenHandler,
	    			     final Form containerForm, final TextField inputField, final int bottomPadding) {
		super("");
		form = containerForm;
		textField = inputField;
		handler = screenHandler;
		reservedHeight = bottomPadding;
		// catering for padding
		itemHeight = font.getHeight() + 4;
	}

	/**
	 * Get the item's font
	 * 
	 * @return
	 */
	public final Font getFont() {
		return font;
	}

	/**
	 * @see javax.microedition.lcdui.CustomItem#getMinContentWidth()
	 */
	protected final int getMinContentWidth() {
		return Math.min(form.getWidth(), textField.getMinimumWidth());
	}

	/**
	 * @see javax.microedition.lcdui.CustomItem#getMinContentHeight()
	 */
	protected final int getMinContentHeight() {
		int result;
		if (reservedHeight > 0) {
			result = form.getHeight() - reservedHeight;
		} else {
			// catering for padding
			result = itemHeight;
		}
		return result;
	}

	/**
	 * @see javax.microedition.lcdui.CustomItem#getPrefContentWidth()
	 */
	protected final int getPrefContentWidth(final int width) {
		return Math.min(form.getWidth(), textField.getPreferredWidth());
	}

	/**
	 * @see javax.microedition.lcdui.CustomItem#getPrefContentHeight(int)
	 */
	protected final int getPrefContentHeight(final int width) {
		int result;
		if (reservedHeight > 0) {
			result = form.getHeight() - reservedHeight;
		} else {
			// catering for padding
			result = itemHeight;
		}
		return result;
	}

	/**
	 * @see javax.microedition.lcdui.CustomItem#paint(javax.microedition.lcdui.Graphics,
	 *      int, int)
	 */
	protected final void paint(final Graphics g, final int w, final int h) {
		handler.paintItem(this, g);
	}

	/**
	 * @see javax.microedition.lcdui.CustomItem#keyPressed(int)
	 */
	protected final void keyPressed(final int mykeyCode) {
		handler.handleKey(this, mykeyCode);
	}

	/**
	 * Used when keys are pressed or released. Note that the releasing of the
	 * logical fire key (through any input device) counts as a key being
	 * released.
	 * 
	 * @see javax.microedition.lcdui.CustomItem#keyReleased(int)
	 */
	protected final void keyReleased(final int keyCode) {
		// Nothing to do
	}

	/**
	 * @see javax.microedition.lcdui.CustomItem#keyRepeated(int)
	 */
	protected final void keyRepeated(int keyCode) {
		// nothing to do here
	}

	/**
	 * Repaints the item
	 */
	public final void refresh() {
		super.repaint();
	}

	public final int getMinimumWidth() {
		return Math.min(form.getWidth(), textField.getMinimumWidth());
	}

	public final int getMinimumHeight() {
		int result;
		if (reservedHeight > 0) {
			result = form.getHeight() - reservedHeight;
		} else {
			result = itemHeight;
		}
		return result;
	}

	/**
	 * Width of the text plus padding
	 * 
	 * @param str
	 * @return
	 */
	public final int measureString(String str) {
		return font.stringWidth(str) + 4;
	}
}
