/*
 * Holds the LCDUI Command objects the screens attach, as public static fields, so each screen and
 * its listener share the same objects. Labels come from StringResources when the fields are
 * created. A Command's label cannot change after construction, so rebuildCommands creates fresh
 * objects once the strings change. The type (BACK, EXIT, OK, ITEM, SCREEN) lets the device choose
 * where a command appears, and within one screen a lower priority number is listed ahead of a
 * higher one.
 */
package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Commands
 */
public final class Commands {
	/**
	 * The label is a literal rather than a StringResources entry, and rebuildCommands does not
	 * replace this field, so it keeps this text whatever the strings become.
	 */
	public static Command tataCommand = new Command("Tata ma chance", Command.ITEM, 0);

	/**
	 * Each screen gets its own back and exit objects, so a listener comparing commands by identity
	 * can tell which screen a press came from.
	 */
	public static Command aboutBackCommand = new Command(StringResources.backCommand, Command.BACK, 0);
	public static Command addBuddyCommand = new Command(StringResources.addBuddyCommand, Command.OK, 0);

	public static Command addBuddyBackCommand = new Command(StringResources.backSecondaryCommand, Command.BACK, 0);
	public static Command addBuddyExitCommand = new Command(StringResources.exitCommand, Command.EXIT, 0);

	public static Command inviteBuddyCommand = new Command(StringResources.inviteBuddyCommand, Command.OK, 0);

	public static Command inviteBackCommand = new Command(StringResources.backTertiaryCommand, Command.BACK, 0);
	public static Command inviteExitCommand = new Command(StringResources.exitAltCommand, Command.EXIT, 0);

	public static Command helpBackCommand = new Command(StringResources.backQuaternaryCommand, Command.BACK, 0);

	/**
	 * Buddy-list actions are ordered by priorities 0, 1, 6, 7, 9, 10, 11 and 12, with send message
	 * first; only the relative order of these numbers affects placement.
	 */
	public static Command sendMessageCommand = new Command(StringResources.sendMessageCommand, Command.ITEM, 0);
	public static Command viewMessagesCommand = new Command(StringResources.viewMessagesCommand, Command.ITEM, 1);
	public static Command viewProfileCommand = new Command(StringResources.viewProfileCommand, Command.ITEM, 6);
	public static Command refreshListCommand = new Command(StringResources.refreshListCommand, Command.ITEM, 7);
	public static Command searchBuddiesCommand = new Command(StringResources.searchBuddiesCommand, Command.ITEM, 9);
	public static Command viewBuddyRequestCommand = new Command(StringResources.viewBuddyRequestCommand, Command.ITEM, 10);
	public static Command blockBuddyCommand = new Command(StringResources.blockBuddyCommand, Command.ITEM, 11);
	public static Command unblockBuddyCommand = new Command(StringResources.unblockBuddyCommand, Command.ITEM, 12);

	/**
	 * Start-screen menu, ordered login, forgot password, register, help and about by priorities 0
	 * to 4.
	 */
	public static Command loginCommand = new Command(StringResources.loginCommand, Command.ITEM, 0);
	public static Command forgotPasswordCommand = new Command(StringResources.forgotPasswordCommand, Command.ITEM, 1);
	public static Command registrationFormCommand = new Command(StringResources.registerCommand, Command.ITEM, 2);
	public static Command helpCommand = new Command(StringResources.helpCommand, Command.ITEM, 3);
	public static Command aboutCommand = new Command(StringResources.aboutCommand, Command.ITEM, 4);

	/**
	 * The EXIT type lets the device treat this as the application's exit action rather than an
	 * ordinary menu item.
	 */
	public static Command exitCommand = new Command(StringResources.exitMenuCommand, Command.EXIT, 0);

	/**
	 * The forgot-password and get-password screens each pair a submit ITEM command with a BACK
	 * command.
	 */
	public static Command forgotPasswordSubmitCommand = new Command(StringResources.submitCommand, Command.ITEM, 0);
	public static Command forgotPasswordBackCommand = new Command(StringResources.backLoginCommand, Command.BACK, 0);

	public static Command getPasswordSubmitCommand = new Command(StringResources.submitRegisterCommand, Command.ITEM, 0);
	public static Command getPasswordBackCommand = new Command(StringResources.backRegisterCommand, Command.BACK, 0);

	/**
	 * The SCREEN type marks an action on the whole registration form rather than on a focused
	 * item.
	 */
	public static Command createAccountCommand = new Command(StringResources.createAccountCommand, Command.SCREEN, 0);

	public static Command profileBackCommand = new Command(StringResources.backProfileCommand, Command.BACK, 0);

	/**
	 * Search screen: view profile, search and add buddy at priorities 0 to 2, with BACK and EXIT
	 * kept apart by type.
	 */
	public static Command searchBackCommand = new Command(StringResources.backRequestCommand, Command.BACK, 0);
	public static Command searchViewProfileCommand = new Command(StringResources.viewProfileAltCommand, Command.ITEM, 0);
	public static Command searchCommand = new Command(StringResources.searchBuddiesAltCommand, Command.ITEM, 1);
	public static Command searchAddBuddyCommand = new Command(StringResources.addBuddyAltCommand, Command.ITEM, 2);
	public static Command searchExitCommand = new Command(StringResources.exitSearchCommand, Command.EXIT, 0);

	/**
	 * Buddy-request screen: the profile and introduction commands reuse a title string and a label
	 * string, and accept and deny follow at priorities 2 and 3.
	 */
	public static Command requestBackCommand = new Command(StringResources.backSearchCommand, Command.BACK, 0);
	public static Command requestProfileCommand = new Command(StringResources.profileTitle, Command.ITEM, 0);
	public static Command requestIntroductionCommand = new Command(StringResources.introductionLabel, Command.ITEM, 1);
	public static Command acceptBuddyCommand = new Command(StringResources.acceptBuddyCommand, Command.ITEM, 2);
	public static Command denyBuddyCommand = new Command(StringResources.denyBuddyCommand, Command.ITEM, 3);

	public static Command requestExitCommand = new Command(StringResources.exitRequestCommand, Command.EXIT, 0);

	public static Command chatBackCommand = new Command(StringResources.backAcceptCommand, Command.BACK, 0);

	/**
	 * On the chat screen send, at priority 0, ranks ahead of close tab, at priority 1.
	 */
	public static Command closeTabCommand = new Command(StringResources.closeTabCommand, Command.SCREEN, 1);
	public static Command sendCommand = new Command(StringResources.sendCommand, Command.SCREEN, 0);

	/**
	 * errorOkCommand and okCommand carry the same label but are separate objects, so a listener
	 * can tell an error screen's OK from other OK presses.
	 */
	public static Command errorOkCommand = new Command(StringResources.okCommand, Command.SCREEN, 0);

	public static Command errorExitCommand = new Command(StringResources.exitErrorCommand, Command.EXIT, 0);

	/**
	 * okCommand, quitCommand, registerCommand and cancelCommand are not reassigned by
	 * rebuildCommands, so they keep the labels read at class initialization. quitCommand shares
	 * its label with addBuddyExitCommand, registerCommand with registrationFormCommand, and
	 * cancelCommand with getPasswordBackCommand.
	 */
	public static Command okCommand = new Command(StringResources.okCommand, Command.SCREEN, 0);
	public static Command quitCommand = new Command(StringResources.exitCommand, Command.EXIT, 0);

	public static Command registerCommand = new Command(StringResources.registerCommand, Command.SCREEN, 0);
	public static Command cancelCommand = new Command(StringResources.backRegisterCommand, Command.BACK, 0);

	/**
	 * Recreates the commands from the current StringResources values, for use after those strings
	 * change. It only swaps the static fields: a Displayable that already holds an old Command
	 * keeps showing the old label until that object is removed and the new one added, so screens
	 * should be built or rebuilt after this call.
	 */
	public static void rebuildCommands() {
		aboutBackCommand = new Command(StringResources.backCommand, Command.BACK, 0);
		addBuddyCommand = new Command(StringResources.addBuddyCommand, Command.OK, 0);

		addBuddyBackCommand = new Command(StringResources.backSecondaryCommand, Command.BACK, 0);
		addBuddyExitCommand = new Command(StringResources.exitCommand, Command.EXIT, 0);

		inviteBuddyCommand = new Command(StringResources.inviteBuddyCommand, Command.OK, 0);

		inviteBackCommand = new Command(StringResources.backTertiaryCommand, Command.BACK, 0);
		inviteExitCommand = new Command(StringResources.exitAltCommand, Command.EXIT, 0);

		helpBackCommand = new Command(StringResources.backQuaternaryCommand, Command.BACK, 0);

		// Types and priorities match the declarations, so the buddy-list menu keeps its order
		// after a rebuild.
		sendMessageCommand = new Command(StringResources.sendMessageCommand, Command.ITEM, 0);
		viewMessagesCommand = new Command(StringResources.viewMessagesCommand, Command.ITEM, 1);
		viewProfileCommand = new Command(StringResources.viewProfileCommand, Command.ITEM, 6);
		refreshListCommand = new Command(StringResources.refreshListCommand, Command.ITEM, 7);
		searchBuddiesCommand = new Command(StringResources.searchBuddiesCommand, Command.ITEM, 9);
		viewBuddyRequestCommand = new Command(StringResources.viewBuddyRequestCommand, Command.ITEM, 10);
		blockBuddyCommand = new Command(StringResources.blockBuddyCommand, Command.ITEM, 11);
		unblockBuddyCommand = new Command(StringResources.unblockBuddyCommand, Command.ITEM, 12);

		loginCommand = new Command(StringResources.loginCommand, Command.ITEM, 0);
		forgotPasswordCommand = new Command(StringResources.forgotPasswordCommand, Command.ITEM, 1);
		registrationFormCommand = new Command(StringResources.registerCommand, Command.ITEM, 2);
		helpCommand = new Command(StringResources.helpCommand, Command.ITEM, 3);
		aboutCommand = new Command(StringResources.aboutCommand, Command.ITEM, 4);

		exitCommand = new Command(StringResources.exitMenuCommand, Command.EXIT, 0);

		forgotPasswordSubmitCommand = new Command(StringResources.submitCommand, Command.ITEM, 0);
		forgotPasswordBackCommand = new Command(StringResources.backLoginCommand, Command.BACK, 0);

		getPasswordSubmitCommand = new Command(StringResources.submitRegisterCommand, Command.ITEM, 0);
		getPasswordBackCommand = new Command(StringResources.backRegisterCommand, Command.BACK, 0);

		createAccountCommand = new Command(StringResources.createAccountCommand, Command.SCREEN, 0);

		profileBackCommand = new Command(StringResources.backProfileCommand, Command.BACK, 0);

		searchBackCommand = new Command(StringResources.backRequestCommand, Command.BACK, 0);
		searchViewProfileCommand = new Command(StringResources.viewProfileAltCommand, Command.ITEM, 0);
		searchCommand = new Command(StringResources.searchBuddiesAltCommand, Command.ITEM, 1);
		searchAddBuddyCommand = new Command(StringResources.addBuddyAltCommand, Command.ITEM, 2);
		searchExitCommand = new Command(StringResources.exitSearchCommand, Command.EXIT, 0);

		requestBackCommand = new Command(StringResources.backSearchCommand, Command.BACK, 0);
		// profileTitle and introductionLabel are read again here, so these two entries follow the
		// same string changes as the rest.
		requestProfileCommand = new Command(StringResources.profileTitle, Command.ITEM, 0);
		requestIntroductionCommand = new Command(StringResources.introductionLabel, Command.ITEM, 1);
		acceptBuddyCommand = new Command(StringResources.acceptBuddyCommand, Command.ITEM, 2);
		denyBuddyCommand = new Command(StringResources.denyBuddyCommand, Command.ITEM, 3);

		requestExitCommand = new Command(StringResources.exitRequestCommand, Command.EXIT, 0);

		chatBackCommand = new Command(StringResources.backAcceptCommand, Command.BACK, 0);

		closeTabCommand = new Command(StringResources.closeTabCommand, Command.SCREEN, 1);
		sendCommand = new Command(StringResources.sendCommand, Command.SCREEN, 0);

		errorOkCommand = new Command(StringResources.okCommand, Command.SCREEN, 0);

		// Fields not reassigned above, such as tataCommand, stay the objects created at class
		// initialization.
		errorExitCommand = new Command(StringResources.exitErrorCommand, Command.EXIT, 0);
	}
}
