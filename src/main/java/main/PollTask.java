package main;

import java.util.TimerTask;

import unnamed.ChatUrls;
import unnamed.MessageFetcher;

final class PollTask extends TimerTask {

    private final LottoController owner;

    PollTask(LottoController owner) {
        this.owner = owner;
    }

    public final void run() {
        String address = ChatUrls.pollResponsesUrl();
        new MessageFetcher(LottoController.getListener(owner),
            address, 52);
    }

}
