package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Commands
 */
public final class Commands {
	public static Command tataCommand = new Command("Tata ma chance", Command.ITEM, 0);

	static {
		new Command(Strings.hideLabel, Command.ITEM, 0);
	}

	public static Command backCommand1 = new Command(Strings.backCommand, Command.BACK, 0);
	public static Command okCommand1 = new Command(Strings.addBuddyCommand, Command.OK, 0);

	public static Command backCommand2 = new Command(Strings.backSecondaryCommand, Command.BACK, 0);
	public static Command exitCommand1 = new Command(Strings.exitCommand, Command.EXIT, 0);

	public static Command okCommand2 = new Command(Strings.inviteBuddyCommand, Command.OK, 0);

	public static Command backCommand3 = new Command(Strings.backTertiaryCommand, Command.BACK, 0);
	public static Command exitCommand2 = new Command(Strings.exitAltCommand, Command.EXIT, 0);

	public static Command backCommand4 = new Command(Strings.backQuaternaryCommand, Command.BACK, 0);

	public static Command itemCommand1 = new Command(Strings.sendMessageCommand, Command.ITEM, 0);
	public static Command itemCommand2 = new Command(Strings.viewMessagesCommand, Command.ITEM, 1);
	public static Command itemCommand3 = new Command(Strings.viewProfileCommand, Command.ITEM, 6);
	public static Command itemCommand4 = new Command(Strings.refreshListCommand, Command.ITEM, 7);
	public static Command itemCommand5 = new Command(Strings.searchBuddiesCommand, Command.ITEM, 9);
	public static Command itemCommand6 = new Command(Strings.viewBuddyRequestCommand, Command.ITEM, 10);
	public static Command itemCommand7 = new Command(Strings.blockBuddyCommand, Command.ITEM, 11);
	public static Command itemCommand8 = new Command(Strings.unblockBuddyCommand, Command.ITEM, 12);

	public static Command itemCommand9 = new Command(Strings.loginCommand, Command.ITEM, 0);
	public static Command itemCommand10 = new Command(Strings.forgotPasswordCommand, Command.ITEM, 1);
	public static Command itemCommand11 = new Command(Strings.registerCommand, Command.ITEM, 2);
	public static Command itemCommand12 = new Command(Strings.helpCommand, Command.ITEM, 3);
	public static Command itemCommand13 = new Command(Strings.aboutCommand, Command.ITEM, 4);

	public static Command exitCommand3 = new Command(Strings.exitMenuCommand, Command.EXIT, 0);

	public static Command itemCommand14 = new Command(Strings.submitCommand, Command.ITEM, 0);
	public static Command backCommand5 = new Command(Strings.backLoginCommand, Command.BACK, 0);

	public static Command itemCommand15 = new Command(Strings.submitRegisterCommand, Command.ITEM, 0);
	public static Command backCommand6 = new Command(Strings.backRegisterCommand, Command.BACK, 0);

	public static Command screenCommand1 = new Command(Strings.createAccountCommand, Command.SCREEN, 0);

	public static Command backCommand7 = new Command(Strings.backProfileCommand, Command.BACK, 0);

	public static Command backCommand8 = new Command(Strings.backRequestCommand, Command.BACK, 0);
	public static Command itemCommand16 = new Command(Strings.viewProfileAltCommand, Command.ITEM, 0);
	public static Command itemCommand17 = new Command(Strings.searchBuddiesAltCommand, Command.ITEM, 1);
	public static Command itemCommand18 = new Command(Strings.addBuddyAltCommand, Command.ITEM, 2);
	public static Command exitCommand4 = new Command(Strings.exitSearchCommand, Command.EXIT, 0);

	public static Command backCommand9 = new Command(Strings.backSearchCommand, Command.BACK, 0);
	public static Command itemCommand19 = new Command(Strings.profileTitle, Command.ITEM, 0);
	public static Command itemCommand20 = new Command(Strings.introductionLabel, Command.ITEM, 1);
	public static Command itemCommand21 = new Command(Strings.acceptBuddyCommand, Command.ITEM, 2);
	public static Command itemCommand22 = new Command(Strings.denyBuddyCommand, Command.ITEM, 3);

	public static Command exitCommand5 = new Command(Strings.exitRequestCommand, Command.EXIT, 0);

	public static Command backCommand10 = new Command(Strings.backAcceptCommand, Command.BACK, 0);

	public static Command screenCommand2 = new Command(Strings.closeTabCommand, Command.SCREEN, 1);
	public static Command screenCommand3 = new Command(Strings.sendCommand, Command.SCREEN, 0);

	public static Command okCommand3 = new Command(Strings.okCommand, Command.SCREEN, 0);

	public static Command exitCommand6 = new Command(Strings.exitErrorCommand, Command.EXIT, 0);

	public static void rebuildCommands() {
		new Command(Strings.hideLabel, Command.ITEM, 0);

		backCommand1 = new Command(Strings.backCommand, Command.BACK, 0);
		okCommand1 = new Command(Strings.addBuddyCommand, Command.OK, 0);

		backCommand2 = new Command(Strings.backSecondaryCommand, Command.BACK, 0);
		exitCommand1 = new Command(Strings.exitCommand, Command.EXIT, 0);

		backCommand4 = new Command(Strings.backQuaternaryCommand, Command.BACK, 0);

		itemCommand1 = new Command(Strings.sendMessageCommand, Command.ITEM, 0);
		itemCommand2 = new Command(Strings.viewMessagesCommand, Command.ITEM, 1);
		itemCommand3 = new Command(Strings.viewProfileCommand, Command.ITEM, 6);
		itemCommand4 = new Command(Strings.refreshListCommand, Command.ITEM, 7);
		itemCommand5 = new Command(Strings.searchBuddiesCommand, Command.ITEM, 9);
		itemCommand6 = new Command(Strings.viewBuddyRequestCommand, Command.ITEM, 11);

		itemCommand9 = new Command(Strings.loginCommand, Command.ITEM, 0);
		itemCommand10 = new Command(Strings.forgotPasswordCommand, Command.ITEM, 1);
		itemCommand11 = new Command(Strings.registerCommand, Command.ITEM, 2);
		itemCommand12 = new Command(Strings.helpCommand, Command.ITEM, 3);
		itemCommand13 = new Command(Strings.aboutCommand, Command.ITEM, 4);

		exitCommand3 = new Command(Strings.exitMenuCommand, Command.EXIT, 0);

		itemCommand14 = new Command(Strings.submitCommand, Command.ITEM, 0);
		backCommand5 = new Command(Strings.backLoginCommand, Command.BACK, 0);

		itemCommand15 = new Command(Strings.submitRegisterCommand, Command.ITEM, 0);
		backCommand6 = new Command(Strings.backRegisterCommand, Command.BACK, 0);

		screenCommand1 = new Command(Strings.createAccountCommand, Command.SCREEN, 0);

		backCommand7 = new Command(Strings.backProfileCommand, Command.BACK, 0);

		backCommand8 = new Command(Strings.backRequestCommand, Command.BACK, 0);
		itemCommand16 = new Command(Strings.viewProfileAltCommand, Command.ITEM, 0);
		itemCommand17 = new Command(Strings.searchBuddiesAltCommand, Command.ITEM, 1);
		itemCommand18 = new Command(Strings.addBuddyAltCommand, Command.ITEM, 2);
		exitCommand4 = new Command(Strings.exitSearchCommand, Command.EXIT, 0);

		backCommand9 = new Command(Strings.backSearchCommand, Command.BACK, 0);
		itemCommand19 = new Command(Strings.profileTitle, Command.ITEM, 0);
		itemCommand20 = new Command(Strings.introductionLabel, Command.ITEM, 1);
		itemCommand21 = new Command(Strings.acceptBuddyCommand, Command.ITEM, 2);
		itemCommand22 = new Command(Strings.denyBuddyCommand, Command.ITEM, 3);

		exitCommand5 = new Command(Strings.exitRequestCommand, Command.EXIT, 0);

		backCommand10 = new Command(Strings.backAcceptCommand, Command.BACK, 0);

		screenCommand2 = new Command(Strings.closeTabCommand, Command.SCREEN, 1);
		screenCommand3 = new Command(Strings.sendCommand, Command.SCREEN, 0);

		okCommand3 = new Command(Strings.okCommand, Command.SCREEN, 0);

		exitCommand6 = new Command(Strings.exitErrorCommand, Command.EXIT, 0);
	}
}
