package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Class for setting up chat interface, receiving messages and sending messages
 */
public final class ChatController implements CustomItemCallbacks, CommandListener {	
	/**
	 * The form to hold all chat tabs
	 */
	private Form chatForm;
	
	/**
	 * The custom item to hold all the tabs
	 */
	private TextFieldItem buddyTabs;
	
	/**
	 * The custom item to hold all the messages
	 */
	private TextFieldItem messageView;
	
	/**
	 * The text item to hold user's message
	 */
	private TextField inputField;
	
	/**
	 * The screen to return to when back item is selected
	 */
	private Displayable returnScreen;
	
	/**
	 * The buddies in the chat
	 */
	private Vector buddies;
	
	/**
	 * The left arrow image
	 */
	private Image arrowLeft;
	
	/**
	 * The right arrow image
	 */
	private Image arrowRight;
	
	/**
	 * The index of the selected buddy
	 */
	private int selectedIndex = 0;
	
	/**
	 * The display
	 */
	private Display display;
	
	/**
	 * The listener
	 */
	private ChatListener listener;
	
	/**
	 * The hashtable to hold all chat messages
	 */
	private Hashtable messagesByBuddy;
	
	/**
	 * The visible buddy tabs (for scrolling left/right if necessary)
	 */
	private int scrollOffset = 0;
	
	/**
	 * Amount of visible tabs in the visible region
	 */
	private int visibleCount;
	
	/**
	 * The line height
	 */
	private int lineHeight;
	
	/**
	 * The line scroll amount
	 */
	private int lineScroll = 0;
	
	/**
	 * Constructor, sets up the UI
	 * 
	 * @param currentDisplay
	 *            The display object
	 */
	public ChatController(Display currentDisplay) {
		// NullPointerException and IndexOutOfBoundsException are swallowed, so a failure part way
		// leaves later fields null. Only IllegalArgumentException produces a visible alert.
		try {
			display = currentDisplay;
			//Set up input field
			inputField = new TextField("", "", 100, TextField.ANY);

			//Set up main form
			chatForm = new Form(StringResources.chatTitle);

			//Calculate the total bounds of buddy tabs and messages
			PlaceholderCanvas canvas = new PlaceholderCanvas(this);
			// Both differences are clamped at 0, so neither can give a negative size.
			int totalHeight = Math.max(0, chatForm.getHeight() - canvas.getHeight());
			int totalWidth = Math.max(0, canvas.getWidth() - chatForm.getWidth());
			
			//Set up arrows 
			arrowLeft = NavImages.getPrevImage();
			arrowRight = NavImages.getNextImage();

			//Set up buddy tabs custom item and the message window custom item
			buddyTabs = new TextFieldItem(this, chatForm, inputField);
			// buddyTabs must exist first because its minimum height feeds this value. Example:
			// totalWidth 0, totalHeight 20, tabs 18 high and input 30 high give 0*3 + 20 + 18 +
			// 30*2 = 98.
			messageView = new TextFieldItem(this, chatForm, inputField, totalWidth * 3 + totalHeight + buddyTabs.getMinimumHeight()
					+ inputField.getPreferredHeight() * 2);
			
			//Calculate line height
			lineHeight = messageView.getFont().getHeight() + 4;
			
			//Add items to the form
			chatForm.append(buddyTabs);
			// Append order fixes the on-screen order: tabs, messages, then the input field.
			chatForm.append(messageView);
			chatForm.append(inputField);

			//Create the hashtable and vector to hold tabs and buddy request messages
			messagesByBuddy = new Hashtable();
			// Invariant: every name in buddies has a Vector in messagesByBuddy under the same key,
			// and both are added and removed together.
			buddies = new Vector();
			
			//Add commands to the form
			chatForm.addCommand(Commands.chatBackCommand);
			chatForm.addCommand(Commands.closeTabCommand);
			chatForm.addCommand(Commands.sendCommand);
			//Set the command listener as this
			chatForm.setCommandListener(this);
		} catch (NullPointerException np) {
			//null pointer exception, ignore
		} catch (IndexOutOfBoundsException ex) {
			//list index out of bounds, ignore
		} catch (IllegalArgumentException iae) {
			Alert error = new Alert(StringResources.errorTitle, iae.getMessage(), Icons.getErrorImage(),
					AlertType.ERROR);
			error.setTimeout(Alert.FOREVER);
			// Passing the current screen makes the alert return to it once dismissed.
			display.setCurrent(error, display.getCurrent());
		}
	}

	/**
	 * Sets the listener to be notified
	 * 
	 * @param obs
	 *            The listener
	 */
	public final void setListener(ChatListener obs) {
		listener = obs;
	}

	/**
	 * Show the chat form
	 */
	public final void showChat() {
		//Show the chat window
		display.setCurrent(chatForm);
		//Make sure the input is in focus
		display.setCurrentItem(inputField);
	}

	/**
	 * Returns the amount of buddies in the chat
	 * 
	 * @return The amount this chat currently contains
	 */
	public final int getBuddyCount() {
		return buddies.size();
	}

	/**
	 * Set the screen to return to
	 * 
	 * @param screen
	 *            The screen to set to
	 */
	public final void setReturnScreen(Displayable screen) {
		returnScreen = screen;
	}

	/**
	 * Receives a single message for the chat
	 * 
	 * @param username
	 *            The username to receive from
	 * @param msg
	 *            The message contents
	 * @param parentMIDlet
	 *            The parent MIDlet
	 */
	public final void receiveMessage(String username, String msg, MIDlet parentMIDlet) {
		//Not on the chat form
		if (display.getCurrent() != chatForm) {
			//Try to vibrate and flash (JSR custom)
			vibrateAndFlash(parentMIDlet);
			//Notify the user
			Alert dlg = new Alert(StringResources.messageFromPrefix + username, msg, Icons.getAlertImage(),
					AlertType.INFO);
			// This alert keeps the default timeout. The alert for another buddy while on the chat
			// form stays until dismissed. An alert may not return to another alert, so while one is
			// showing the message only goes to its tab.
			if (!(display.getCurrent() instanceof Alert))
				display.setCurrent(dlg, display.getCurrent());
		} else if (buddies.size() > 0) {
			//If there are buddies in the chat
			if (!username.equals(buddies.elementAt(selectedIndex))) {
				//This buddy does not match what the user has selected, notify the user
				Alert dlg = new Alert(StringResources.messageFromPrefix + username, msg, Icons.getAlertImage(),
						AlertType.INFO);
				dlg.setTimeout(Alert.FOREVER);
				display.setCurrent(dlg, display.getCurrent());
			}
			else
				//Scroll to the bottom
				lineScroll = 0;
			//Try to vibrate and flash (JSR custom)
			vibrateAndFlash(parentMIDlet);
			//Make sure focus is still in the text field
			display.setCurrentItem(inputField);
		}
		// For a known buddy, an empty message is not stored, but the items are still refreshed. A
		// new buddy becomes a tab without changing the selection.
		if (buddies.contains(username)) {
			//If this user is already present
			if (msg != null && msg.length() > 0) {
				//Add the message
				((Vector)messagesByBuddy.get(username)).addElement(username + ":" + msg);
			}
			//Refresh buddytabs and message window
			buddyTabs.refresh();
			messageView.refresh();
		}
		else {
			//New buddy
			buddies.addElement(username);
			messagesByBuddy.put(username, new Vector());
			((Vector)messagesByBuddy.get(username)).addElement(username + ":" + msg);
			//Refresh buddytabs and message window
			buddyTabs.refresh();
			messageView.refresh();
		}		
	}

	/**
	 * Try to vibrate and flash phone without exiting app
	 * 
	 * @param parentMIDlet
	 *            The parent MIDlet
	 */
	private void vibrateAndFlash(MIDlet parentMIDlet) {
		try {
			// Both durations are in milliseconds. Any exception from a device lacking vibration or
			// backlight control is ignored.
			Display.getDisplay(parentMIDlet).vibrate(2000);
			Display.getDisplay(parentMIDlet).flashBacklight(2000);
		} catch (Exception vfex) {
			//May throw some kind of exception, just ignore
		}
	}

	/**
	 * Add a buddy with the details into this chat (If no buddy exists)
	 * 
	 * @param username
	 *            The username to add (Or select)
	 * @param details
	 *            The details of this buddy
	 */
	public final void addOrSelectBuddy(String username, String details) {
		//Scroll to bottom
		lineScroll = 0;
		//If buddy present, select it
		if (buddies.contains(username)) {
			// details is not used; adding an existing name only selects it.
			selectedIndex = buddies.indexOf(username);
			buddyTabs.refresh();
			messageView.refresh();
		} else {
			//Add a new buddy and select it
			buddies.addElement(username);
			messagesByBuddy.put(username, new Vector());
			selectedIndex = buddies.size() - 1;
			buddyTabs.refresh();
			messageView.refresh();
		}
	}
	
	/**
	 * Returns the selected buddy's lines
	 * @return
	 * 		The vector of lines
	 */
	private Vector getSelectedLines() {
		//Add all lines with a newline
		//Reverse begin to end
		Vector lines = new Vector();
		// Lines come out newest first and bottom to top. Messages "a" and "b c", with "b c"
		// wrapping into "b" and "c", give ["c", "b", "a"]. The width loses 4 for the 2-pixel
		// margin on each side used when drawing. A selection out of range gives an empty Vector.
		if (buddies.size() > 0 && selectedIndex >= 0 && selectedIndex < buddies.size()) {
			Vector msgs = (Vector)messagesByBuddy.get(buddies.elementAt(selectedIndex));
			//Add all lines
			for (int i = msgs.size() - 1; i >= 0; i--) {
				//Split the lines on width and font and add all of those lines
				String[] splitLines = TextWrapper.wrapText((String) msgs.elementAt(i),
						messageView.getMinimumWidth() - 4, messageView.getFont());
				//Mark this range in the vector
				for (int j = splitLines.length - 1; j >= 0; j--) {
					lines.addElement(splitLines[j]);
				}
			}
		}
		return lines;
	}
	
	/**
	 * Counts the amount of visible bubbles
	 * @return
	 * 		The amount of buddy bubbles that are visible on the tabs custom item
	 */
	private int countVisibleBubbles() {
		// Counts the tabs that fit, starting at scrollOffset. Each tab costs its text width plus
		// 2, and both arrow widths are reserved. Example: width 176, arrow 8 leaves 160; names 50
		// wide use 52 each, three use 156, the fourth does not fit, so 3.
		int ctr = 0;
		if (messagesByBuddy.size() > 0) {
			//The available bounds for drawing buddies
			int available = buddyTabs.getMinimumWidth() - 2 * arrowLeft.getWidth();
			//Get the buddy count
			int count = buddies.size();
			for (int i = scrollOffset; i < count; i++) {
				//Get the list of buddies
				String buddy = (String)buddies.elementAt(i);
				//If this buddy does not fit, return the amount of buddies that fit
				if (available < buddyTabs.measureString(buddy) + 2) {
					// Stops at the first tab that does not fit, even if a later, shorter one
					// would.
					return ctr;
				}
				//Update available space for drawing buddies
				available -= buddyTabs.measureString(buddy) + 2;
				//Increment counter
				ctr++;
			}
		}
		//Return all buddies visible
		return ctr;
	}

	/**
	 * Handle key when custom item is selected
	 * 
	 * @param item
	 *            chat window
	 * @param keyCode
	 *            the key pressed
	 */
	public final void handleKey(CustomItem item, int keyCode) {
		if (item == buddyTabs) {
			//Key 4 pressed
			if (keyCode == Canvas.KEY_NUM4) {
				//Set the selected index, refresh custom item
				int oldIndex = selectedIndex;
				// Wraps from the first tab to the last.
				selectedIndex--;
				if (selectedIndex < 0) {
					selectedIndex = messagesByBuddy.size() - 1;
				}
				//So the text scrolls to the bottom
				if (selectedIndex != oldIndex)
					lineScroll = 0;
				buddyTabs.refresh();
				messageView.refresh();
			} 
			//Key 6 pressed
			else if (keyCode == Canvas.KEY_NUM6) {
				//Set the selected index, refresh custom item
				int oldIndex = selectedIndex;
				// Wraps from the last tab to the first. messagesByBuddy.size() equals
				// buddies.size() by the invariant on the two collections.
				selectedIndex = (selectedIndex + 1) % messagesByBuddy.size();
				//So the text scrolls to the bottom
				if (selectedIndex != oldIndex)
					lineScroll = 0;
				buddyTabs.refresh();
				messageView.refresh();
			}
		}
		else if (item == messageView) {
			if (keyCode == Canvas.KEY_NUM2) {
				//Scroll up
				int oldLineScroll = lineScroll; 
				int size = getSelectedLines().size();
				// Whole lines that fit, e.g. 100 / 18 = 5.
				int lines = messageView.getMinimumHeight() / lineHeight;
				Vector selected = new Vector();
				//Add all lines with a newline
				//Reverse begin to end
				int skipped = 0;
				// Rebuilds the visible window: skip lineScroll lines from the bottom, then collect
				// at most one screen. The new scroll is capped at total minus window. Example: 10
				// lines and 4 fit. At lineScroll 5 the window holds 4, so the cap is 6 and the
				// scroll becomes 6. At 6 the window still holds 4, so it stays 6 with the oldest
				// line at the top.
				if (buddies.size() > 0 && selectedIndex >= 0 && selectedIndex < buddies.size()) {
					Vector msgs = (Vector)messagesByBuddy.get(buddies.elementAt(selectedIndex));
					//Add all lines
					for (int i = msgs.size() - 1; i >= 0; i--) {
						//Split the lines on width and font and add all of those lines
						String[] lns = TextWrapper.wrapText((String) msgs.elementAt(i),
								messageView.getMinimumWidth() - 4, messageView.getFont());
						//Mark this range in the vector
						for (int j = lns.length - 1; j >= 0; j--) {
							if (skipped < lineScroll) {
								skipped++;
							}
							else {
								selected.addElement(lns[j]);
							}
							if (selected.size() >= lines)
								//All visible lines reached, stop
								break;
						}
						if (selected.size() >= lines)
							//All visible lines reached, stop
							break;
					}
				}
				//Scroll up (or stay at the top)
				lineScroll = Math.min(size - selected.size(), lineScroll + 1);
				//Only refresh when scrolled
				if (lineScroll != oldLineScroll)
					messageView.refresh();
			}
			else if (keyCode == Canvas.KEY_NUM8) {
				// Scrolling down stops at 0, where the newest line is at the bottom.
				int oldLineScroll = lineScroll; 
				//Scroll down (must stay 0 or higher)
				lineScroll = Math.max(0, lineScroll - 1);
				//Only refresh when scrolled
				if (lineScroll != oldLineScroll)
					messageView.refresh();
			}
		}
	}

	/**
	 * Paint the custom item
	 * @param item
	 *            to paint
	 * @param graph
	 *            graphics object to paint on
	 */
	public final void paintItem(CustomItem item, Graphics graph) {
		if (item == buddyTabs) {
			//Buddy tabs
			//Fill with white
			graph.setColor(0xFFFFFF);
			//Fill the whole rect
			graph.fillRoundRect(0, 0, buddyTabs.getMinimumWidth(), buddyTabs.getMinimumHeight(), 5, 5);
			
			//Draw the tabs only when it has buddies
			if (buddies.size() > 0) {
				//The padding on the left of the custom item
				int padding = arrowLeft.getWidth();
				//The available bounds for drawing buddies
				int available = buddyTabs.getMinimumWidth() - 2 * arrowLeft.getWidth();
				//Set the font
				graph.setFont(buddyTabs.getFont());

				//Make sure the selected buddy fits in the view (Scroll until the selected item fits)
				if (selectedIndex >= this.scrollOffset) {
					// scrollOffset is raised one tab at a time until the selected tab is among
					// those that fit. A selection left of the window makes the window start at it
					// instead. visibleCount is refreshed on the way.
					for(;;) {
						//Count visible bubbles
						visibleCount = countVisibleBubbles();
						//If selected item fits, break
						if (selectedIndex < this.scrollOffset + visibleCount){
							break;
						}
						else
							//Still not fit in the view, start scrolling
							this.scrollOffset++;
					}
				}
				else
					//Scroll until the selected item fits
					this.scrollOffset = selectedIndex;
				//Get the buddy count
				int count = buddies.size();
				for (int i = scrollOffset; i < count; i++) {
					//Get the list of buddies
					String buddy = (String)buddies.elementAt(i);
					//If this buddy does not fit, draw arrow on the right
					if (available < buddyTabs.measureString(buddy) + 2) {
						// Anchored to the right edge and vertically centred. It is drawn only when
						// a tab from the window onward does not fit.
						graph.drawImage(arrowRight, buddyTabs.getMinimumWidth(), buddyTabs.getMinimumHeight() / 2,
								Graphics.VCENTER | Graphics.RIGHT);
						break;
					}
					//Update available space for drawing buddies
					available -= buddyTabs.measureString(buddy) + 2;
					
					//Get the width of the string
					int width = buddyTabs.measureString(buddy);
					//Set the colour according to if this buddy is selected
					if (i == selectedIndex)
						//Buddy is selected, highlight (Orange)
						graph.setColor(0xFF6400);
					else
						//Not the selected buddy (Blue)
						graph.setColor(0x1376A0);
					//The colour is set, draw it
					graph.fillRoundRect(padding, 1, buddyTabs.measureString(buddy), buddyTabs.getMinimumHeight() - 2, 5, 5);
					//Now set the font colour
					if (i == selectedIndex)
						//Font colour for selected item (Blue)
						graph.setColor(0x1376A0);
					else
						//Font colour for unselected item (Orange)
						graph.setColor(0xFF6400);
					//Se font colour set, draw it
					graph.drawString(buddy, padding + width / 2, (buddyTabs.getMinimumHeight() - buddyTabs.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
					//Update the padding for the new buddy
					padding += buddyTabs.measureString(buddy) + 2;
				}
				
				//Draw the left arrow on the left (If there are any buddies hidden on the left)
				if (this.scrollOffset > 0) {
					// padding started at the arrow width, so the left arrow's slot is reserved
					// even when this arrow is not drawn.
					graph.drawImage(arrowLeft, 0, buddyTabs.getMinimumHeight() / 2,
							Graphics.VCENTER | Graphics.LEFT);
				}
			}
		}
		else if (item == messageView) {
			//Message window 
			int clientWidth = messageView.getMinimumWidth();
			int clientHeight = messageView.getMinimumHeight();
			//Draw the background
			graph.setColor(0x555555);
			graph.fillRoundRect(0, 0, clientWidth, clientHeight, 5, 5);
			//Get the selected lines and count the visible ones
			Vector lines = getSelectedLines();
			int visibleLines = Math.min(clientHeight / lineHeight, lines.size());
			//There are lines to paint and a selected buddy
			if (lines.size() > 0) {
				//Start drawing from the bottom
				//Set the font
				graph.setFont(messageView.getFont());
				//Color white
				graph.setColor(0xffffff);
				//Draw all lines that fit
				//Draw upwards
				for (int i = lineScroll; i < visibleLines + lineScroll; i++) {
					// The bottom of line k sits at clientHeight - 2 - k*lineHeight; height 100 and
					// lineHeight 18 give 98, 80, 62. Indices up to lineScroll + visibleLines - 1
					// are read, so lineScroll must stay at most lines.size() - visibleLines.
					graph.drawString((String)lines.elementAt(i), 2, clientHeight - 2 - (i - lineScroll) * lineHeight, Graphics.BOTTOM | Graphics.LEFT);
				}
			}
			if (lines.size() > visibleLines) {
				//Draw a scrollbar
				graph.setColor(0x777777);
				graph.fillRect(clientWidth - 4, 0, 4, clientHeight);
				graph.setColor(0x000000);
				// The thumb is 16 pixels high. Scroll 0 puts it at the bottom and the maximum
				// scroll at the top. Height 100, 10 lines, 5 visible: scroll 0 gives y 84, and
				// scroll 5 gives 84 - 84*5/5 = 0. The divisor is positive because of the check
				// above.
				int yPos = clientHeight - 16 - (clientHeight - 16) * lineScroll / (lines.size() - visibleLines);
				graph.fillRect(clientWidth - 4, yPos, 4, 16);
			}
		}
	}

	/**
	 * Perform the concrete commands
	 * 
	 * @param com
	 *            The command performed
	 * @param dis
	 *            The Displayable to set
	 */
	public final void commandAction(Command com, Displayable dis) {
		//Back case
		if (dis == chatForm) {
			// Back does nothing until a return screen has been set.
			if (com == Commands.chatBackCommand) {
				//Current screen should not be null
				if (returnScreen != null) {
					display.setCurrent(returnScreen);
				}
			}
			else if (com == Commands.closeTabCommand) {
				//Close tab
				//Chat should not be empty
				if (buddies.size() > 0) {
					//Remove the buddy and all it's messages
					messagesByBuddy.remove(buddies.elementAt(selectedIndex));
					// Runs after the map removal, whose key was read from this same index.
					// Swapping the two would remove another buddy's messages.
					buddies.removeElementAt(selectedIndex);
					// Selects the tab to the left, or the first tab when the first was closed.
					selectedIndex = Math.max(0, selectedIndex - 1);
					//Scroll to the bottom
					lineScroll = 0;
					buddyTabs.refresh();
					messageView.refresh();
				}
				// Closing the last tab leaves the chat by the same path as Back.
				if (buddies.size() == 0) {
					//Chat empty, return to previous screen
					commandAction(Commands.chatBackCommand, chatForm);
				}
			}
			else if (com == Commands.sendCommand) {
				//Send message
				//Chat should not be empty
				if (buddies.size() > 0) {
					//The bottom is focused
					lineScroll = 0; 
					//Chat not empty
					String msg = inputField.getString();
					//Should not be empty when sending
					if (msg.length() > 0) {
						//Add a new message 
						((Vector)messagesByBuddy.get(buddies.elementAt(selectedIndex))).addElement(StringResources.mePrefix + msg);
						//Prompt the listener of a new message
						if (listener != null)
							listener.sendMessage((String)buddies.elementAt(selectedIndex), msg);
						// Cleared only after the listener has the text. Without a listener the
						// message is still kept locally.
						inputField.setString("");
						buddyTabs.refresh();
						messageView.refresh();
					} else {
						//Show an error
						Alert error = new Alert(StringResources.errorTitle, StringResources.messageEmptyError, Icons.getErrorImage(),
								AlertType.ERROR);
						error.setTimeout(Alert.FOREVER);
						display.setCurrent(error, display.getCurrent());
					}
				} else {
					//Show an error
					Alert error = new Alert(StringResources.errorTitle, StringResources.selectBuddyError, Icons.getErrorImage(),
							AlertType.ERROR);
					error.setTimeout(Alert.FOREVER);
					display.setCurrent(error, display.getCurrent());
				}
			}
		}
	}
}
