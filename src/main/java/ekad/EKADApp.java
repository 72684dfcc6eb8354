package ekad;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 *
 EKAD

 Η κλάση εφαρμογής του Ε.ΚΑ.Δ.

 */
public class EKADApp extends SingleFrameApplication {


    public static int version=1012;
    /**
     * Created when the class loads, so it exists before startup runs.
     */
    public static Splashscreen splash = new Splashscreen();



    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {

            // The splash is shown before EKADView is built, so it is visible while the main view
            // is being constructed.
            splash.setTitle("Παρακαλώ περιμένετε. Η εφαρμογή φορτώνεται");
            splash.setSize(450, 0 );
            splash.setLocationRelativeTo(null);
            splash.setAlwaysOnTop(true);
            splash.setResizable(false);
            splash.setVisible(true);


        // show makes EKADView the application's main frame.
        show(new EKADView(this));

    }



    /**
     * This method is to initialize the specified window by injecting resources.
     * Windows shown in our application come fully initialized from the GUI
     * builder, so this additional configuration is not needed.
     */
    @Override protected void configureWindow(java.awt.Window root) {
        
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of EKADApp
     */
    public static EKADApp getApplication() {
        return Application.getInstance(EKADApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        // launch creates the EKADApp instance and then calls startup.
        launch(EKADApp.class, args);


    }
}
