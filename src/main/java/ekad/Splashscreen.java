package ekad;

/**
 * Το παράθυρο αναμονής που εμφανίζει το EKADApp όσο φορτώνεται το κύριο παράθυρο: ένα απλό
 * πλαίσιο με τίτλο, που κλείνει το EKADView.
 */
public class Splashscreen extends javax.swing.JFrame {
}
