package unnamed;

/**
 * This class contains all text used in the application. Initially all values are
 * English. The setLanguage method can be used to translate the application.
 */
public final class StringResources {

	/**
	 * The label for hiding
	 */
	public static String hideLabel = "Hide";
	
	/**
	 * The label for inviting a person to be a buddy
	 */
	public static String inviteBuddyLabel = "Invite Buddy";
	
	/**
	 * The label for inviting another user as a buddy
	 */
	public static String buddyCellNoLabel = "Buddy cell no";
	
	/**
	 * Alert messages to be shown when a buddy has been invited
	 */
	public static String buddyInvitedMessage = "Your buddy has been invited";

	/**
	 * The various titles that may be used
	 */
	public static String errorTitle = "Error", infoTitle = "Information", successTitle = "Success";

	/**
	 * The titles from the chat form
	 */
	public static String chatTitle = "Chat", messageFromPrefix = "Message from ", mePrefix = "Me:";
	
	/**
	 * The error message shown when the message to send is empty
	 */
	public static String messageEmptyError = "Message empty";
	
	/**
	 * The message shown when no buddy is selected to chat with
	 */
	public static String selectBuddyError = "Please select a buddy";

	/**
	 * The title from messages form
	 */
	public static String noMessagesText = "There are no messages for you",
							aboutTitle = "About",					
							khulumaLabel = "Khuluma :",
							welcomeMessage = "Welcome. This is a Khuluma Mobile chat.";
	
	/**
	 * The add buddy form's title
	 */
	public static String addBuddyTitle = "Add buddy";

	/**
	 * setLanguage replaces this together with the add buddy title.
	 */
	public static String briefIntroLabel = "A brief introduction:";

	/**
	 * The help form's title, and text
	 */
	public static String helpTitle = "Help", helpPrefix = "Help:", helpText = "\nPress 4 or 6 to move between chat tabs whilst tab is selected\n" +
					"\nPress 2 or 8 to scroll up and down chat window\n";

	/**
	 * The login form's title and labels
	 */
	public static String screenNameLabel = "Screen Name", loginLabel = "Login", getPasswordLabel = "Get password",
						usernameLabel = "Username", usernameHint = "Username";

	/**
	 * The buddies form's and title and labels
	 */
	public static String buddiesTitle = "Buddies", noBuddySelectedText = "No buddy selected", alreadyBlockedError = "This buddy has already been blocked", notBlockedError = "This buddy is not blocked", blockedError = "This buddy is blocked", nameLabel = "Name : ";

	/**
	 * The buddy request form's label
	 */
	public static String wrongPasswordError = "Wrong password.", loginUsernameLabel = "Username", newBuddyRequestText = "You have a new buddy request";

	/**
	 * The prompt when logging in
	 */
	public static String connectingText = "Connecting to server ", pleaseWaitText = "Please wait...";

	/**
	 * Cell and screen name validation error messages
	 */
	public static String invalidCellNumberError = "Invalid cell number. Only 10 digits allowed. (Example: 0820000000)", screenNameRequiredError = "Please enter a screen name",
	cellValidationError = "Your cell number could not be validated, please try again.",
	cellNumberLabel = "Cell Number",
	validatingCellText = "Validating cell number...";

	/**
	 * The register form's title and labels
	 */
	public static String registerTitle = "Register",
		firstNameLabel = "First name",
		lastNameLabel = "Last name",
		desiredIdLabel = "Desired ID",
		passwordLabel = "Password",
		retypePasswordLabel = "Retype password",
		phoneNumberLabel = "Phone Number",
		bornLabel = "Born",
		birthDateDefaultText = "dd/mm/yyyy",
		genderLabel = "Gender",
		languageLabel = "Language",
		englishLanguage = "English",
		englishOption = "English",
		zuluOption = "Zulu",
		secretQuestionLabel = "Secret question",
		secretAnswerLabel = "Secret question's answer",
		maleLabel = "Male",
		femaleLabel = "Female";

	/**
	 * Registration validation errors
	 */
	public static String passwordTooShortError = "Password must be at least six characters.",
		secretQuestionTooShortError = "Secret question must be at least six characters.",
		secretAnswerTooShortError = "Secret answer must be at least six characters.";


	/**
	 * Phone number validation error
	 */
	public static String invalidPhoneNumberError = "Only South African Mobile numbers allowed.";

	/**
	 * Password mismatch error message
	 */
	public static String passwordMismatchError = "Passwords mismatched.";

	/**
	 * Matched buddies form's title and labels
	 */
	public static String matchedBuddiesTitle = "Matched buddies";

	/**
	 * Search buddies form's title, labels and command/error messages
	 */
	public static String searchBuddiesTitle = "Search for buddies",
							buddyCellNumberLabel = "Buddy cell number",
							noBuddySelectedMessage = "No buddy selected";

	/**
	 * No buddies found message
	 */
	public static String noBuddiesFoundText = "No buddies found";

	/**
	 * Buddy's name label
	 */
	public static String buddyNameLabel = "Name : ";

	/**
	 * The buddy request list form's title and labels
	 */
	public static String buddyRequestListTitle = "Buddy request list",
							requestNameLabel = "Name : ";

	/**
	 * No request selected message text
	 */
	public static String noRequestSelectedText = "No buddy request selected";

	/**
	 * No buddies found message
	 */
	public static String noBuddiesFoundMessage = "No buddies found";

	/**
	 * Request message prefix
	 */
	public static String requestMessagePrefix = "Request message of : ";

	/**
	 * The label for the user's password
	 */
	public static String yourPasswordLabel = "Your password";

	/**
	 * Option form's title and labels
	 */
	public static String optionsTitle = "Options", languageMenuLabel = "Language", englishMenuLabel = "English";

	/**
	 * Private, so only this class can change it. setLanguage compares the requested language
	 * against it, ignoring case.
	 */
	private static String zuluLanguageName = "Zulu";

	/**
	 * Command labels
	 */
	public static String backCommand = "Back",
								addBuddyCommand = "Add buddy",
								backSecondaryCommand = "Back",
								exitCommand = "Exit",
								inviteBuddyCommand = "Invite buddy",
								backTertiaryCommand = "Back",
								exitAltCommand = "Exit",
								backQuaternaryCommand = "Back",
								sendMessageCommand = "Send message",
								viewMessagesCommand = "View messages",
								viewProfileCommand = "View profile",
								refreshListCommand = "Refresh list",
								searchBuddiesCommand = "Search for buddies",
								blockBuddyCommand = "Block buddy",
								unblockBuddyCommand = "Unblock buddy",
								viewBuddyRequestCommand = "View buddy request",
								loginCommand = "Login",
								forgotPasswordCommand = "Forgot password",
								registerCommand = "Register",
								helpCommand = "Help",
								aboutCommand = "About",
								exitMenuCommand = "Exit",
								submitCommand = "Submit",
								backLoginCommand = "Back",
								submitRegisterCommand = "Submit",
								backRegisterCommand = "Back",
								createAccountCommand = "Create account",
								backProfileCommand = "Back",
								backRequestCommand = "Back",
								viewProfileAltCommand = "View profile",
								searchBuddiesAltCommand = "Search for buddies",
								addBuddyAltCommand = "Add buddy",
								exitSearchCommand = "Exit",
								backSearchCommand = "Back";

	/**
	 * The profile form's title and labels
	 */
	public static String profileTitle = "Profile", introductionLabel = "Introduction text";

	/**
	 * Further command labels
	 */
	public static String acceptBuddyCommand = "Accept buddy",
									denyBuddyCommand = "Deny buddy",
									exitRequestCommand = "Exit",
									backAcceptCommand = "Back",
									closeTabCommand = "Close tab",
									sendCommand = "Send",
									okCommand = "Ok",
									exitErrorCommand = "Exit",
									reconnectPromptText = "EError, Press ok to reconnect";

	/**
	 * Language changing method, based on the language, the necessary
	 * English to another language resources are changed
	 * @param language The language to switch to
	 */
	public static void setLanguage(String language) {
		//Make sure the language is not English and it's Zulu
		if (!englishMenuLabel.equalsIgnoreCase(language) && zuluLanguageName.equalsIgnoreCase(language)) {
			//Change the label, now to zulu
			englishLanguage = language;
			
			// Reached only when the argument equals zuluLanguageName ignoring case, e.g. "zulu" or
			// "ZULU". Null or any other name leaves every string untouched. englishLanguage has
			// just been set to the argument as given, keeping its casing. Text already handed to
			// forms, alerts or commands before this call keeps its old value, because only the
			// static fields are reassigned.
			errorTitle = "Icala"; 
			infoTitle = "Ukwaziswa"; 
			successTitle = "Impumelelo";
			//Chat form
			chatTitle = "Xoxa";
			messageFromPrefix = "Umyalezo kuya";
			mePrefix = "Mina";
			//Help and add buddy
			addBuddyTitle = "Abangani";
			briefIntroLabel = "Abangani";
			helpTitle = "Uncedo";
			helpPrefix = "Uncedo";
			// helpText becomes the same string as helpTitle and helpPrefix, so the key
			// instructions for 4, 6, 2 and 8 are no longer part of it.
			helpText = "Uncedo";
			//Login form
			screenNameLabel = "Tgama Olusebenzisayo";
			loginLabel = "Ngena";
			usernameLabel = "Tgama Olusebenzisayo";
			usernameHint = "Tgama Olusebenzisayo";
			//Register language options
			englishOption = "English";
			zuluOption = "Zulu";
			//Commands
			sendMessageCommand = "Thumelo umlayezo";
			refreshListCommand = "Bonisa bonke abangani";
			searchBuddiesCommand = "Funa abangani";
			blockBuddyCommand = "Vimba umngani";
			viewBuddyRequestCommand = "Bheka isicelo";
      
			// From here on, most fields get the same English text they start with, so these labels
			// stay English after the switch. The assignments also overwrite any value another
			// class has stored in these public fields.
			hideLabel = "Hide";
			inviteBuddyLabel = "Invite Buddy";
			buddyCellNoLabel = "Buddy cell no";
			buddyInvitedMessage = "Your buddy has been invited";
			//Chat form
			messageEmptyError = "Message empty";
			selectBuddyError = "Please select a buddy";
			//Title
			noMessagesText = "There are no messages for you";
			aboutTitle = "About";
			khulumaLabel = "Khuluma :";
			// welcomeMessage gets English text that differs from its initial value.
			welcomeMessage = "Welcome. This is a Khuluma chat.";
			//Buddies form
			buddiesTitle = "Buddies";
			noBuddySelectedText = "No buddy selected";
			alreadyBlockedError = "This buddy has already been blocked";
			notBlockedError = "This buddy is not blocked";
			blockedError = "This buddy is blocked";
			nameLabel = "Name : ";
			//Login and registering
			wrongPasswordError = "Wrong password.";
			loginUsernameLabel = "Username";
			newBuddyRequestText = "You have a new buddy request";
			//Connecting
			connectingText = "Connecting to server ";
			pleaseWaitText = "Please wait...";
			invalidCellNumberError = "Invalid cell number. Only 10 digits allowed. (Example: 0820000000)";
			screenNameRequiredError = "Please enter a screen name";
			cellValidationError = "Your cell number could not be validated, please try again.";
			cellNumberLabel = "Cell Number";
			validatingCellText = "Validating cell number...";
			//Registering
			invalidPhoneNumberError = "Only South African Mobile numbers allowed.";
			passwordMismatchError = "Passwords mismatched.";
			//Search buddies
			matchedBuddiesTitle = "Matched buddies";
			searchBuddiesTitle = "Search for buddies";
			buddyCellNumberLabel = "Buddy cell number";
			noBuddySelectedMessage = "No buddy selected";
			//Buddies
			noBuddiesFoundText = "No buddies found";
			buddyNameLabel = "Name : ";
			//Buddy request
			buddyRequestListTitle = "Buddy request list";
			requestNameLabel = "Name : ";
			noRequestSelectedText = "No buddy request selected";
			//Search buddies
			noBuddiesFoundMessage = "No buddies found";
			//Request message
			requestMessagePrefix = "Request message of : ";
			//Forgot password
			yourPasswordLabel = "Your password";
			//Options
			optionsTitle = "Options";
			languageMenuLabel = "Language";
			// englishMenuLabel and zuluLanguageName keep their values. The guard therefore behaves
			// the same on later calls, and calling setLanguage again repeats the same assignments.
			englishMenuLabel = "English";
			zuluLanguageName = "Zulu";
			backCommand = "Back";
			addBuddyCommand = "Add buddy";
			backSecondaryCommand = "Back";
			exitCommand = "Exit";
			inviteBuddyCommand = "Invite buddy";
			backTertiaryCommand = "Back";
			exitAltCommand = "Exit";
			backQuaternaryCommand = "Back";
			viewMessagesCommand = "View messages";
			viewProfileCommand = "View profile";
			unblockBuddyCommand = "Unblock buddy";
			viewBuddyRequestCommand = "Bheka isicelo";
			loginCommand = "Login";
			forgotPasswordCommand = "Forgot password";
			registerCommand = "Register";
			helpCommand = "Help";
			aboutCommand = "About";
			exitMenuCommand = "Exit";
			submitCommand = "Submit";
			backLoginCommand = "Back";
			submitRegisterCommand = "Submit";
			backRegisterCommand = "Back";
			createAccountCommand = "Create account";
			backProfileCommand = "Back";
			backRequestCommand = "Back";
			viewProfileAltCommand = "View profile";
			searchBuddiesAltCommand = "Search for buddies";
			addBuddyAltCommand = "Add buddy";
			exitSearchCommand = "Exit";
			backSearchCommand = "Back";
			//Profile form
			profileTitle = "Profile";
			introductionLabel = "Introduction text";
			acceptBuddyCommand = "Accept buddy";
			denyBuddyCommand = "Deny buddy";
			exitRequestCommand = "Exit";
			backAcceptCommand = "Back";
			closeTabCommand = "Close tab";
			sendCommand = "Send";
			okCommand = "Ok";
			exitErrorCommand = "Exit";
			// Commands.rebuildCommands runs after this last assignment, so it sees every label set
			// above.
			reconnectPromptText = "EError, Press ok to reconnect";
			//Rebuild the commands
			Commands.rebuildCommands();
		}
	}
}
