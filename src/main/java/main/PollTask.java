package main;

import java.util.TimerTask;

import unnamed.ChatUrls;
import unnamed.MessageFetcher;

final class PollTask extends TimerTask {

    private final BuddyListController owner;

    PollTask(BuddyListController owner) {
        this.owner = owner;
    }

    public final void run() {
        String address = ChatUrls.pollResponsesUrl();
        new MessageFetcher(owner, address, 52);
    }

}
