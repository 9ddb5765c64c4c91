package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Commands
 */
public final class Commands {
	public static Command tataCommand = new Command("Tata ma chance", Command.ITEM, 0);

	static {
		new Command(StringResources.hideLabel, Command.ITEM, 0);
	}

	public static Command backCommand1 = new Command(StringResources.backCommand, Command.BACK, 0);
	public static Command okCommand1 = new Command(StringResources.addBuddyCommand, Command.OK, 0);

	public static Command backCommand2 = new Command(StringResources.backSecondaryCommand, Command.BACK, 0);
	public static Command exitCommand1 = new Command(StringResources.exitCommand, Command.EXIT, 0);

	public static Command okCommand2 = new Command(StringResources.inviteBuddyCommand, Command.OK, 0);

	public static Command backCommand3 = new Command(StringResources.backTertiaryCommand, Command.BACK, 0);
	public static Command exitCommand2 = new Command(StringResources.exitAltCommand, Command.EXIT, 0);

	public static Command backCommand4 = new Command(StringResources.backQuaternaryCommand, Command.BACK, 0);

	public static Command itemCommand1 = new Command(StringResources.sendMessageCommand, Command.ITEM, 0);
	public static Command itemCommand2 = new Command(StringResources.viewMessagesCommand, Command.ITEM, 1);
	public static Command itemCommand3 = new Command(StringResources.viewProfileCommand, Command.ITEM, 6);
	public static Command itemCommand4 = new Command(StringResources.refreshListCommand, Command.ITEM, 7);
	public static Command itemCommand5 = new Command(StringResources.searchBuddiesCommand, Command.ITEM, 9);
	public static Command itemCommand6 = new Command(StringResources.viewBuddyRequestCommand, Command.ITEM, 10);
	public static Command itemCommand7 = new Command(StringResources.blockBuddyCommand, Command.ITEM, 11);
	public static Command itemCommand8 = new Command(StringResources.unblockBuddyCommand, Command.ITEM, 12);

	public static Command itemCommand9 = new Command(StringResources.loginCommand, Command.ITEM, 0);
	public static Command itemCommand10 = new Command(StringResources.forgotPasswordCommand, Command.ITEM, 1);
	public static Command itemCommand11 = new Command(StringResources.registerCommand, Command.ITEM, 2);
	public static Command itemCommand12 = new Command(StringResources.helpCommand, Command.ITEM, 3);
	public static Command itemCommand13 = new Command(StringResources.aboutCommand, Command.ITEM, 4);

	public static Command exitCommand3 = new Command(StringResources.exitMenuCommand, Command.EXIT, 0);

	public static Command itemCommand14 = new Command(StringResources.submitCommand, Command.ITEM, 0);
	public static Command backCommand5 = new Command(StringResources.backLoginCommand, Command.BACK, 0);

	public static Command itemCommand15 = new Command(StringResources.submitRegisterCommand, Command.ITEM, 0);
	public static Command backCommand6 = new Command(StringResources.backRegisterCommand, Command.BACK, 0);

	public static Command screenCommand1 = new Command(StringResources.createAccountCommand, Command.SCREEN, 0);

	public static Command backCommand7 = new Command(StringResources.backProfileCommand, Command.BACK, 0);

	public static Command backCommand8 = new Command(StringResources.backRequestCommand, Command.BACK, 0);
	public static Command itemCommand16 = new Command(StringResources.viewProfileAltCommand, Command.ITEM, 0);
	public static Command itemCommand17 = new Command(StringResources.searchBuddiesAltCommand, Command.ITEM, 1);
	public static Command itemCommand18 = new Command(StringResources.addBuddyAltCommand, Command.ITEM, 2);
	public static Command exitCommand4 = new Command(StringResources.exitSearchCommand, Command.EXIT, 0);

	public static Command backCommand9 = new Command(StringResources.backSearchCommand, Command.BACK, 0);
	public static Command itemCommand19 = new Command(StringResources.profileTitle, Command.ITEM, 0);
	public static Command itemCommand20 = new Command(StringResources.introductionLabel, Command.ITEM, 1);
	public static Command itemCommand21 = new Command(StringResources.acceptBuddyCommand, Command.ITEM, 2);
	public static Command itemCommand22 = new Command(StringResources.denyBuddyCommand, Command.ITEM, 3);

	public static Command exitCommand5 = new Command(StringResources.exitRequestCommand, Command.EXIT, 0);

	public static Command backCommand10 = new Command(StringResources.backAcceptCommand, Command.BACK, 0);

	public static Command screenCommand2 = new Command(StringResources.closeTabCommand, Command.SCREEN, 1);
	public static Command screenCommand3 = new Command(StringResources.sendCommand, Command.SCREEN, 0);

	public static Command okCommand3 = new Command(StringResources.okCommand, Command.SCREEN, 0);

	public static Command exitCommand6 = new Command(StringResources.exitErrorCommand, Command.EXIT, 0);

	public static Command okCommand = new Command(StringResources.okCommand, Command.SCREEN, 0);
	public static Command quitCommand = new Command(StringResources.exitCommand, Command.EXIT, 0);

	public static Command registerCommand = new Command(StringResources.registerCommand, Command.SCREEN, 0);
	public static Command cancelCommand = new Command(StringResources.backRegisterCommand, Command.BACK, 0);

	public static void rebuildCommands() {
		new Command(StringResources.hideLabel, Command.ITEM, 0);

		backCommand1 = new Command(StringResources.backCommand, Command.BACK, 0);
		okCommand1 = new Command(StringResources.addBuddyCommand, Command.OK, 0);

		backCommand2 = new Command(StringResources.backSecondaryCommand, Command.BACK, 0);
		exitCommand1 = new Command(StringResources.exitCommand, Command.EXIT, 0);

		okCommand2 = new Command(StringResources.inviteBuddyCommand, Command.OK, 0);

		backCommand3 = new Command(StringResources.backTertiaryCommand, Command.BACK, 0);
		exitCommand2 = new Command(StringResources.exitAltCommand, Command.EXIT, 0);

		backCommand4 = new Command(StringResources.backQuaternaryCommand, Command.BACK, 0);

		itemCommand1 = new Command(StringResources.sendMessageCommand, Command.ITEM, 0);
		itemCommand2 = new Command(StringResources.viewMessagesCommand, Command.ITEM, 1);
		itemCommand3 = new Command(StringResources.viewProfileCommand, Command.ITEM, 6);
		itemCommand4 = new Command(StringResources.refreshListCommand, Command.ITEM, 7);
		itemCommand5 = new Command(StringResources.searchBuddiesCommand, Command.ITEM, 9);
		itemCommand6 = new Command(StringResources.viewBuddyRequestCommand, Command.ITEM, 10);
		itemCommand7 = new Command(StringResources.blockBuddyCommand, Command.ITEM, 11);
		itemCommand8 = new Command(StringResources.unblockBuddyCommand, Command.ITEM, 12);

		itemCommand9 = new Command(StringResources.loginCommand, Command.ITEM, 0);
		itemCommand10 = new Command(StringResources.forgotPasswordCommand, Command.ITEM, 1);
		itemCommand11 = new Command(StringResources.registerCommand, Command.ITEM, 2);
		itemCommand12 = new Command(StringResources.helpCommand, Command.ITEM, 3);
		itemCommand13 = new Command(StringResources.aboutCommand, Command.ITEM, 4);

		exitCommand3 = new Command(StringResources.exitMenuCommand, Command.EXIT, 0);

		itemCommand14 = new Command(StringResources.submitCommand, Command.ITEM, 0);
		backCommand5 = new Command(StringResources.backLoginCommand, Command.BACK, 0);

		itemCommand15 = new Command(StringResources.submitRegisterCommand, Command.ITEM, 0);
		backCommand6 = new Command(StringResources.backRegisterCommand, Command.BACK, 0);

		screenCommand1 = new Command(StringResources.createAccountCommand, Command.SCREEN, 0);

		backCommand7 = new Command(StringResources.backProfileCommand, Command.BACK, 0);

		backCommand8 = new Command(StringResources.backRequestCommand, Command.BACK, 0);
		itemCommand16 = new Command(StringResources.viewProfileAltCommand, Command.ITEM, 0);
		itemCommand17 = new Command(StringResources.searchBuddiesAltCommand, Command.ITEM, 1);
		itemCommand18 = new Command(StringResources.addBuddyAltCommand, Command.ITEM, 2);
		exitCommand4 = new Command(StringResources.exitSearchCommand, Command.EXIT, 0);

		backCommand9 = new Command(StringResources.backSearchCommand, Command.BACK, 0);
		itemCommand19 = new Command(StringResources.profileTitle, Command.ITEM, 0);
		itemCommand20 = new Command(StringResources.introductionLabel, Command.ITEM, 1);
		itemCommand21 = new Command(StringResources.acceptBuddyCommand, Command.ITEM, 2);
		itemCommand22 = new Command(StringResources.denyBuddyCommand, Command.ITEM, 3);

		exitCommand5 = new Command(StringResources.exitRequestCommand, Command.EXIT, 0);

		backCommand10 = new Command(StringResources.backAcceptCommand, Command.BACK, 0);

		screenCommand2 = new Command(StringResources.closeTabCommand, Command.SCREEN, 1);
		screenCommand3 = new Command(StringResources.sendCommand, Command.SCREEN, 0);

		okCommand3 = new Command(StringResources.okCommand, Command.SCREEN, 0);

		exitCommand6 = new Command(StringResources.exitErrorCommand, Command.EXIT, 0);
	}
}
