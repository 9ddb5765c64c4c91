package main;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import unnamed.ChatController;
import unnamed.ChatListener;
import unnamed.ChatUrls;
import unnamed.Commands;
import unnamed.HttpRequestThread;
import unnamed.Icons;
import unnamed.MessageFetcher;
import unnamed.RecordStorage;
import unnamed.ResponseListener;
import unnamed.StringResources;
import unnamed.StringUtil;

public final class BuddyListController implements ChatListener, CommandListener, ResponseListener {

	public static BuddyListController instance;
	
	/**
	 * Each element is a String[5]: user ID, username, status, blocked flag and online flag, with
	 * "1" meaning yes. Element i must stay at the same index as row i of listView, because
	 * selections and status updates use one index for both.
	 */
	private Vector entries;
	
	private Form loginForm;
	private Form forgotPasswordForm;
	private Form getPasswordForm;
	
	private List listView;
	
	private ListScreen searchScreen;
	public InputScreen addBuddyScreen;
	private RecordListScreen requestListScreen;
	private InviteScreen inviteScreen;
	private RegistrationForm registrationForm;
	private HelpScreen helpScreen;
	private InfoScreen aboutScreen;
	
	private ChatController queue;
	
	private RecordStorage settingsStore;
	
	private TextField usernameField;
	private TextField cellField;
	private TextField forgotPasswordUsernameField;
	private TextField getPasswordUsernameField;
	private TextField secretAnswerField;
	
	private boolean firstRun = true;
	private boolean active = false;
	
	private Timer timer;
	private TimerTask timerTask;
	
	private static Midlet midlet;
	
	////////////////////////////////////////////////////////////////
	
	/**
	 * Marks the next display of the list screen as a first run, so the buddy list is requested again
	 * @param first 
	 */
	public final void markFirstRun(boolean first) {
		this.firstRun = true;
	}
	
	/**
	 * Only the first call creates the instance; every call replaces the stored midlet.
	 */
	public static void init(RecordStorage settings, Midlet midlet) {
		
		BuddyListController.midlet = midlet;
		
		if(instance == null) {
			
			instance = new BuddyListController(settings);
		}
	}

	/**
	 * Constructor for the chat screen controller
	 * 
	 * @param settings
	 *            The RMS settings file to use for persistent storage
	 */
	private BuddyListController(RecordStorage settings) {
		
		this.settingsStore = settings;

		String username = settings.load("username");
		String phoneNumber = settings.load("cellnumber");
		
		usernameField = new TextField(StringResources.screenNameLabel, "", 20, TextField.ANY);
		cellField = new TextField(StringResources.cellNumberLabel, "", 20, TextField.NUMERIC);

		// Set the stored username and cell number
		usernameField.setString(username);
		cellField.setString(phoneNumber);

		// Initialize controls
		entries = new Vector();
		loginForm = new Form(StringResources.loginLabel);
		forgotPasswordForm = new Form(StringResources.loginLabel);
		getPasswordForm = new Form(StringResources.getPasswordLabel);
		
		listView = new List(StringResources.buddiesTitle, List.IMPLICIT);

		searchScreen = new ListScreen();
		addBuddyScreen = new InputScreen();
		requestListScreen = new RecordListScreen();
		registrationForm = new RegistrationForm();
		helpScreen = new HelpScreen();
		aboutScreen = new InfoScreen();
		inviteScreen = new InviteScreen();
		
		// Create the queue
		queue = new ChatController(Midlet.midlet.display);
		// Leaving the chat screen returns to the buddy list.
		queue.setReturnScreen(listView);
		queue.setListener(this);

		// Add the command listeners
		addListCommands();
		
		loginForm.append(usernameField);
		loginForm.append(cellField);
		loginForm.addCommand(Commands.loginCommand);
		loginForm.addCommand(Commands.forgotPasswordCommand);
		loginForm.addCommand(Commands.registrationFormCommand);
		loginForm.addCommand(Commands.exitCommand);
		loginForm.addCommand(Commands.helpCommand);
		loginForm.addCommand(Commands.aboutCommand);
		loginForm.setCommandListener(this);
		
		forgotPasswordUsernameField = new TextField(StringResources.usernameLabel, "", 20, TextField.ANY);
		forgotPasswordForm.append(forgotPasswordUsernameField);
		forgotPasswordForm.addCommand(Commands.forgotPasswordSubmitCommand);
		forgotPasswordForm.addCommand(Commands.forgotPasswordBackCommand);
		forgotPasswordForm.setCommandListener(this);
		
		getPasswordUsernameField = new TextField(StringResources.usernameHint, "", 20, TextField.ANY);
		// Read-only display of the username taken from the forgot-password form.
		getPasswordUsernameField.setConstraints(TextField.UNEDITABLE);
		secretAnswerField = new TextField("", "", 20, TextField.ANY);
		getPasswordForm.append(getPasswordUsernameField);
		getPasswordForm.append(secretAnswerField);
		getPasswordForm.addCommand(Commands.getPasswordSubmitCommand);
		getPasswordForm.addCommand(Commands.getPasswordBackCommand);
		getPasswordForm.setCommandListener(this);
	}

	/**
	 * Adds the command listeners to the buddy list screen
	 */
	private void addListCommands() {

		// Add the commands
		listView.addCommand(Commands.sendMessageCommand);
		listView.addCommand(Commands.viewMessagesCommand);
		listView.addCommand(Commands.viewProfileCommand);
		listView.addCommand(Commands.refreshListCommand);
		listView.addCommand(Commands.searchBuddiesCommand);
		listView.addCommand(Commands.viewBuddyRequestCommand);
		listView.addCommand(Commands.blockBuddyCommand);
		listView.addCommand(Commands.unblockBuddyCommand);
		listView.addCommand(Commands.exitCommand);
		listView.addCommand(Commands.inviteBuddyCommand);
		listView.addCommand(Commands.tataCommand);
		listView.setSelectCommand(Commands.sendMessageCommand);
		listView.addCommand(Commands.helpCommand);
		
		// Add the listener
		listView.setCommandListener(this);
	}

	/**
	 * Start or stop the polling timers
	 * 
	 * @param start
	 *            True to start the timers, false to stop them
	 */
	public final void startPolling(boolean start) {
		
		try{
			
			active = start;
			
			if (active) {

				// Create the timer and task
				timer = new Timer();
				timerTask = new PollTask(this);

				// Schedule the polling event
				timer.schedule(timerTask, 10000, 10000); // Start, every 10
				// seconds
			} else {

				if (timer != null) {

					// Cancel the timer
					timer.cancel();
					timer = null;
				}

				if (timerTask != null) {

					// Cancel the task
					timerTask.cancel();
					timerTask = null;
				}
			}
		} catch (Exception x) {
			
			;
		}
	}
	
	
	/**
	 * Shows the buddy list when logged in, otherwise the login form
	 * 
	 * @param a
	 *            An optional alert to show before the list
	 * @param set
	 *            True to leave the current screen when not logged in
	 */
	public final void showScreen(Alert a, boolean set){
		
		// Add the commands
		addListCommands();
		
		if(active) {
		
			// On the first show the list is requested instead of displayed. The type 2 reply then
			// shows it, and the alert a is not used on this path.
			if(firstRun) {
				
				firstRun = false;
				requestList();
			}else {
				
				if(a == null) {
					
					Midlet.midlet.display.setCurrent(listView);
				}else {
					
					Midlet.midlet.display.setCurrent(a, listView);
				}
			}
		}else{
			
			if(!set) {
				
				Midlet.midlet.display.setCurrent(loginForm);
			}
		}
	}

	/**
	 * Shows the screen, fills in the login details and logs in
	 * 
	 * @param username
	 *            The username to log in with
	 * @param cellNumber
	 *            The cell number to log in with
	 * @param a
	 *            An optional alert to show before the list
	 * @param set
	 *            True to leave the current screen when not logged in
	 */
	public final void reload(String username, String cellNumber, Alert a, boolean set){
		
		try{
			
			showScreen(a, set);
			usernameField.setString(username);
			cellField.setString(cellNumber);
			// Reuses the login path by firing the login command on the login form directly.
			commandAction(Commands.loginCommand, loginForm);
		}catch(NullPointerException x){
			
			// A null or index error here ends the app. Any other exception is shown over the login
			// form.
			Midlet.midlet.destroyApp(true);
			
		}catch(IndexOutOfBoundsException ex){
			
			Midlet.midlet.destroyApp(true);
		}catch(Exception e){
			
			Alert alert = new Alert(StringResources.errorTitle, e.getMessage(), Icons.getErrorImage(),
			AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			Midlet.midlet.display.setCurrent(alert, loginForm);
		}
	}
	/**
	 * Method used to handle GUI commands
	 * 
	 * @param command
	 *            The command that was fired
	 * @param displayable
	 *            A reference to the displayable that was on display
	 */
	public final void commandAction(Command command, Displayable displayable) {

		Alert alert;

		try {
			
			// Commands are matched per screen, because exitCommand and helpCommand sit on both
			// the list and the login form and do different things on each.
			if(displayable == listView){ //Getting buddy list
				
				if (command == Commands.exitCommand) {

					// The timer is stopped before logout so no further poll is scheduled. The
					// reply tagged 57 ends the MIDlet in eventComplete.
					if (timer != null) {

						// Cancel the timer
						timer.cancel();
						timer = null;
					}

					if (timerTask != null) {

						// Cancel the task
						timerTask.cancel();
						timerTask = null;
					}
					
					//logout
					String url = ChatUrls.logoutUrl();
					new MessageFetcher(this, url, 57);
					return;
				}
				
				if(command == Commands.inviteBuddyCommand){
					
					inviteScreen.clearInput();
					inviteScreen.show();
					return;
				}
				
				if (command == Commands.tataCommand){
					
					String url = "http://www.example-service.example/lottoservice.aspx";
					new HttpRequestThread(this, url, 95);
					return;
				}
				
				if (command == Commands.helpCommand) {

					helpScreen.showScreen();
					return;
				}
				
				// The user selects to start a conversation
				if (command == Commands.sendMessageCommand) {

					int index;

					// getSelectedIndex returns -1 when the list is empty.
					if ((index = listView.getSelectedIndex()) == -1) {

						// No buddy selected
						alert = new Alert(StringResources.errorTitle, StringResources.noBuddySelectedText,
								Icons.getErrorImage(), AlertType.ERROR);
						alert.setTimeout(Alert.FOREVER);
						Midlet.midlet.display.setCurrent(alert, listView);
					} else {

						// Field 3 is the blocked flag; blocked buddies cannot be opened for chat.
						if (!"1".equals(((String[]) entries.elementAt(index))[3])) {

							// Add the buddy to the queue
							queue.addOrSelectBuddy(((String[]) entries.elementAt(index))[1], null);

							// Create the queue and display the screen.
							queue.showChat();
						} else {

							alert = new Alert(StringResources.errorTitle, StringResources.blockedError,
									Icons.getErrorImage(), AlertType.ERROR);
							alert.setTimeout(Alert.FOREVER);
							Midlet.midlet.display.setCurrent(alert, listView);
						}
					}
				} else if (command == Commands.viewProfileCommand) {// Get info

					int index;

					if ((index = listView.getSelectedIndex()) != -1) {

						String[] ent = (String[]) entries.elementAt(index);

						StringBuffer buffer = new StringBuffer();

						buffer.append(StringResources.nameLabel);
						buffer.append(ent[1]);
						buffer.append(" ");
						buffer.append(ent[2]);
						buffer.append("\n");

						// Create the info alert
						alert = new Alert(StringResources.infoTitle, buffer.toString(), Icons.getAlertImage(),
								AlertType.INFO);
						alert.setTimeout(Alert.FOREVER);
						Midlet.midlet.display.setCurrent(alert, listView);
					} else {

						alert = new Alert(StringResources.errorTitle, StringResources.noBuddySelectedText,
								Icons.getErrorImage(), AlertType.ERROR);
						alert.setTimeout(Alert.FOREVER);
						Midlet.midlet.display.setCurrent(alert, listView);
					}
				} else if (command == Commands.refreshListCommand) { // reload buddy list

					// Request list from service
					requestList();
				} else if (command == Commands.searchBuddiesCommand) { //add buddy

					// Display screen requesting for username
					searchScreen.clearInput();
					searchScreen.setPrevious(listView);
					searchScreen.showInputForm();
				} else if (command == Commands.viewBuddyRequestCommand) { //view buddy request history

					requestListScreen.setReturnTo(listView);

					//Get the messages
					String url = ChatUrls.buddyRequestListUrl();
					new HttpRequestThread(requestListScreen, url, 1);
					return;
				} else if (command == Commands.blockBuddyCommand) { //block buddy

					int index;

					if ((index = listView.getSelectedIndex()) == -1) {

						// No buddy selected
						alert = new Alert(StringResources.errorTitle, StringResources.noBuddySelectedText,
								Icons.getErrorImage(), AlertType.ERROR);
						alert.setTimeout(Alert.FOREVER);
						Midlet.midlet.display.setCurrent(alert, listView);
					} else {

						String[] ent = (String[]) entries.elementAt(index);

						if ("1".equals(ent[3])) {

							alert = new Alert(StringResources.errorTitle, StringResources.alreadyBlockedError,
									Icons.getErrorImage(), AlertType.ERROR);
							alert.setTimeout(Alert.FOREVER);
							Midlet.midlet.display.setCurrent(alert, listView);
						} else {

							// Make the service call
							String url = ChatUrls.blockUserUrl(ent[0]);
							new HttpRequestThread(this, url, 85);

							// The local flag and icon change as soon as the request is made. The
							// type 85 reply only shows an alert.
							ent[3] = "1";

							if (!"1".equals(ent[4])) {

								// The icon depends on both flags; field 4 set to "1" means online.
								listView.set(index, listView.getString(index), Icons.getUserBlockedImage());
							} else {

								listView.set(index, listView.getString(index), Icons.getUserBlockedAltImage());
							}
						}
					}
				} else if (command == Commands.unblockBuddyCommand) { //unblock buddy

					int index;

					if ((index = listView.getSelectedIndex()) == -1) {

						// No buddy selected
						alert = new Alert(StringResources.errorTitle, StringResources.noBuddySelectedText,
								Icons.getErrorImage(), AlertType.ERROR);
						alert.setTimeout(Alert.FOREVER);
						Midlet.midlet.display.setCurrent(alert, listView);
					} else {

						String[] ent = (String[]) entries.elementAt(index);

						if ("0".equals(ent[3])) {

							alert = new Alert(StringResources.errorTitle, StringResources.notBlockedError,
									Icons.getErrorImage(), AlertType.ERROR);
							alert.setTimeout(Alert.FOREVER);
							Midlet.midlet.display.setCurrent(alert, listView);
						} else {

							// Make the service call
							String url = ChatUrls.unblockUserUrl(ent[0]);
							new HttpRequestThread(this, url, 86);

							// As with blocking, the local state changes before the type 86 reply
							// arrives.
							ent[3] = "0";

							if (!"1".equals(ent[4])) {

								listView.set(index, listView.getString(index), Icons.getUserOfflineImage());
							} else {

								listView.set(index, listView.getString(index), Icons.getUserOnlineImage());
							}
						}
					}
				} else if (command == Commands.viewMessagesCommand) { //view chat queue

					// Process buddies
					if (queue.getBuddyCount() > 0) {

						// Create the queue and display the screen.
						queue.showChat();
					} else {

						// No queued chats
						alert = new Alert(StringResources.infoTitle, StringResources.noMessagesText,
								Icons.getAlertImage(), AlertType.INFO);
						alert.setTimeout(Alert.FOREVER);
						Midlet.midlet.display.setCurrent(alert, listView);
					}
				}
			}else if(displayable == forgotPasswordForm){ //forgot password
				
				if(command == Commands.forgotPasswordBackCommand){
					
					Midlet.midlet.display.setCurrent(loginForm);
					return;
				}else if(command == Commands.forgotPasswordSubmitCommand){
					
					// Copies the entered username into the uneditable field, so step two sends the
					// name used in step one.
					getPasswordUsernameField.setString(forgotPasswordUsernameField.getString());
					//get secret question
					
					String url = ChatUrls.secretQuestionUrl(forgotPasswordUsernameField.getString());
					new HttpRequestThread(this, url, 81);
					return;
				}
			}else if(displayable == getPasswordForm){  //forgot password details
				
				if(command == Commands.getPasswordSubmitCommand){
					
					// The label of secretAnswerField holds the secret question set from the type 81
					// reply. The question and the answer are both hex-encoded before they go into
					// the URL.
					String url = ChatUrls.
								passwordRecoveryUrl(getPasswordUsernameField.getString(), 
										StringUtil.toHex(secretAnswerField.getLabel()), 
										StringUtil.toHex(secretAnswerField.getString()));
					new HttpRequestThread(this, url, 82);
					return;
				}else if(command == Commands.getPasswordBackCommand){
					
					Midlet.midlet.display.setCurrent(forgotPasswordForm);
					return;
				}
			}else if(displayable == loginForm){ //First screen - login
			
				// The user connects
				if (command == Commands.loginCommand) {

					// Get the username and cell number
					String username = usernameField.getString();
					String cell = cellField.getString();
					String storedUser = null;
					String storedCell = null;

					// Check if the user name changed
					if ((storedUser = settingsStore.load("username")) == null || !username.equals(storedUser)) {

						// Save the new value
						settingsStore.save("username", username);
					}

					// Check if the cell number has changed
					if ((storedCell = settingsStore.load("cellnumber")) == null || !(cell).equals(storedCell)) {

						// Save the new value
						settingsStore.save("cellnumber", cell);
					}

					if (!StringUtil.isNumeric(cell)) {
						
						// The login request is not sent; the error is shown over the login form.
						alert = new Alert(StringResources.errorTitle, StringResources.wrongPasswordError,
								Icons.getErrorImage(), AlertType.ERROR);
						alert.setTimeout(Alert.FOREVER);
						Midlet.midlet.display.setCurrent(alert, loginForm);
						return;
					}

					ChatUrls.setUsername(username);
					ChatUrls.setCellNo(cell);
					
					// Login to the service
					new HttpRequestThread(this, ChatUrls.loginUrl(), 1);
					return;
				} else if (command == Commands.forgotPasswordCommand) {

					Midlet.midlet.display.setCurrent(forgotPasswordForm);
					return;
					
				} else if (command == Commands.exitCommand) {

					// Destroy the MIDLET
					Midlet.midlet.destroyApp(true);
					Midlet.midlet.notifyDestroyed();
					return;
				} else if (command == Commands.registrationFormCommand) {

					registrationForm.setReturnTo(loginForm);
					registrationForm.show();
					return;
				} else if (command == Commands.helpCommand) {

					helpScreen.showScreen();
					return;
				} else if (command == Commands.aboutCommand) {

					aboutScreen.setReturnTo(loginForm);
					aboutScreen.show();
					return;
				}
			}
		} catch (NullPointerException e) {
			
			return;
		} catch (IndexOutOfBoundsException ex) {
			
			return;
		}catch (Exception x) {
			
			return;
		}
	}

	/**
	 * Method invoked when the query returns
	 * 
	 * @param response
	 *            The data retrieved from the query
	 * @param type
	 *            The type of request that was made
	 */
	public final void eventComplete(byte[] response, int type) {

		try {
			
			Alert alert;

			// Get the HTTP response; the first character is the status flag
			String reply = new String(response);
			// The first character of every reply is a status flag ("S" success, "E" error) and
			// traceBack is the rest. An empty reply throws here, and the catch at the end of this
			// method swallows it.
			String traceBack = reply.substring(1);

			// Check the type of request
			if (type == 1) { //Login

				// Polling must start before showScreen, since showScreen only shows the list when
				// active is set.
				if (reply.startsWith("S")) { // Success
					
					startPolling(true);
					
					showScreen(null, false);
					
				} else { // Failed, show error message

					// Create the error alert
					alert = new Alert(StringResources.errorTitle, traceBack,
							Icons.getErrorImage(), AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, loginForm);
				}
			} else if (type == 2) { //Buddy list

				// Both are cleared together, before the status check, so an error reply leaves an
				// empty list and the indexes still match.
				entries.removeAllElements();
				listView.deleteAll();

				if (reply.startsWith("S")) {

					String[] temp = StringUtil.split(traceBack, "||");

					// Buddy list layout after the flag: temp[0] is the buddy count, temp[1] the
					// packet type ("8"), then five fields per buddy from index 2. With size 2,
					// buddy 0 uses temp[2..6] and buddy 1 uses temp[7..11]. A short reply throws
					// and is swallowed below.
					int size = Integer.parseInt(temp[0]);

					if("8".equals(temp[1])) { //We got some buddies
						
						String[] entry;
						
						for(int i = 0; i < size; i++) {
							
							entry = new String[5];
							
							entry[0] = temp[i*5+2]; 	// The user ID
							entry[1] = temp[i*5+3];		// The username
							entry[2] = temp[i*5+4];		// The user status
							entry[3] = temp[i*5+5];		// Blocked
							entry[4] = temp[i*5+6];		// Logged in status
							
							entries.addElement(entry);
							
							//set icons
							if("1".equals(entry[3])) { //Blocked
								
								if("1".equals(entry[4])) { //Online
									
									listView.append(entry[1], Icons.getUserBlockedAltImage());
								}else{ //Offline
									
									listView.append(entry[1], Icons.getUserBlockedImage());
								}
							}else{ //Not blocked
								
								if("1".equals(entry[4])) { //Online
									
									listView.append(entry[1], Icons.getUserOnlineImage());
								}else{ //Offline
									
									listView.append(entry[1], Icons.getUserOfflineImage());
								}
							}
						}
					}
					
					Midlet.midlet.display.setCurrent(listView);
				} else {

					// Create the error alert
					alert = new Alert(StringResources.errorTitle, traceBack,
							Icons.getErrorImage(), AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, listView);
				}
			} else if (type == 3) {

				if (reply.startsWith("S")) {

					//Remove the first entry
					listView.delete(0);
					entries.removeElementAt(0);

					// Create the success alert
					alert = new Alert(StringResources.successTitle, traceBack,
							Icons.getAlertImage(), AlertType.INFO);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, listView);

				} else {

					// Create the error alert
					alert = new Alert(StringResources.errorTitle, traceBack,
							Icons.getErrorImage(), AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, listView);
				}
			} else if (type == 52) { //Pending activity

				if (reply.startsWith("S")) {

					// The screen the user is on before this poll's alerts
					Displayable now = Midlet.midlet.display.getCurrent();

					// Four segment lengths followed by the four segments
					int len1, len2, len3, len4, start;
					int index = 0;
					String elem1, elem2, elem3, elem4;
					
					//elem1
					len1 = Integer.parseInt(traceBack.substring(0, traceBack.indexOf("||")));
					start = traceBack.indexOf("||") + 2;
					
					traceBack = traceBack.substring(start);
					
					//elem2
					len2 = Integer.parseInt(traceBack.substring(0, traceBack.indexOf("||")));
					start = traceBack.indexOf("||") + 2;
					
					traceBack = traceBack.substring(start);
					
					//elem3
					len3 = Integer.parseInt(traceBack.substring(0, traceBack.indexOf("||")));
					start = traceBack.indexOf("||") + 2;
					
					traceBack = traceBack.substring(start);
					
					//elem4
					len4 = Integer.parseInt(traceBack.substring(0, traceBack.indexOf("||")));
					start = traceBack.indexOf("||") + 2;
					
					traceBack = traceBack.substring(start);
					
					//Extract the different segments
					elem1 = traceBack.substring(index, index + len1);
					elem2 = traceBack.substring(index + len1, index + len1 + len2);
					elem3 = traceBack.substring(index + len1 + len2, index + len1 + len2 + len3);
					elem4 = traceBack.substring(index + len1 + len2 + len3, index + len1 + len2 + len3 + len4);
					
					//Status feed
					if(elem1.startsWith("S")){
						
						String[] temp = StringUtil.split(elem1.substring(1), "||");
						
						int count = Integer.parseInt(temp[0]);
						
						//Pal status packet
						if("2".equals(temp[1])) {
							
							// Status pairs start at temp[2]: a user ID, then "+" for online or any
							// other value for offline. Pair i=1 reads the ID from temp[4] and the
							// flag from temp[5].
							for(int i = 0; i < count; i++){ //Get the statuses
								
								if("+".equals(temp[i*2 + 3])){ //Online
									
									int position;
									
									// IDs not in the current list are ignored.
									if((position = indexOfUser(temp[i*2+2])) >= 0){
										
										String[] ent = (String[])entries.elementAt(position);
										ent[4] = "1";
										
										if("1".equals(ent[3])) { //Blocked
	
											listView.set(position, listView.getString(position), 
																Icons.getUserBlockedAltImage());
										}else{ //Not blocked
	
											listView.set(position, listView.getString(position),
															Icons.getUserOnlineImage());
										}
									}
								}else{ //Offline
									
									int position;
									
									if((position = indexOfUser(temp[i*2+2])) >= 0){
										
										String[] ent = (String[])entries.elementAt(position);
										ent[4] = "0";
										
										if(position != -1) {
											
											if("1".equals(ent[3])) { //Blocked
	
												listView.set(position, 
														listView.getString(position), 
														Icons.getUserBlockedImage());
											}else{ //Not blocked
	
												listView.set(position, listView.getString(position), 
														Icons.getUserOfflineImage());
											}
										}
									}
								}
							}
						}
					}
					
					//Messages
					if(elem2.startsWith("S")){
						
						String[] temp = StringUtil.split(elem2.substring(1), "||");
						
						int count = Integer.parseInt(temp[0]);
						
						if("3".equals(temp[1])) {
							
							// Message triples start at temp[2]. The first field of each is not
							// read, the second is passed as is and the third is hex-decoded.
							// Triple i=1 uses temp[6], temp[7] and temp[8].
							for(int i = 0; i < count; i++){ //Get the messages
								
								//Add to queue
								queue.receiveMessage(temp[i*3+3], StringUtil.fromHex(temp[i*3+4]), midlet);
							}
						}
					}
					
					//Do we need to reload the list?
					if("TRUE".equalsIgnoreCase(elem3)){
						
						//Reload the buddy list
						String url = ChatUrls.buddiesListUrl();
						new MessageFetcher(this, url, 2);
					}
					
					//New buddy requests?
					if("TRUE".equalsIgnoreCase(elem4)){
						
						alert = new Alert(StringResources.infoTitle, StringResources.newBuddyRequestText,
										Icons.getAlertImage(), AlertType.INFO);
						alert.setTimeout(Alert.FOREVER);
	
						// Returns to the screen the user was on, in place of a message alert of
						// this poll. An alert may not return to another alert.
						if (!(now instanceof Alert))
							Midlet.midlet.display.setCurrent(alert, now);
					}
					
				}
			} else if (type == 57) { //logout
					
				Midlet.midlet.destroyApp(false);
				Midlet.midlet.notifyDestroyed();
			
			} else if(type == 53){ //Send message

				if (reply.startsWith("E")) {

					// The error alert returns to the screen that was showing when the reply came
					// in.
					Displayable now = Midlet.midlet.display.getCurrent();
					
					//error
					alert = new Alert(StringResources.errorTitle, traceBack,
							Icons.getErrorImage(), AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, now);
				}
			} else if (type == 81) { //Forgot password 

				if (reply.startsWith("S")) {

					//Get secret question
					secretAnswerField.setLabel(StringUtil.fromHex(traceBack));
					Midlet.midlet.display.setCurrent(getPasswordForm);
					
				} else {

					// Create the error alert
					alert = new Alert(StringResources.errorTitle, traceBack,
							Icons.getErrorImage(), AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, forgotPasswordForm);
				}
			} else if (type == 82) { //Forgot password step 2

				if (reply.startsWith("S")) {

					String msg = StringUtil.fromHex(traceBack);
					
					//show message
					alert = new Alert(StringResources.yourPasswordLabel, msg,
							Icons.getAlertImage(), AlertType.INFO);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, loginForm);
					
				} else {

					// Create the error alert
					alert = new Alert(StringResources.errorTitle, traceBack,
							Icons.getErrorImage(), AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, getPasswordForm);
				}
			} else if(type == 85) { //Block user

				if (reply.startsWith("S")) {

					alert = new Alert(StringResources.successTitle, traceBack,
							Icons.getAlertImage(), AlertType.INFO);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, listView);

				} else {

					// Create the error alert
					alert = new Alert(StringResources.errorTitle, traceBack,
							Icons.getErrorImage(), AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, listView);
				}
			}else if(type == 86) { //Unblock user

				if (reply.startsWith("S")) {

					alert = new Alert(StringResources.successTitle, traceBack,
							Icons.getAlertImage(), AlertType.INFO);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, listView);
				} else {

					// Create the error alert
					alert = new Alert(StringResources.errorTitle, traceBack,
							Icons.getErrorImage(), AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					Midlet.midlet.display.setCurrent(alert, listView);
				}
			} else if(type == 95){ //Lotto service info
				
				String alertMessage = null;
				
				// This reply is split whole, without dropping a status flag. The first four fields
				// are shown one per line, and fewer than four throws, which the catch swallows.
				String[] temp = StringUtil.split(reply, "||");
				StringBuffer buff = new StringBuffer();
				
				buff.append(temp[0]);
				buff.append("\r\n");
				
				buff.append(temp[1]);
				buff.append("\r\n");
				
				buff.append(temp[2]);
				buff.append("\r\n");
				
				buff.append(temp[3]);
				buff.append("\r\n");
				
				alertMessage = buff.toString();
				
				
				alert = new Alert(StringResources.infoTitle, alertMessage,
						Icons.getAlertImage(), AlertType.INFO);
				alert.setTimeout(Alert.FOREVER);
				Midlet.midlet.display.setCurrent(alert, listView);
				
			}else {
				
				// Create the error alert
				alert = new Alert(StringResources.errorTitle, traceBack,
						Icons.getErrorImage(), AlertType.ERROR);
				alert.setTimeout(Alert.FOREVER);
				// Unknown request types fall through to an error alert over the login form.
				Midlet.midlet.display.setCurrent(alert, loginForm);
			}
		} catch (NullPointerException e) {
			
			return;
		} catch (IndexOutOfBoundsException ex) {
			
			return;
		}catch (Exception x) {
			
			return;
		}
	}

	/**
	 * Request the user's buddy list
	 */
	private void requestList() {
		
		String url = ChatUrls.buddiesListUrl();
		new HttpRequestThread(this, url, 2);
	}

	/**
	 * Sends a message to the given user
	 * 
	 * @param username
	 *            The user to send the message to
	 * @param message
	 *            The message to send
	 */
	public final void sendMessage(String username, String message) {

		// Stays null when no entry has this username, and is passed on unchanged.
		String userId = null;
		
		// Loop variables
		int size = entries.size();
		String[] ent;

		// Loop for the user in the list
		for (int i = 0; i < size; i++) {

			// Get the user at offset i
			ent = (String[]) entries.elementAt(i);

			// Check for a match
			if (ent[1].equals(username)) {

				// Set the ID
				userId = ent[0];

				break;
			}
		}

		// Send to server
		String url = ChatUrls.sendMessageUrl(userId, StringUtil.toHex(message));
		new MessageFetcher(this, url, 53);
	}

	/**
	 * Returns the index of the first entry whose ID matches, or -1 if none does. The index is
	 * valid for both entries and listView.
	 */
	private int indexOfUser(String userId){
		
		// Loop variables
		int size = entries.size();
		String[] ent;

		// Loop for the user in the list
		for (int i = 0; i < size; i++) {

			// Get the user at offset i
			ent = (String[]) entries.elementAt(i);

			// Check for a match
			if (ent[0].equals(userId)) {

				// Return the position
				return i;
			}
		}
		
		return -1;
	}
}
