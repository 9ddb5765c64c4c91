package main;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

import unnamed.Commands;
import unnamed.Icons;
import unnamed.RecordStorage;
import unnamed.ResponseListener;
import unnamed.StringResources;

/**
 * Entry point. With a saved username, language and cell number it goes straight to
 * BuddyListController; otherwise it shows an options form asking for a screen name and a cell number.
 * On both paths it then listens for incoming SMS on port 50001.
 */
public class Midlet extends MIDlet implements CommandListener,ItemStateListener,ResponseListener {
    public final static String USERNAME = "username";
    public final static String PASSWORD = "password";
    public final static String LANGUAGE = "language";
    public final static String CELLNUMBER = "cellnumber";

   private Form form;
   private ChoiceGroup group;

    private boolean registered=false;

    private TextField txtScreenName;
    private TextField txtCell;

    private String cellNumber;
    private Timer timer;
    private TimerTask timerTask;

    public static Midlet midlet;
    public final Display display;
    private RecordStorage settings;

    public Midlet() {
        // Other screens reach the display through this static field, so it is set in the
        // constructor, before startApp runs.
        midlet = this;
        display = Display.getDisplay(this);
        settings = new RecordStorage();
    }
    public Display getDisplay() {
        return display;
    }
    public void startApp() {
        SplashCanvas sc = new SplashCanvas(this,
                        Icons.getSplashImage());
        display.setCurrent(sc);
        
        try {
            // Keeps the splash current for 1.5 seconds before choosing the next screen. Any
            // exception from here on, including interruption, is swallowed by the outer catch.
            Thread.sleep(1500);
            String username = settings.load(USERNAME);
            String language = settings.load(LANGUAGE);
           String cellnumber=settings.load(CELLNUMBER);
            // All three stored values must be present to skip the options form. If any one is
            // missing, the user enters them again.
            if ((username!=null)&&(cellnumber!=null)&&(language!=null)){
                StringResources.setLanguage(language);
                   BuddyListController.init(settings,this);
                BuddyListController.instance.reload(username, cellnumber,
                                null, true);
          }
            else
            {
                form=new Form(StringResources.optionsTitle);
                    group = new ChoiceGroup(StringResources.languageMenuLabel,ChoiceGroup.POPUP);
                  group.append(StringResources.englishMenuLabel, null);
                          
              txtScreenName = new TextField(StringResources.screenNameLabel, "", 20, TextField.NON_PREDICTIVE);
               txtCell = new TextField(StringResources.cellNumberLabel, "", 20, TextField.NUMERIC);
              
                    form.setItemStateListener(this);
                form.setCommandListener(this);
                  form.append(group);
                  
               form.append(txtScreenName);
                form.append(txtCell);
                  
                display.setCurrent(form);
                     addCommands();

            }
            
            try {
                // Opening the SMS listener is attempted on both paths. A failure shows the
                // exception message as an error alert.
                MessageConnection smsconn = (MessageConnection)Connector.open("sms://:50001");
                smsconn.setMessageListener(new IncomingSmsListener(this));

            } catch (Throwable t) {
                Alert a = new Alert(StringResources.errorTitle,
                                t.getMessage(),
                                Icons.getErrorImage(), AlertType.ERROR);
                Midlet.midlet.display.setCurrent(a, form);
            }
        } catch(Exception exception) {}
  }
    /**
     * Removal matches the objects Commands.okCommand and quitCommand hold at call time. This is
     * why itemStateChanged removes the commands before it replaces those static fields.
     */
    private void removeCommands() {
        form.removeCommand(Commands.okCommand);  //register
    form.removeCommand(Commands.quitCommand); 
    }
    private void addCommands() {
        form.addCommand(Commands.okCommand);
    form.addCommand(Commands.quitCommand);
    }
    public void pauseApp() {
         
    }
    public void destroyApp(boolean arg0) {
        notifyDestroyed();
    }
  
   /**
    * Only commands from the options form are handled. Exceptions in the Ok branch are swallowed.
    */
   public void commandAction(Command cmd, Displayable dis) {
         if (dis == form) {
            if (cmd == Commands.quitCommand) {
              destroyApp(false);
              notifyDestroyed();
            }
             
          else if (cmd==Commands.okCommand){

              try{
               // Kept in a field so that getCellNumber returns the number from the last Ok press.
               cellNumber=txtCell.getString();
                // Only the screen name is checked for emptiness. An empty cell number is passed
                // on.
                if(txtScreenName.getString().length()==0)
                    {
                    Alert a = new Alert(StringResources.errorTitle, StringResources.screenNameRequiredError,Icons.getErrorImage(), AlertType.ERROR);
                            a.setTimeout(Alert.FOREVER);
                            Midlet.midlet.display.setCurrent(a, form);
                            return;
                    }
                // The number is submitted and the app waits for an Sms.
                 // Sending runs on its own thread so the command handler returns straight away.
                 new Thread(new ValidationSmsSender(this,cellNumber)).start();
                  
                 Alert a = new Alert(StringResources.errorTitle, StringResources.validatingCellText,Icons.getAlertImage(), AlertType.ERROR);
                 a.setTimeout(Alert.FOREVER);
                 midlet.display.setCurrent(a, form);

                // While unregistered, each Ok press schedules a new 15 second TimeoutTask and
                // returns. Once registered, Ok cancels and clears any pending timer and task
                // instead.
                if (!registered)
                {
                    timer=new Timer();
                    timerTask=new TimeoutTask(this);
                    timer.schedule(timerTask, 15000);  // Timer triggers a TimerTask to execute after 15 seconds
                    return;
                }
               
                 if (timer!=null)
                 {
                    timer.cancel();
                    timer=null;
                 }
                 if (timerTask!=null)
                 {
                    timerTask.cancel();
                    timerTask=null;
                 }
             }
             catch(Exception e){}
             
           }
         }
    }
    /**
     * Only request type 1 is acted on. The first character of the response is a status flag and
     * the rest is the message; "SWelcome" gives success with message "Welcome". Empty data makes
     * substring(1) throw, and that exception is swallowed.
     */
    public void eventComplete(byte[] data, int requestType) {
        try {
       String response = new String(data);
       String message = response.substring(1);
        if (requestType != 1) {
            return;
        }
          if (!response.startsWith("S")) {
            Alert a = new Alert(StringResources.errorTitle,
                                message,
                                Icons.getErrorImage(), AlertType.ERROR);
            a.setTimeout(Alert.FOREVER);
            Midlet.midlet.display.setCurrent(a, form);
            return;
          }
       // The selected language is applied and saved before the user data, then BuddyListController is
       // started with the same settings store.
       String l = group.getString(group.getSelectedIndex());
        StringResources.setLanguage(l);
        
       settings.save(LANGUAGE, l);
            
          this.settings.save(USERNAME,txtScreenName.getString());
           
            this.settings.save(CELLNUMBER,txtCell.getString());
           
          BuddyListController.init(this.settings, this);
        BuddyListController.instance.reload(txtScreenName.getString(), txtCell.getString(), null,true);
       }catch(Exception e){}
    }
    /**
     * Index 0 switches labels and commands to English; any other index switches to the second
     * language. The old commands are removed before the Commands fields are replaced, so the
     * instances that were added are the ones removed.
     */
    public void itemStateChanged(Item item){
           
		if(item==group){
                if(group.getSelectedIndex()==0){
                    removeCommands();
                    group.setLabel("Language");

                    Commands.okCommand=new Command("Ok", Command.SCREEN, 0);
                    Commands.quitCommand=new Command("Exit", Command.EXIT, 0);
                    addCommands();
                }else{
                    removeCommands();
                    group.setLabel("Ulimi");

                    Commands.okCommand=new Command("Kulungile", Command.SCREEN, 0);
                    Commands.quitCommand=new Command("Umyango wokophuma", Command.EXIT, 0);
                    addCommands();
                }
             }
    }
    /**
     * Exits MIDlet.
     */
        public void exitMIDlet() {
            notifyDestroyed();
        }

        /**
         * These static accessors give package classes access to private state through a given
         * instance.
         */
        static Form getForm(Midlet midlet) {
            return midlet.form;
        }
        static String getCellNumber(Midlet midlet) {
            return midlet.cellNumber;
        }
        /**
         * Always sets registered to true and returns true, whatever access is.
         */
        static boolean setRegistered(Midlet midlet,boolean access) {
            midlet.registered=true;
            return true;
        }
        static boolean isRegistered(Midlet midlet) {
            return midlet.registered;
        }

        static ChoiceGroup getGroup(Midlet midlet) {
            return midlet.group;
        }
         static TextField getScreenNameField(Midlet midlet) {
            return midlet.txtScreenName;
        }
         static TextField getCellField(Midlet midlet) {
            return midlet.txtCell;
        }
}
