package ekad;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Το κύριο παράθυρο του Ε.ΚΑ.Δ.
 *
 * Τα στατικά πεδία είναι ο τρόπος με τον οποίο μιλούν με αυτό τα InsertKad, CopyKadDialog και
 * ο έλεγχος (KadVer2008ValidationManagerImpl).
 */
public class EKADView extends FrameView {

    /** Η λίστα ΚΑΔ (κωδικός ; περιγραφή ανά γραμμή, UTF-8). */
    public static final String KAD_FILE = "./addons/kad2008.txt";

    /** Όλοι οι ΚΑΔ: κωδικός → περιγραφή. */
    public static Hashtable hashKads = new Hashtable();
    /** Οι ΚΑΔ της έδρας (κύριος και λοιποί) με την περιγραφή τους: οι μόνοι που δέχεται ένα υποκατάστημα. */
    public static Hashtable permittedKads = new Hashtable();
    /** Οι αριθμοί των εγκαταστάσεων του πίνακα (ως String, κλειδί και τιμή). */
    public static Hashtable existingBranches = new Hashtable();
    /** Υπάρχει η έδρα (εγκατάσταση 0) στον πίνακα. */
    public static boolean thereIsBranch0 = false;
    /** Νέα εγκατάσταση (true) ή μεταβολή της επιλεγμένης (false) στο InsertKad. */
    public static boolean newRow = true;
    /** Η γραμμή [αριθμός, κύριος ΚΑΔ, λοιποί ΚΑΔ] που πηγαίνει στο InsertKad ή το CopyKadDialog και επιστρέφει από το InsertKad. */
    public static Vector RowToBeInserted = new Vector();
    /** Ο ΚΑΔ που επέλεξε το CopyKadDialog. */
    public static String KadToCopy = "";
    /** Οι αριθμοί εγκαταστάσεων που έδωσε το CopyKadDialog, ή null. */
    public static int[] copyKadAA = null;

    public EKADView(SingleFrameApplication app) {
        super(app);

        initComponents();

        // Η λίστα ΚΑΔ φορτώνεται όσο φαίνεται η οθόνη αναμονής, που κλείνει μετά.
        loadKads();
        EKADApp.splash.dispose();
    }

    /**
     * Διαβάζει τη λίστα ΚΑΔ στο hashKads.
     */
    private void loadKads() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(KAD_FILE), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.indexOf(";") > 0) {
                    hashKads.put(line.substring(0, line.indexOf(";")).trim(), line.substring(line.indexOf(";") + 1).trim());
                }
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            EKADApp.splash.dispose();
            JOptionPane.showMessageDialog(null, "Δεν ήταν δυνατή η ανάγνωση της λίστας ΚΑΔ " + KAD_FILE, "Μήνυμα", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Ο έλεγχος του ΑΦΜ: εννέα ψηφία, με το τελευταίο ίσο με
     * (Σ ψηφίο(i) * 2^(8-i), i = 0..7) mod 11 mod 10.
     */
    public static boolean checkAFM(String afm) {
        if (afm == null || !afm.matches("[0-9]{9}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            sum += (afm.charAt(i) - '0') << (8 - i);
        }
        return sum % 11 % 10 == afm.charAt(8) - '0';
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        menuBar = new javax.swing.JMenuBar();
        javax.swing.JMenu fileMenu = new javax.swing.JMenu();
        javax.swing.JMenuItem exitMenuItem = new javax.swing.JMenuItem();

        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new java.awt.Dimension(900, 500));
        mainPanel.setLayout(new java.awt.BorderLayout());

        menuBar.setName("menuBar"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ekad.EKADApp.class).getContext().getResourceMap(EKADView.class);
        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(ekad.EKADApp.class).getContext().getActionMap(EKADView.class, this);
        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        setComponent(mainPanel);
        setMenuBar(menuBar);
    }// </editor-fold>

    // Variables declaration - do not modify
    private javax.swing.JPanel mainPanel;
    private javax.swing.JMenuBar menuBar;
    // End of variables declaration
}
