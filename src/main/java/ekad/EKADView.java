package ekad;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import ekad.util.PageNumbersWatermark;
import ekad.util.TableComparatorAsc;
import ekad.validator.GsisSubmissionValidatonResultsDao;
import ekad.validator.KadComparatorAsc;
import ekad.validator.KadVer2008ValidationManagerImpl;

import gr.alranix.ekad.EkadDocument;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.jdesktop.application.Action;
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
    /** Το σχήμα με το οποίο ελέγχεται κάθε δήλωση που ανοίγει ή αποθηκεύεται. */
    public static final String XSD_FILE = "./addons/ekad.xsd";
    /** Τα είδη δραστηριότητας κατά τον αριθμό τους (typeOfKad). */
    public static final String[] kadTypes = { "", "Κύρια", "Δευτερεύουσα", "Λοιπή", "Βοηθητική" };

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

    public static final String[] columnNames = { "Αριθμός εγκατάστασης", "Κύριος ΚΑΔ", "Λοιποί ΚΑΔ (είδος)" };
    /** Μία γραμμή ανά εγκατάσταση: [αριθμός, κύριος ΚΑΔ, "κωδικός (είδος),κωδικός (είδος)"], ταξινομημένες κατά αριθμό. */
    protected DefaultTableModel tableModel;

    public EKADView(SingleFrameApplication app) {
        super(app);

        tableModel = new DefaultTableModel();
        tableModel.setColumnIdentifiers(columnNames);
        initComponents();
        jTable1.getColumnModel().getColumn(0).setPreferredWidth(150);
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(150);
        jTable1.getColumnModel().getColumn(2).setPreferredWidth(600);

        // Η λίστα ΚΑΔ φορτώνεται όσο φαίνεται η οθόνη αναμονής, που κλείνει μετά.
        loadKads();
        EKADApp.splash.dispose();
    }

    /**
     * Διαβάζει τη λίστα ΚΑΔ στο hashKads.
     */
    private void loadKads() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(KAD_FILE), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.indexOf(";") > 0) {
                    hashKads.put(line.substring(0, line.indexOf(";")).trim(), line.substring(line.indexOf(";") + 1).trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            EKADApp.splash.dispose();
            JOptionPane.showMessageDialog(null, "Δεν ήταν δυνατή η ανάγνωση της λίστας ΚΑΔ " + KAD_FILE, "Μήνυμα", JOptionPane.ERROR_MESSAGE);
        }
    }

    @Action
    public void newBranch() {
        prepareBranches();
        newRow = true;
        showDialog(new InsertKad(getFrame()), 1024, 768);
        // Με Άκυρο το InsertKad αφήνει κενό το RowToBeInserted.
        if (RowToBeInserted.size() == 3) {
            tableModel.addRow(new Vector(RowToBeInserted));
            sortTable();
        }
    }

    @Action
    public void editBranch() {
        int row = jTable1.getSelectedRow();
        if (row < 0) {
            noBranchSelected();
            return;
        }
        prepareBranches();
        newRow = false;
        RowToBeInserted = new Vector((Vector) tableModel.getDataVector().get(row));
        // Η έδρα διαλέγει από όλη τη λίστα ΚΑΔ, αλλιώς δεν θα μπορούσε να πάρει νέο ΚΑΔ.
        if (RowToBeInserted.get(0).equals("0")) {
            thereIsBranch0 = false;
        }
        showDialog(new InsertKad(getFrame()), 1024, 768);
        // Με Άκυρο το RowToBeInserted κρατά τις παλιές τιμές της γραμμής.
        if (RowToBeInserted.size() == 3) {
            for (int c = 0; c < 3; c++) {
                tableModel.setValueAt(RowToBeInserted.get(c), row, c);
            }
        }
    }

    @Action
    public void deleteBranch() {
        int row = jTable1.getSelectedRow();
        if (row < 0) {
            noBranchSelected();
            return;
        }
        Object[] options = { "Εντάξει", "Άκυρο"};
        int n = JOptionPane.showOptionDialog(getFrame(), "Είστε σίγουροι ότι θέλετε να διαγράψετε την εγκατάσταση " + tableModel.getValueAt(row, 0) + "; ", "Επιβεβαίωση", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
        if (n == 0) {
            tableModel.removeRow(row);
        }
    }

    @Action
    public void copyKad() {
        int row = jTable1.getSelectedRow();
        if (row < 0) {
            noBranchSelected();
            return;
        }
        RowToBeInserted = new Vector((Vector) tableModel.getDataVector().get(row));
        KadToCopy = "";
        copyKadAA = null;
        showDialog(new CopyKadDialog(getFrame(), true), 800, 560);
        if (copyKadAA != null) {
            for (int aa : copyKadAA) {
                int target = rowOf("" + aa);
                if (target < 0) {
                    // νέα εγκατάσταση με κύριο τον ΚΑΔ
                    tableModel.addRow(new Object[] { "" + aa, KadToCopy, "" });
                } else if (!kadsOf(target).contains(KadToCopy)) {
                    String others = tableModel.getValueAt(target, 2).toString();
                    tableModel.setValueAt((others.length() > 0 ? others + "," : "") + KadToCopy + " (Δευτερεύουσα)", target, 2);
                }
            }
            sortTable();
        }
    }

    @Action
    public void openFile() {
        File file = chooseFile("XML", true);
        if (file != null) {
            try {
                showErrors(openDeclaration(file));
            } catch (Exception e) {
                showFailure(e);
            }
        }
    }

    @Action
    public void saveFile() {
        File file = chooseFile("XML", false);
        if (file != null) {
            try {
                showErrors(saveDeclaration(file));
            } catch (Exception e) {
                showFailure(e);
            }
        }
    }

    @Action
    public void printFile() {
        File file = chooseFile("PDF", false);
        if (file != null) {
            try {
                printDeclaration(file);
            } catch (Exception e) {
                showFailure(e);
            }
        }
    }

    /** Το αρχείο (του τύπου) που διαλέγει ο χρήστης για άνοιγμα ή αποθήκευση, ή null. */
    private File chooseFile(String type, boolean open) {
        JFileChooser chooser = new JFileChooser(".");
        chooser.setFileFilter(new FileNameExtensionFilter(type, type.toLowerCase()));
        int answer = open ? chooser.showOpenDialog(getFrame()) : chooser.showSaveDialog(getFrame());
        return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /**
     * Ελέγχει τη δήλωση του αρχείου και, όταν περνά τον έλεγχο του σχήματος, φέρνει τον ΑΦΜ και
     * τις εγκαταστάσεις της στο παράθυρο (και με λάθη κανόνων, για να διορθωθούν).
     *
     * @return τα λάθη του ελέγχου
     */
    public List<String> openDeclaration(File file) throws IOException, XmlException {
        String submission = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        GsisSubmissionValidatonResultsDao<EkadDocument> result = new KadVer2008ValidationManagerImpl().parseAndValidate(submission, XSD_FILE);
        EkadDocument document = result.getSubmissionObject();
        if (document != null) {
            jTextFieldAfm.setText(document.getEkad().getAfm());
            tableModel.setRowCount(0);
            for (EkadDocument.Ekad.Branch branch : document.getEkad().getBranchList()) {
                List<EkadDocument.Ekad.Branch.Kad> kads = new ArrayList<EkadDocument.Ekad.Branch.Kad>(branch.getKadList());
                Collections.sort(kads, new KadComparatorAsc());
                String mainKad = "";
                String others = "";
                for (EkadDocument.Ekad.Branch.Kad kad : kads) {
                    if (kad.getTypeOfKad() == 1 && mainKad.length() == 0) {
                        mainKad = "" + kad.getValue();
                    } else {
                        others = others + (others.length() > 0 ? "," : "") + kad.getValue() + " (" + kadTypes[kad.getTypeOfKad()] + ")";
                    }
                }
                tableModel.addRow(new Object[] { "" + branch.getAa(), mainKad, others });
            }
            sortTable();
        }
        return result.getValidationErrorsList();
    }

    /**
     * Γράφει τη δήλωση του παραθύρου στο αρχείο (XML, UTF-8), μόνο αν περνά τον ίδιο έλεγχο με
     * το άνοιγμα.
     *
     * @return τα λάθη του ελέγχου: με λάθη δεν γράφεται τίποτα
     */
    public List<String> saveDeclaration(File file) throws IOException, XmlException {
        EkadDocument document = EkadDocument.Factory.newInstance();
        EkadDocument.Ekad ekad = document.addNewEkad();
        ekad.setAfm(jTextFieldAfm.getText().trim());
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            EkadDocument.Ekad.Branch branch = ekad.addNewBranch();
            branch.setAa(Integer.parseInt(tableModel.getValueAt(i, 0).toString().trim()));
            addKad(branch, tableModel.getValueAt(i, 1).toString(), 1);
            for (String[] kad : otherKads(tableModel.getValueAt(i, 2).toString())) {
                addKad(branch, kad[0], Arrays.asList(kadTypes).indexOf(kad[1]));
            }
        }
        XmlOptions options = new XmlOptions().setSavePrettyPrint().setUseDefaultNamespace().setCharacterEncoding("UTF-8");
        List<String> errors = new KadVer2008ValidationManagerImpl().parseAndValidate(document.xmlText(options), XSD_FILE).getValidationErrorsList();
        if (errors.isEmpty()) {
            document.save(file, options);
        }
        return errors;
    }

    private static void addKad(EkadDocument.Ekad.Branch branch, String value, int type) {
        EkadDocument.Ekad.Branch.Kad kad = branch.addNewKad();
        kad.setValue(Long.parseLong(value.trim()));
        kad.setTypeOfKad(type);
    }

    /**
     * Γράφει τη δήλωση σε PDF: τίτλος, ΑΦΜ και μία γραμμή ανά ΚΑΔ (εγκατάσταση, ΚΑΔ, περιγραφή,
     * είδος), με "Σελίδα: X από N" σε κάθε σελίδα.
     */
    public void printDeclaration(File file) throws IOException, DocumentException {
        Document document = new Document(PageSize.A4);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        writer.setPageEvent(new PageNumbersWatermark());
        document.open();
        BaseFont bf = BaseFont.createFont("./addons/arial.ttf", "Identity-H", true);
        Font font = new Font(bf, 9);
        document.add(new Paragraph(getResourceMap().getString("print.title"), new Font(bf, 14)));
        document.add(new Paragraph(getResourceMap().getString("jLabelAfm.text") + " " + jTextFieldAfm.getText(), new Font(bf, 11)));
        PdfPTable table = new PdfPTable(new float[] { 2, 2, 8, 2 });
        table.setWidthPercentage(100);
        table.setSpacingBefore(10);
        table.setHeaderRows(1);
        for (String title : getResourceMap().getString("print.columns").split(";")) {
            table.addCell(new Phrase(title, font));
        }
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            List<String[]> kads = otherKads(tableModel.getValueAt(i, 2).toString());
            kads.add(0, new String[] { tableModel.getValueAt(i, 1).toString(), kadTypes[1] });
            for (String[] kad : kads) {
                table.addCell(new Phrase(tableModel.getValueAt(i, 0).toString(), font));
                table.addCell(new Phrase(kad[0], font));
                table.addCell(new Phrase(hashKads.containsKey(kad[0]) ? hashKads.get(kad[0]).toString() : "", font));
                table.addCell(new Phrase(kad[1], font));
            }
        }
        document.add(table);
        document.close();
    }

    /** Δείχνει τα λάθη του ελέγχου σε λίστα, αν υπάρχουν. */
    private void showErrors(List<String> errors) {
        if (!errors.isEmpty()) {
            JOptionPane.showMessageDialog(getFrame(), new JScrollPane(new JList(errors.toArray())), "Λάθη της δήλωσης", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void showFailure(Exception e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(getFrame(), "Σφάλμα: " + e, "Μήνυμα", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Ετοιμάζει για το InsertKad τα existingBranches, thereIsBranch0 και permittedKads (οι
     * γνωστοί ΚΑΔ της έδρας) από τον πίνακα.
     */
    private void prepareBranches() {
        existingBranches = new Hashtable();
        permittedKads = new Hashtable();
        thereIsBranch0 = false;
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            String aa = tableModel.getValueAt(i, 0).toString();
            existingBranches.put(aa, aa);
            if (aa.equals("0")) {
                thereIsBranch0 = true;
                for (String kad : kadsOf(i)) {
                    if (hashKads.containsKey(kad)) {
                        permittedKads.put(kad, hashKads.get(kad));
                    }
                }
            }
        }
    }

    /** Οι ΚΑΔ μιας γραμμής: ο κύριος και οι λοιποί. */
    private List<String> kadsOf(int row) {
        List<String> kads = new ArrayList<String>();
        kads.add(tableModel.getValueAt(row, 1).toString());
        for (String[] kad : otherKads(tableModel.getValueAt(row, 2).toString())) {
            kads.add(kad[0]);
        }
        return kads;
    }

    /** Οι λοιποί ΚΑΔ ως ζεύγη {κωδικός, είδος}, από τη μορφή "κωδικός (είδος),κωδικός (είδος)". */
    private static List<String[]> otherKads(String kads) {
        List<String[]> list = new ArrayList<String[]>();
        for (String kad : kads.split(",")) {
            if (kad.indexOf("(") > 0) {
                list.add(new String[] { kad.substring(0, kad.indexOf("(")).trim(), kad.substring(kad.indexOf("(") + 1, kad.indexOf(")")) });
            }
        }
        return list;
    }

    /** Η γραμμή της εγκατάστασης με αυτόν τον αριθμό, ή -1. */
    private int rowOf(String aa) {
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            if (tableModel.getValueAt(i, 0).toString().equals(aa)) {
                return i;
            }
        }
        return -1;
    }

    private void sortTable() {
        Collections.sort(tableModel.getDataVector(), new TableComparatorAsc());
        tableModel.fireTableDataChanged();
    }

    private void showDialog(JDialog dialog, int width, int height) {
        dialog.setModal(true);
        dialog.setSize(width, height);
        dialog.setLocationRelativeTo(getFrame());
        dialog.setVisible(true);
    }

    private void noBranchSelected() {
        Object[] options = { "Εντάξει"};
        JOptionPane.showOptionDialog(getFrame(), "Δεν έχετε επιλέξει εγκατάσταση ", "Μήνυμα", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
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
        jPanel1 = new javax.swing.JPanel();
        jLabelAfm = new javax.swing.JLabel();
        jTextFieldAfm = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable() {
            public boolean isCellEditable(int rowIndex, int vColIndex) {
                return false;
            }
        };
        jPanel2 = new javax.swing.JPanel();
        btnNew = new javax.swing.JButton();
        btnEdit = new javax.swing.JButton();
        btnDelete = new javax.swing.JButton();
        btnCopy = new javax.swing.JButton();
        menuBar = new javax.swing.JMenuBar();
        javax.swing.JMenu fileMenu = new javax.swing.JMenu();
        javax.swing.JMenuItem openMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenuItem saveMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenuItem printMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenuItem exitMenuItem = new javax.swing.JMenuItem();

        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new java.awt.Dimension(900, 500));
        mainPanel.setLayout(new java.awt.BorderLayout());

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ekad.EKADApp.class).getContext().getResourceMap(EKADView.class);
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(ekad.EKADApp.class).getContext().getActionMap(EKADView.class, this);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING));

        jLabelAfm.setText(resourceMap.getString("jLabelAfm.text")); // NOI18N
        jLabelAfm.setName("jLabelAfm"); // NOI18N
        jPanel1.add(jLabelAfm);

        jTextFieldAfm.setColumns(12);
        jTextFieldAfm.setName("jTextFieldAfm"); // NOI18N
        jPanel1.add(jTextFieldAfm);

        mainPanel.add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        jTable1.setModel(tableModel);
        jTable1.setName("jTable1"); // NOI18N
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTable1);

        mainPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setName("jPanel2"); // NOI18N

        btnNew.setAction(actionMap.get("newBranch")); // NOI18N
        btnNew.setName("btnNew"); // NOI18N
        jPanel2.add(btnNew);

        btnEdit.setAction(actionMap.get("editBranch")); // NOI18N
        btnEdit.setName("btnEdit"); // NOI18N
        jPanel2.add(btnEdit);

        btnDelete.setAction(actionMap.get("deleteBranch")); // NOI18N
        btnDelete.setName("btnDelete"); // NOI18N
        jPanel2.add(btnDelete);

        btnCopy.setAction(actionMap.get("copyKad")); // NOI18N
        btnCopy.setName("btnCopy"); // NOI18N
        jPanel2.add(btnCopy);

        mainPanel.add(jPanel2, java.awt.BorderLayout.PAGE_END);

        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        openMenuItem.setAction(actionMap.get("openFile")); // NOI18N
        openMenuItem.setName("openMenuItem"); // NOI18N
        fileMenu.add(openMenuItem);

        saveMenuItem.setAction(actionMap.get("saveFile")); // NOI18N
        saveMenuItem.setName("saveMenuItem"); // NOI18N
        fileMenu.add(saveMenuItem);

        printMenuItem.setAction(actionMap.get("printFile")); // NOI18N
        printMenuItem.setName("printMenuItem"); // NOI18N
        fileMenu.add(printMenuItem);
        fileMenu.addSeparator();

        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        setComponent(mainPanel);
        setMenuBar(menuBar);
    }// </editor-fold>

    // Variables declaration - do not modify
    private javax.swing.JButton btnCopy;
    private javax.swing.JButton btnDelete;
    private javax.swing.JButton btnEdit;
    private javax.swing.JButton btnNew;
    private javax.swing.JLabel jLabelAfm;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JTextField jTextFieldAfm;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JMenuBar menuBar;
    // End of variables declaration
}
