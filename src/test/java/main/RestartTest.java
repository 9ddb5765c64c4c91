package main;

import org.junit.Test;

public class RestartTest {
    @Test
    public void savedUserLogsInWithoutTheOptionsForm() throws Exception {
        Phone.start();
        Phone.waitFor("Options");
        Phone.ask("registration&username=dave&cellno=0825550000");
        Phone.startAgainAs("dave", "0825550000");
        Phone.waitFor("Buddies");
    }
}
