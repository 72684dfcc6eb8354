/*
 * Lets the user build the ΚΑΔ list for one establishment number. A search box filters the
 * available code=description pairs into a results table, and picking a result loads its code into
 * an auto-completing combo. Insert_Kad then copies that code, its description and a chosen
 * activity type into the main table. The static fields of EKADView supply the inputs: which code
 * set to offer, which numbers are taken, whether this is a new row, and, when editing, the row to
 * load. They also receive the output: OK_Pressed writes number, main code and a comma-joined "code
 * (type)" list into EKADView.RowToBeInserted, the same layout the constructor parses back in edit
 * mode. Two hashtables track the main table so that duplicate codes and a second "Κύρια" row can
 * be refused without scanning it.
 */
package ekad;

import com.jidesoft.swing.AutoCompletionComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;

/**
 * Παράθυρο για επιλογή ΚΑΔ
 */
public class InsertKad extends JDialog {

        /**
         * Keys and values are both the code string. The constructor, Insert_Kad and Delete_Kad
         * keep it matched to column 0 of jTable1.
         */
        private Hashtable hashKadsInTable = new Hashtable(); //Χρησιμοποείται για να ελεγχεί εάν επιλέγεται υπάρχων ΚΑΔ
        private Hashtable hashKadsLocal = new Hashtable(); //Χρησιμοποείται για να κρατάει τα διαθέσιμα ΚΑΔ (ανάλογα με thereIsBranch0)
        /**
         * Keys are type names, so it records which types occur but not how many rows carry each;
         * only the "Κύρια" key is ever queried.
         */
        private Hashtable hashType = new Hashtable(); //Χρησιμοποείται για τον έλεγχο εισαγωγής μόνο ΕΝΟΣ κυρίαρχου ΚΑΔ
        /**
         * Column identifiers of jTable1. OK_Pressed and Delete_Kad read column 0 as the code and
         * column 2 as the type, so the order matters.
         */
        public static final String[] columnNames = { "ΚΑΔ",
            "Περιγραφή", "Είδος Δραστηριότητας" };
        /**
         * Column identifiers of the search results table jTable2; the listener reads column 0 as
         * code and column 1 as description.
         */
        public static final String[] columnNames2 = { "ΚΑΔ",
            "Περιγραφή"};
        protected DefaultTableModel tableModel;
        protected DefaultTableModel tableModelSearch;
        /**
         * Holds "code=description" strings taken from the entries of hashKadsLocal, sorted as
         * plain strings. prepareSearch splits them at the first '=' and Search matches words
         * against the whole string.
         */
        public String[] sortedKads;
        /**
         * Set true around each row removal from the results table so the SelectionListener ignores
         * the selection events that removal fires.
         */
        public boolean deletingSearch=false;

    /** Creates new form InsertKad */
    public InsertKad(JFrame parent) {
        super(parent);
        // Both models are created before initComponents because initComponents attaches them to
        // jTable1 and jTable2.
        tableModel = new DefaultTableModel();
        tableModel.setColumnIdentifiers(columnNames);
        tableModelSearch = new DefaultTableModel();
        tableModelSearch.setColumnIdentifiers(columnNames2);
        initComponents();
        // The descriptions combo stays hidden; it is only a lookup kept at the same indexes as
        // KadCombo.
        StringKadCombo.setVisible(false);
        
        jTable2.getTableHeader().setPreferredSize(new Dimension(jTable1.getSize().width,25));
        // With auto-resize off, the preferred widths below (150+660+150 = 960 pixels) are kept,
        // and the scroll pane scrolls sideways instead of squeezing the columns.
        jTable1.setAutoResizeMode(jTable1.AUTO_RESIZE_OFF);
        TableColumn col1 = jTable1.getColumnModel().getColumn(0);
        col1.setPreferredWidth(150);

        col1 = jTable1.getColumnModel().getColumn(1);
        col1.setPreferredWidth(660);

        col1 = jTable1.getColumnModel().getColumn(2);
        col1.setPreferredWidth(150);

        // Same for the results table, whose two columns take 150+820 = 970 pixels.
        jTable2.setAutoResizeMode(jTable2.AUTO_RESIZE_OFF);

        col1 = jTable2.getColumnModel().getColumn(0);
        col1.setPreferredWidth(150);

        col1 = jTable2.getColumnModel().getColumn(1);
        col1.setPreferredWidth(820);

        // hashKadsLocal must be assigned before prepareSearch runs, since prepareSearch fills both
        // combos from it.
        if(!EKADView.thereIsBranch0) {
            hashKadsLocal = EKADView.hashKads;
            prepareSearch();
        }
        else {
            hashKadsLocal = EKADView.permittedKads;
            prepareSearch();
        }

        //Γέμισε το JComboBox με τους ελεύθερους αριθμούς Υ/Κ
        for(int i=0; i<=9998; i++) {
        // Candidates run from 0 to 9998 and are compared with the existingBranches keys as decimal
        // strings. The first number added becomes the selection: with keys "0" and "1" taken, the
        // combo starts on "2".
        if(!EKADView.existingBranches.containsKey(""+i)) {
        jComboBox1.addItem(""+i);
        }
            }

        // For a new row with no establishment 0 recorded, the combo is locked, so the number stays
        // the smallest one not in existingBranches.
        if(!EKADView.thereIsBranch0&&EKADView.newRow) {
            //Δεν υπάρχει Υ/Κ=0 (Έδρα).
            //Πρέπει απαραίτητα να εισαχθεί αρχικό ΚΑΔ για την έδρα.
            jComboBox1.setEnabled(false);
                        jLabel1.setText("Αριθμός εγκατάστασης (πρέπει να εισάγετε αρχικά ΚΑΔ για την έδρα):");
            }
        // Edit mode: RowToBeInserted holds the establishment number at index 0, the main code at 1
        // and the other codes as "code (type)" text at 2.
        if(!EKADView.newRow){
          //η επιλογή αυτή είναι για μεταβολή. Φορτώνονται οι ΚΑΔ της επιλεγμένης εγκατάστασης.
          jComboBox1.setSelectedItem(EKADView.RowToBeInserted.get(0));
          jComboBox1.setEnabled(false);
            jLabel1.setText("Αριθμός εγκατάστασης (για μεταβολή):");
          //Φόρτωση επιλογής στον κυρίαρχο ΚΑΔ
          Vector newRow = new Vector();
          newRow.add(EKADView.RowToBeInserted.get(1)); //Στην αριστερή στήλη προσθέτουμε τον κωδικό
          // Hashtable.get returns null here when the stored code is not in the offered set,
          // leaving the description cell empty.
          newRow.add(hashKadsLocal.get(EKADView.RowToBeInserted.get(1))); //Στη μέση στήλη προσθέτουμε την Περιγραφή
          newRow.add("Κύρια"); //Στην δεξιά στήλη προσθέτουμε την τιμή "Κύρια".
          hashKadsInTable.put(EKADView.RowToBeInserted.get(1),EKADView.RowToBeInserted.get(1));
          hashType.put("Κύρια","Κύρια");
          tableModel.addRow(newRow);
          //Φόρτωση υπολοίπων ΚΑΔ (αν υπάρχουν)
          //Κάθε εγγραφή έχει τη μορφή "ΚΑΔ (Είδος)" και οι εγγραφές χωρίζονται με ','.
          String KadRow = EKADView.RowToBeInserted.get(2).toString();
          // Worked example: "A1 (Δευτερεύουσα),B2 (Λοιπή)". The loop adds A1 with type
          // Δευτερεύουσα and leaves "B2 (Λοιπή)", which the code after the loop adds as the last
          // row.
          if(KadRow.trim().length()>0) {
              //repeating every row until you have none
               while(KadRow.indexOf(",")>=0) {
                    newRow = new Vector();
                    // indexOf("(")-1 also drops the space before the bracket: in "A1 (Λοιπή)" the
                    // "(" sits at index 3, so the code is substring(0,2) = "A1".
                    newRow.add(KadRow.substring(0, KadRow.indexOf("(")-1));
                    newRow.add(hashKadsLocal.get(KadRow.substring(0, KadRow.indexOf("(")-1)));
                    newRow.add(KadRow.substring(KadRow.indexOf("(")+1, KadRow.indexOf(")")));
                    hashKadsInTable.put(KadRow.substring(0, KadRow.indexOf("(")-1), KadRow.substring(0, KadRow.indexOf("(")-1));
                    hashType.put(KadRow.substring(KadRow.indexOf("(")+1, KadRow.indexOf(")")), KadRow.substring(KadRow.indexOf("(")+1, KadRow.indexOf(")")));
                    tableModel.addRow(newRow);
                    // Moves past the first comma so the next pass sees the following entry.
                    KadRow = KadRow.substring(KadRow.indexOf(",")+1, KadRow.length());
                }
               //Τελευταία εγγραφή δε χρειάζεται το ',' στο τέλος οπότε το κάνουμε έξω από το while
               newRow = new Vector();
               newRow.add(KadRow.substring(0, KadRow.indexOf("(")-1));
               newRow.add(hashKadsLocal.get(KadRow.substring(0, KadRow.indexOf("(")-1)));
               newRow.add(KadRow.substring(KadRow.indexOf("(")+1, KadRow.indexOf(")")));
               hashKadsInTable.put(KadRow.substring(0, KadRow.indexOf("(")-1), KadRow.substring(0, KadRow.indexOf("(")-1));
               hashType.put(KadRow.substring(KadRow.indexOf("(")+1, KadRow.indexOf(")")), KadRow.substring(KadRow.indexOf("(")+1, KadRow.indexOf(")")));
               tableModel.addRow(newRow);
          }
        }
        else {
            // A new row starts from an empty vector, so Cancel_Pressed leaves it empty while
            // OK_Pressed fills it.
            EKADView.RowToBeInserted = new Vector();
        }

        // One listener watches both the row and the column selection models of the results table;
        // its valueChanged tells them apart by event source.
        SelectionListener listener = new SelectionListener(jTable2);
        jTable2.getSelectionModel().addListSelectionListener(listener);
        jTable2.getColumnModel().getSelectionModel().addListSelectionListener(listener);
        // Edit_Kad has no body, so its button is kept out of view.
        btnChange.setVisible(false);

                // The action is attached only after prepareSearch has filled KadCombo, so the
                // initial addItem calls do not run KadComboOnChange. The string must match the
                // @Action method name.
                ActionMap actionMap = Application.getInstance(EKADApp.class).getContext().getActionMap(InsertKad.class, this);
                KadCombo.setAction(actionMap.get("KadComboOnChange"));

                //Ορίζουμε κουμπί Enter να κάνει Αναζήτηση
                getRootPane().setDefaultButton(btnSearch);
    }
    
                /** This method is called from within the constructor to
         * initialize the form.
         */
        private void initComponents() {

                // Builds the dialog: the number combo at the top, OK/Cancel at the bottom, and in
                // the centre the chosen-codes table above a panel holding the search row, the
                // results table and the Insert/Change/Delete buttons.
                jPanel1 = new JPanel();
                jLabel1 = new JLabel();
                jComboBox1 = new javax.swing.JComboBox();
                jPanel2 = new JPanel();
                jButton2 = new JButton();
                jButton3 = new JButton();
                jPanel3 = new JPanel();
                jPanel4 = new JPanel();
                jPanel8 = new JPanel();
                btnDelete = new JButton();
                btnChange = new JButton();
                btnInsert = new JButton();
                jPanel6 = new JPanel();
                btnSearch = new JButton();
                jTextFieldSearch = new JTextField();
                jLabel3 = new JLabel();
                StringKadCombo = new AutoCompletionComboBox();
                jLabel2 = new JLabel();
                KadCombo = new AutoCompletionComboBox();
                btnClean = new JButton();
                jComboBoxTypeOfKad = new JComboBox();
                jLabel4 = new JLabel();
                jPanel7 = new JPanel();
                jScrollPane2 = new JScrollPane();

                // Cells are read-only. Rows change only through the buttons, which keeps hashKadsInTable and
                // hashType in step with the table.
                jTable2 = new JTable() {
                    public boolean isCellEditable(int rowIndex, int vColIndex) {
                        return false;
                    }
                };
                jPanel5 = new JPanel();
                jScrollPane1 = new JScrollPane();
                jTable1 = new JTable() {
                    public boolean isCellEditable(int rowIndex, int vColIndex) {
                        return false;
                    }
                };

                setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                // Titles, texts, icons, fonts and colours are read from the resource map under
                // keys built from each component's name.
                ResourceMap resourceMap = Application.getInstance(EKADApp.class).getContext().getResourceMap(InsertKad.class);
                setTitle(resourceMap.getString("Form.title"));
                setName("Form");

                jPanel1.setBorder(BorderFactory.createEtchedBorder());
                jPanel1.setName("jPanel1");
                jPanel1.setPreferredSize(new Dimension(452, 40));
                // The grid has three cells but only the label and the number combo are added.
                jPanel1.setLayout(new GridLayout(1, 3, 10, 10));

                jLabel1.setFont(resourceMap.getFont("jLabel1.font"));
                jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
                jLabel1.setText(resourceMap.getString("jLabel1.text"));
                jLabel1.setName("jLabel1");
                jPanel1.add(jLabel1);

                // Editable, so a number can also be typed, and OK_Pressed takes whatever
                // getSelectedItem returns.
                jComboBox1.setEditable(true);
                jComboBox1.setMaximumRowCount(10);
                jComboBox1.setName("jComboBox1");
                jPanel1.add(jComboBox1);

                getContentPane().add(jPanel1, BorderLayout.PAGE_START);

                jPanel2.setBackground(resourceMap.getColor("jPanel2.background"));
                jPanel2.setBorder(BorderFactory.createEtchedBorder());
                jPanel2.setName("jPanel2");
                jPanel2.setPreferredSize(new Dimension(100, 50));

                // Each button is bound by the name of an @Action method of this class; the
                // setIcon/setText calls made after setAction override what the action supplies.
                ActionMap actionMap = Application.getInstance(EKADApp.class).getContext().getActionMap(InsertKad.class, this);
                jButton2.setAction(actionMap.get("OK_Pressed"));
                jButton2.setIcon(resourceMap.getIcon("btnOK.icon"));
                jButton2.setText(resourceMap.getString("btnOK.text"));
                jButton2.setToolTipText(resourceMap.getString("btnOK.toolTipText"));
                jButton2.setName("btnOK");

                jButton3.setAction(actionMap.get("Cancel_Pressed"));
                jButton3.setIcon(resourceMap.getIcon("btnCancel.icon"));
                jButton3.setText(resourceMap.getString("btnCancel.text"));
                jButton3.setToolTipText(resourceMap.getString("btnCancel.toolTipText"));
                jButton3.setName("btnCancel");
                jButton3.setPreferredSize(new Dimension(103, 41));

                // GroupLayout with fixed gaps keeps OK and Cancel at set offsets from the right
                // edge.
                GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
                jPanel2.setLayout(jPanel2Layout);
                jPanel2Layout.setHorizontalGroup(
                        jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                                .addContainerGap(572, Short.MAX_VALUE)
                                .add(jButton2, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
                                .add(46, 46, 46)
                                .add(jButton3, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                                .add(65, 65, 65))
                );
                jPanel2Layout.setVerticalGroup(
                        jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jButton2)
                                        .add(jButton3, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

                getContentPane().add(jPanel2, BorderLayout.PAGE_END);

                jPanel3.setName("jPanel3");
                jPanel3.setLayout(new BorderLayout());

                jPanel4.setName("jPanel4");
                jPanel4.setPreferredSize(new Dimension(452, 270));
                jPanel4.setLayout(new BorderLayout(5, 5));

                jPanel8.setBackground(resourceMap.getColor("jPanel8.background"));
                jPanel8.setBorder(BorderFactory.createEtchedBorder());
                jPanel8.setName("jPanel8");
                jPanel8.setPreferredSize(new Dimension(0, 45));

                btnDelete.setAction(actionMap.get("Delete_Kad"));
                btnDelete.setIcon(resourceMap.getIcon("btnDelete.icon"));
                btnDelete.setText(resourceMap.getString("btnDelete.text"));
                btnDelete.setToolTipText(resourceMap.getString("btnDelete.toolTipText"));
                btnDelete.setName("btnDelete");

                btnChange.setAction(actionMap.get("Edit_Kad"));
                btnChange.setIcon(resourceMap.getIcon("btnChange.icon"));
                btnChange.setText(resourceMap.getString("btnChange.text"));
                btnChange.setName("btnChange");

                btnInsert.setAction(actionMap.get("Insert_Kad"));
                btnInsert.setIcon(resourceMap.getIcon("btnInsert.icon"));
                btnInsert.setText(resourceMap.getString("btnInsert.text"));
                btnInsert.setToolTipText(resourceMap.getString("btnInsert.toolTipText"));
                btnInsert.setName("btnInsert");

                GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
                jPanel8.setLayout(jPanel8Layout);
                jPanel8Layout.setHorizontalGroup(
                        jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel8Layout.createSequentialGroup()
                                .add(231, 231, 231)
                                .add(btnInsert, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
                                .add(70, 70, 70)
                                .add(btnChange, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                                .add(80, 80, 80)
                                .add(btnDelete)
                                .addContainerGap(186, Short.MAX_VALUE))
                );
                jPanel8Layout.setVerticalGroup(
                        jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel8Layout.createSequentialGroup()
                                .add(jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(btnInsert, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(btnChange, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(btnDelete, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                )
                                .addContainerGap())
                );

                jPanel4.add(jPanel8, BorderLayout.PAGE_END);

                jPanel6.setName("jPanel6");
                jPanel6.setPreferredSize(new Dimension(100, 85));
                jPanel6.setLayout(new GridBagLayout());

                btnSearch.setAction(actionMap.get("Search"));
                btnSearch.setIcon(resourceMap.getIcon("btnSearch.icon"));
                btnSearch.setText(resourceMap.getString("btnSearch.text"));
                btnSearch.setName("btnSearch");
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.ipadx = 36;
                gridBagConstraints.insets = new Insets(1, 3, 1, 1);
                jPanel6.add(btnSearch, gridBagConstraints);

                jTextFieldSearch.setText(resourceMap.getString("jTextFieldSearch.text"));
                jTextFieldSearch.setName("jTextFieldSearch");
                jTextFieldSearch.setPreferredSize(new Dimension(210, 19));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                gridBagConstraints.ipadx = 7;
                jPanel6.add(jTextFieldSearch, gridBagConstraints);

                jLabel3.setText(resourceMap.getString("jLabel3.text"));
                jLabel3.setName("jLabel3");
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.ipadx = 3;
                jPanel6.add(jLabel3, gridBagConstraints);

                // Disabled and not editable, since it is never shown and is only driven by index
                // from KadComboOnChange.
                StringKadCombo.setEditable(false);
                StringKadCombo.setEnabled(false);
                StringKadCombo.setName("StringKadCombo");
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 4;
                gridBagConstraints.gridy = 1;
                jPanel6.add(StringKadCombo, gridBagConstraints);

                jLabel2.setText(resourceMap.getString("jLabel2.text"));
                jLabel2.setName("jLabel2");
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.ipadx = 10;
                gridBagConstraints.ipady = 10;
                gridBagConstraints.anchor = GridBagConstraints.EAST;
                gridBagConstraints.insets = new Insets(1, 0, 0, 2);
                jPanel6.add(jLabel2, gridBagConstraints);

                KadCombo.setName("KadCombo");
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.ipadx = 48;
                gridBagConstraints.insets = new Insets(2, 2, 2, 2);
                jPanel6.add(KadCombo, gridBagConstraints);

                btnClean.setAction(actionMap.get("clear"));
                btnClean.setIcon(resourceMap.getIcon("btnClean.icon"));
                btnClean.setText(resourceMap.getString("btnClean.text"));
                btnClean.setName("btnClean");
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 3;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.ipadx = 36;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                jPanel6.add(btnClean, gridBagConstraints);

                // These four strings feed the type column. OK_Pressed groups non-main rows by
                // their first letter (Δ, Λ, Β), and "Κύρια" is matched exactly.
                jComboBoxTypeOfKad.setModel(new DefaultComboBoxModel(new String[] { "Κύρια", "Δευτερεύουσα","Βοηθητική","Λοιπή" }));
                jComboBoxTypeOfKad.setName("jComboBoxTypeOfKad");
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 4;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
                gridBagConstraints.ipadx = 1;
                gridBagConstraints.insets = new Insets(0, 8, 0, 2);
                jPanel6.add(jComboBoxTypeOfKad, gridBagConstraints);

                jLabel4.setText(resourceMap.getString("jLabel4.text"));
                jLabel4.setBorder(BorderFactory.createEtchedBorder());
                jLabel4.setName("jLabel4");
                // Shows the description of the code chosen in KadCombo; KadComboOnChange wraps the
                // text in <html> so it can wrap inside the fixed 440x40 size.
                jLabel4.setPreferredSize(new Dimension(440, 40));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.gridheight = 2;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                gridBagConstraints.ipadx = 4;
                gridBagConstraints.ipady = 2;
                jPanel6.add(jLabel4, gridBagConstraints);

                jPanel4.add(jPanel6, BorderLayout.PAGE_START);

                jPanel7.setName("jPanel7");
                jPanel7.setPreferredSize(new Dimension(452, 102));
                jPanel7.setLayout(new BorderLayout());

                jScrollPane2.setName("jScrollPane2");

                jTable2.setModel(tableModelSearch);
                jTable2.setName("jTable2");
                // Single selection, because the listener reads getSelectedRow and the label and
                // combo can show only one code.
                jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                jScrollPane2.setViewportView(jTable2);

                jPanel7.add(jScrollPane2, BorderLayout.CENTER);

                jPanel4.add(jPanel7, BorderLayout.CENTER);

                jPanel3.add(jPanel4, BorderLayout.PAGE_END);

                jPanel5.setBorder(BorderFactory.createEtchedBorder());
                jPanel5.setName("jPanel5");
                jPanel5.setPreferredSize(new Dimension(452, 200));
                jPanel5.setLayout(new BorderLayout());

                jScrollPane1.setAutoscrolls(true);
                jScrollPane1.setName("jScrollPane1");
                jScrollPane1.setPreferredSize(new Dimension(452, 252));

                // The main table of chosen codes; its rows change only through Insert_Kad,
                // Delete_Kad and the edit-mode load in the constructor.
                jTable1.setModel(tableModel);
                jTable1.setName("jTable1");
                jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                jTable1.setSurrendersFocusOnKeystroke(true);
                jScrollPane1.setViewportView(jTable1);

                jPanel5.add(jScrollPane1, BorderLayout.CENTER);

                jPanel3.add(jPanel5, BorderLayout.CENTER);

                getContentPane().add(jPanel3, BorderLayout.CENTER);

                getAccessibleContext().setAccessibleName(resourceMap.getString("Form.AccessibleContext.accessibleName"));

                // pack sizes the dialog from the preferred sizes set above; main overrides this
                // with a fixed size.
                pack();
        }


    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Runs the dialog on the event thread with no parent. The constructor still reads the
        // EKADView static fields, so they decide what appears.
        EventQueue.invokeLater(new Runnable() {

        public void run() {
                InsertKad insertkad = new InsertKad(null);
                // A fixed 1024x768 window replaces the packed size.
                insertkad.setSize(1024,768);
                insertkad.setVisible(true);
            }
        });
    }

    public void prepareSearch() {

                // Each entry's toString gives "key=value". Example: {"A1"→"Alpha", "A10"→"Gamma"}
                // gives "A1=Alpha" and "A10=Gamma". Because '0' sorts before '=', the sorted order
                // is "A10=Gamma", "A1=Alpha".
                Object[] kadEntries = hashKadsLocal.entrySet().toArray();
                sortedKads = new String[kadEntries.length];
                for(int i=0; i<kadEntries.length; i++) {
                    sortedKads[i] = kadEntries[i].toString();
                }
                Arrays.sort(sortedKads);

                // A blank first item keeps KadCombo and StringKadCombo aligned: index i in one
                // matches index i in the other, with 0 meaning nothing chosen. Calling this again
                // would append a second copy of every item.
                KadCombo.addItem("");
                StringKadCombo.addItem("");
                for(int i=0; i<sortedKads.length; i++) {
                    // The split is at the first '=': the code goes to KadCombo and the rest,
                    // description included, to StringKadCombo.
                    KadCombo.addItem(sortedKads[i].substring(0,sortedKads[i].indexOf("=")));
                    StringKadCombo.addItem(sortedKads[i].substring(sortedKads[i].indexOf("=")+1, sortedKads[i].length()));
                }
    }

                @Action
    public void KadComboOnChange() {
        // Index -1 means no list item matches, and the label then keeps its old text. Index 0
        // picks the blank entry and shows an empty description.
        if(KadCombo.getSelectedIndex()>-1) {
        StringKadCombo.setSelectedIndex(KadCombo.getSelectedIndex());
        String description = StringKadCombo.getSelectedItem().toString();
        // Copies the description through the parallel combo by index rather than looking it up in
        // hashKadsLocal.
        jLabel4.setText("<html>"+description+"</html>");
        }
    }

    @Action
    public void Search() {
    // An empty search field does nothing, leaving the previous results in place.
    if(jTextFieldSearch.getText().length()>0) {
    //Άδειαζε τυχόν περιεχόμενο στο πινακάκι Search.
        for (int i = tableModelSearch.getRowCount() - 1; i >= 0; i--) {
            // Rows are removed from last to first so the remaining indexes stay valid. The flag
            // stops the listener from copying a row that is being removed into KadCombo.
            deletingSearch=true;
            tableModelSearch.removeRow(i);
            tableModelSearch.fireTableDataChanged();
            deletingSearch=false;  
        }
        String searchWords = jTextFieldSearch.getText().trim();
        // Words go into a Hashtable so a repeated word counts once. Splitting "ab  cd" on spaces,
        // with trim after each cut, yields "ab" and "cd", since the extra space is trimmed away.
        Hashtable searchHash = new Hashtable();
        
        //Χώρισε τις λέξεις αναζήτησης και βάλε τες σε Hashtable.
        while(searchWords.indexOf(" ")>=0) {
            System.out.println(searchWords);
            searchHash.put(searchWords.substring(0, searchWords.indexOf(" ")).trim(), searchWords.substring(0, searchWords.indexOf(" ")).trim());
            searchWords = searchWords.substring(searchWords.indexOf(" ")+1, searchWords.length()).trim();
        }
        //Η τελευταία λέξη
        searchHash.put(searchWords, searchWords);

        // Recovers each word as the text before '=' in the entry's "key=value" string; the word
        // order then follows the Hashtable, not the typed order.
        Object[] wordEntries = searchHash.entrySet().toArray();
        String[] searchArray = new String[wordEntries.length];
        for(int i=0; i<searchArray.length; i++) {
                    String cut = wordEntries[i].toString();
                    searchArray[i] = cut.substring(0,cut.indexOf("="));
                }

        // Every word must appear somewhere in the "code=description" string, so a word can match
        // the code as well as the description.
        for(int i=0; i<sortedKads.length; i++) {
                    //Αυτό διατηρεί τον αριθμό των λέξεων που βρέθηκαν μέσα στη γραμμή και σαν σκοπό έχει να το συγκρίνει με τον
                    //total αριθμό λέξεων ώστε να γνωρίζει αν αυτή η γραμμή θα εκτυπωθεί.
                    int found = 0;
                    // Each word is upper-cased before contains, so lower-case text in the stored
                    // entries cannot match.
                    for(int k=0; k<searchArray.length; k++) {
                        //Ψάξε την εκάστοτε λέξη (k) στη γραμμή που βρίσκεσαι (i)
                        if(sortedKads[i].contains(searchArray[k].toUpperCase())) {
                            // found counts hits among the earlier words, and a row is added only
                            // when the last word hits and found equals the word count minus one.
                            // With words X and Y, a row holding both gives found=1 at Y and is
                            // added; a row holding only Y has found=0 there and is skipped.
                            if(k==searchArray.length-1) {
                                //...αν βρέθηκαν όλες οι λέξεις πρόσθεσε τη γραμμή στα αποτελέσματα.
                                if(found==searchArray.length-1) {
                                    // Results keep the sorted order of sortedKads.
                                    Vector newLine = new Vector();
                                    newLine.add(sortedKads[i].substring(0,sortedKads[i].indexOf("=")));
                                    newLine.add(sortedKads[i].substring(sortedKads[i].indexOf("=")+1, sortedKads[i].length()));
                                    tableModelSearch.addRow(newLine);
                                }
                            }
                            found++;
                        }
                    }
                }

    }

    }

    @Action
    public void clear() {
        // Empties the search field and the results, then returns the code combo to its blank item.
        jTextFieldSearch.setText("");
        for (int i = tableModelSearch.getRowCount() - 1; i >= 0; i--) {
            deletingSearch=true;
            tableModelSearch.removeRow(i);
            tableModelSearch.fireTableDataChanged();
            deletingSearch=false;
        }
        // Selecting index 0 fires the combo's action, so KadComboOnChange also blanks the
        // description label.
        KadCombo.setSelectedIndex(0);
    }

    @Action
    public void OK_Pressed() {

      boolean ypokExists=false;
      // Two checks before any output: at least one row, and a "Κύρια" row recorded in hashType.
      if(tableModel.getRowCount()<=0) {
              Object[] options = { "Εντάξει"};
              JOptionPane.showOptionDialog(this, "Δεν έχετε εισάγει κανέναν ΚΑΔ ", "Μήνυμα", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,options, options[0]);
      }
      //Έλεγχος ότι έχει οριστεί Κύρια δραστηριότητα
      else if(!hashType.containsKey("Κύρια")) {
              Object[] options = { "Εντάξει"};
              JOptionPane.showOptionDialog(this, "Δεν έχετε ορίσει Κύρια δραστηριότητα ", "Μήνυμα", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,options, options[0]);
      }
      else {
              if(EKADView.newRow) {
              }

              if(!ypokExists) {
              // Non-main rows are keyed by a digit prefix plus the code (Δ→"2", Λ→"3", Β→"4"), so
              // sorting the keys orders them by type group and then by code.
              Hashtable sorting = new Hashtable();
              String MainKad = "";
              EKADView.RowToBeInserted = new Vector(); //create new Vector...
              String rowKad = "";
              for(int i=0; i<=tableModel.getRowCount()-1; i++) {
                  ///1st elegxos gia ton kirio kad
                  if(tableModel.getValueAt(i, 2).equals("Κύρια")) {
                   // Only one row can be "Κύρια" because Insert_Kad refuses a second, so this
                   // captures that single code.
                   MainKad = tableModel.getValueAt(i, 0).toString();
                   }
                  else {
                      if(tableModel.getValueAt(i, 2).toString().startsWith("Δ")) {
                      sorting.put("2"+tableModel.getValueAt(i, 0), tableModel.getValueAt(i, 0));
                      }
                      if(tableModel.getValueAt(i, 2).toString().startsWith("Β")) {
                      sorting.put("4"+tableModel.getValueAt(i, 0), tableModel.getValueAt(i, 0));
                      }
                      if(tableModel.getValueAt(i, 2).toString().startsWith("Λ")) {
                      sorting.put("3"+tableModel.getValueAt(i, 0), tableModel.getValueAt(i, 0));
                      }
              rowKad = rowKad +tableModel.getValueAt(i, 0)+ " ("+ tableModel.getValueAt(i, 2) +")"+",";
                  }
              }
                          // Entries print as "2C3=C3", so the sort acts on the prefixed key. Rows
                          // whose type starts with none of the three letters never entered the map
                          // and are dropped.
                          Object[] sortingEntries = sorting.entrySet().toArray();
                String[] sortedOtherKads = new String[sortingEntries.length];
                for(int i=0; i<sortingEntries.length; i++) {
                    sortedOtherKads[i] = sortingEntries[i].toString();
                }
                java.util.Arrays.sort(sortedOtherKads);
                // The string is rebuilt from the sorted entries, and each type label is taken from
                // the prefix group.
                rowKad="";
                for(int i=0; i<sortedOtherKads.length; i++) {
                if(sortedOtherKads[i].startsWith("2")) {
                // The text after '=' is the bare code. Worked example: rows A1 Κύρια, B2 Βοηθητική
                // and C3 Δευτερεύουσα give "C3 (Δευτερεύουσα),B2 (Βοηθητική)" with MainKad "A1".
                rowKad = rowKad +sortedOtherKads[i].substring(sortedOtherKads[i].indexOf("=")+1)+ " ("+ "Δευτερεύουσα" +")"+",";
                             }
                else if(sortedOtherKads[i].startsWith("4")) {
                rowKad = rowKad +sortedOtherKads[i].substring(sortedOtherKads[i].indexOf("=")+1)+ " ("+ "Βοηθητική" +")"+",";
                             }
                else {
                    rowKad = rowKad +sortedOtherKads[i].substring(sortedOtherKads[i].indexOf("=")+1)+ " ("+ "Λοιπή" +")"+",";
                }
                }
                // Removes the trailing comma. When there are no other codes the string stays
                // empty, which the constructor's length check treats as no extra rows.
                if(rowKad.length()>0) {
                rowKad = rowKad.substring(0,rowKad.length()-1);
                }
                // Output order is number, main code, other codes: the same three indexes the
                // constructor reads in edit mode.
                EKADView.RowToBeInserted.add(jComboBox1.getSelectedItem().toString());
                EKADView.RowToBeInserted.add(MainKad);
                EKADView.RowToBeInserted.add(rowKad);
                // The dialog closes only on this path; a failed check leaves it open with the
                // table as it was.
                this.dispose();
          }
        }

    }

    @Action
    public void Cancel_Pressed() {
    // Closes without touching RowToBeInserted: a new row keeps the empty vector set in the
    // constructor, and an edited row keeps its original contents.
    this.dispose();
    }

    @Action
    public void Insert_Kad() {
        // Index 0 is the blank item and -1 means typed text that matches no item; neither is
        // inserted.
        if(KadCombo.getSelectedIndex()>0) {
        //Έλεγχος αν ο ΚΑΔ υπάρχει ήδη στη λίστα.
        if(hashKadsInTable.containsKey(KadCombo.getSelectedItem().toString())) {
        // The code is refused if hashKadsInTable already has it, whatever type it was given
        // before.
        Object[] options = { "Εντάξει"};
        JOptionPane.showOptionDialog(this, "Ο συγκεκριμένος ΚΑΔ υπάρχει ήδη στη λίστα ", "Μήνυμα", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,options, options[0]);
        }
        else if(jComboBoxTypeOfKad.getSelectedItem().toString().equals("Κύρια")&&hashType.containsKey("Κύρια")) {
            //Αν επιλέχθηκε ότι είναι ΚΥΡΙΑ και υπάρχει ήδη Κύριο τότε λάθος
        Object[] options = { "Εντάξει"};
        // Only one "Κύρια" row is allowed, and hashType holds that key while such a row exists.
        JOptionPane.showOptionDialog(this, "Έχετε ήδη ορίσει Κύρια δραστηριότητα ", "Μήνυμα", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,options, options[0]);
        }
        else {
        // The tracking tables are updated together with the row so that the checks above stay
        // accurate.
        hashKadsInTable.put(KadCombo.getSelectedItem().toString(), KadCombo.getSelectedItem().toString());
        hashType.put(jComboBoxTypeOfKad.getSelectedItem().toString(), jComboBoxTypeOfKad.getSelectedItem().toString());
            Vector rowVector = new Vector();
        //Put row output to row vector
            rowVector.add(KadCombo.getSelectedItem().toString());
            // The description comes from the hidden parallel combo, which KadComboOnChange kept at
            // the same index as KadCombo.
            rowVector.add(StringKadCombo.getSelectedItem().toString());
            rowVector.add(jComboBoxTypeOfKad.getSelectedItem().toString());
            tableModel.addRow(rowVector);
        }
        }

    }

    @Action
    public void Edit_Kad() {
        }

    @Action
    public void Delete_Kad() {
    //Αν δεν έχει επιλεγεί γραμμή, το getSelectedRow() επιστρέφει -1.
    Object[] options = { "Εντάξει", "Άκυρο"};
    // getSelectedRow is read on the main table; there is no sorter, so view and model row indexes
    // match.
    if(jTable1.getSelectedRow()>-1) {
    // The default button is "Άκυρο". n is 0 only for "Εντάξει"; closing the dialog returns -1 and
    // deletes nothing.
    int n = JOptionPane.showOptionDialog(this, "Είστε σίγουροι ότι θέλετε να διαγράψετε τον ΚΑΔ; ", "Επιβεβαίωση", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,options, options[1]);
    if(n==0) {
        // The selection is checked again after the confirmation dialog before it is used for
        // removal.
        if(jTable1.getSelectedRow()>-1) {
        hashKadsInTable.remove(jTable1.getValueAt(jTable1.getSelectedRow(), 0));
        // Removing the row's type key is enough for the one check that reads hashType, because at
        // most one "Κύρια" row can exist.
        hashType.remove(jTable1.getValueAt(jTable1.getSelectedRow(), 2));
    tableModel.removeRow(jTable1.getSelectedRow());
    tableModel.fireTableDataChanged();
    }
    }
    }
    }



	/**
	 * An inner class, so it reads the dialog's deletingSearch and drives its KadCombo. It turns a
	 * click in the results table into the current code choice.
	 */
	public class SelectionListener implements ListSelectionListener {
		JTable table;

		// It is necessary to keep the table since it is not possible
		// to determine the table from the event's source
		SelectionListener(JTable table) {
			this.table = table;
		}

		public void valueChanged(ListSelectionEvent e) {
			// If cell selection is enabled, both row and column change events are fired

		if ((e.getSource() == table.getSelectionModel())
            && table.getRowSelectionAllowed()) {
                    // Row selection changed
                //Το deletingSearch αποτρέπει την ενημέρωση όσο αδειάζει ο πίνακας αναζήτησης,
                //και δεν γίνεται ενημέρωση όταν δεν έχει επιλεγεί γραμμή.
            if(!deletingSearch && table.getSelectedRow() >= 0) {
            int first = e.getFirstIndex();
            int last = e.getLastIndex();

            // Setting the code fires the combo's action, and KadComboOnChange then updates the
            // description label and the parallel combo for Insert_Kad.
            KadCombo.setSelectedItem(table.getValueAt(table.getSelectedRow(), 0));
            String description = table.getValueAt(table.getSelectedRow(), 1).toString();
            String tip = "<html>";
            // A long description becomes an HTML tooltip broken after 120 characters: 150
            // characters give the first 120, a <BR>, then the last 30.
            if(description.length()>120) {
            tip = tip + description.substring(0, 120) + "<BR>";
            tip = tip + description.substring(120);
            tip = tip + "</html>";
            }
            else {
            // Descriptions of 120 characters or fewer are used as the plain tooltip without HTML.
            tip = description;
            }
            table.setToolTipText(tip);
                }
            }
            else if ((e.getSource() == table.getColumnModel().getSelectionModel())
                    && table.getColumnSelectionAllowed() ){
                // Column selection changed
      int first = e.getFirstIndex();
			int last = e.getLastIndex();

            }
            if (e.getValueIsAdjusting()) {
                // The mouse button has not yet been released
            }
        }
	}


    // Variables declaration - do not modify
    private AutoCompletionComboBox KadCombo;
    /**
     * Hidden combo whose items are the descriptions, at the same indexes as the codes in KadCombo.
     */
    private AutoCompletionComboBox StringKadCombo;
    private JButton btnChange;
    private JButton btnClean;
    private JButton btnDelete;
    private JButton btnInsert;
    private JButton btnSearch;
    private JButton jButton2;
    private JButton jButton3;
    /**
     * Establishment numbers not yet in existingBranches; its selected item becomes element 0 of
     * the output vector.
     */
    private JComboBox jComboBox1;
    /**
     * Activity type for the next inserted row.
     */
    private JComboBox jComboBoxTypeOfKad;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Chosen codes with their descriptions and types; OK_Pressed builds the output from this
     * model.
     */
    private JTable jTable1;
    /**
     * Search results; selecting a row copies its code into KadCombo.
     */
    private JTable jTable2;
    private JTextField jTextFieldSearch;
    // End of variables declaration

}
