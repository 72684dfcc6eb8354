/*
 * Drives the main window's installation table through newBranch, editBranch, deleteBranch and
 * copyKad, using the real dialogs they open. Each action is queued with Gui.later because it
 * blocks in a modal dialog. Gui.window or Gui.answer then waits for that dialog, and Gui.edt works
 * it on the event thread until its closing button returns control to the action. Results are
 * compared as the table model's data vector in string form, with one bracketed list per row.
 */
package ekad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** The main window's table jobs, through its actions and the real dialogs. */
public class EKADViewTest {

    /**
     * The single view is shared by all tests, so the table is emptied and refilled here. Each row
     * holds the number, the main code, and the other codes as "code (type)".
     */
    static EKADView withRows(String[]... rows) throws Exception {
        EKADView view = Gui.start();
        Gui.edt(() -> {
            view.tableModel.setRowCount(0);
            for (String[] row : rows) {
                view.tableModel.addRow(row);
            }
            return null;
        });
        return view;
    }

    static String rows(EKADView view) throws Exception {
        return Gui.edt(() -> view.tableModel.getDataVector().toString());
    }

    static void select(EKADView view, int row) throws Exception {
        Gui.edt(() -> {
            JTable table = Gui.field(view, "jTable1");
            table.setRowSelectionInterval(row, row);
            return null;
        });
    }

    /** Chooses a code and its type in InsertKad and inserts it. */
    static void pick(InsertKad dialog, String kad, String type) {
        JComboBox kads = Gui.field(dialog, "KadCombo");
        kads.setSelectedItem(kad);
        JComboBox types = Gui.field(dialog, "jComboBoxTypeOfKad");
        types.setSelectedItem(type);
        dialog.Insert_Kad();
    }

    @Test
    public void newInstallationsStartWithTheHeadOfficeAndTheNextTakeOnlyItsCodes() throws Exception {
        EKADView view = withRows();
        // Using invokeAndWait would wait for the modal dialog to close and hang; later() lets the
        // test find the dialog and work it.
        Gui.later(view::newBranch);
        InsertKad first = Gui.window(InsertKad.class);
        Gui.edt(() -> {
            JComboBox number = Gui.field(first, "jComboBox1");
            // With an empty table the first installation is number 0, and the field is disabled so
            // it cannot be changed.
            assertEquals("0", number.getSelectedItem());
            assertFalse(number.isEnabled());
            pick(first, "47111000", "Κύρια");
            pick(first, "56101000", "Λοιπή");
            pick(first, "47301000", "Δευτερεύουσα");
            first.OK_Pressed();
            return null;
        });
        Gui.later(view::newBranch);
        InsertKad second = Gui.window(InsertKad.class);
        Gui.edt(() -> {
            JComboBox number = Gui.field(second, "jComboBox1");
            assertEquals("1", number.getSelectedItem());
            JComboBox kads = Gui.field(second, "KadCombo");
            // The head office has three codes and this list holds four items, one more than its
            // codes.
            assertEquals(4, kads.getItemCount());
            pick(second, "56101000", "Κύρια");
            second.OK_Pressed();
            return null;
        });
        // Inside the third column the codes are joined by a comma with no space. 47301000 comes
        // before 56101000 although it was added after it.
        assertEquals("[[0, 47111000, 47301000 (Δευτερεύουσα),56101000 (Λοιπή)], [1, 56101000, ]]", rows(view));
    }

    @Test
    public void editReplacesTheRowOnOkAndKeepsItOnCancel() throws Exception {
        EKADView view = withRows(new String[] { "0", "47111000", "56101000 (Δευτερεύουσα)" }, new String[] { "1", "56101000", "" });
        select(view, 0);
        Gui.later(view::editBranch);
        InsertKad head = Gui.window(InsertKad.class);
        Gui.edt(() -> {
            JComboBox kads = Gui.field(head, "KadCombo");
            // Editing the head office offers every known code plus one item, and loads its two
            // codes into the dialog's table.
            assertEquals(EKADView.hashKads.size() + 1, kads.getItemCount());
            assertEquals(2, head.tableModel.getRowCount());
            pick(head, "56301000", "Λοιπή");
            head.OK_Pressed();
            return null;
        });
        String edited = "[[0, 47111000, 56101000 (Δευτερεύουσα),56301000 (Λοιπή)], [1, 56101000, ]]";
        assertEquals(edited, rows(view));

        select(view, 1);
        Gui.later(view::editBranch);
        InsertKad branch = Gui.window(InsertKad.class);
        Gui.edt(() -> {
            JComboBox kads = Gui.field(branch, "KadCombo");
            // After the edit the head office has three codes, so this installation's list has four
            // items.
            assertEquals(4, kads.getItemCount());
            pick(branch, "47111000", "Δευτερεύουσα");
            // Cancel drops the pick, so the table still matches the edited state.
            branch.Cancel_Pressed();
            return null;
        });
        assertEquals(edited, rows(view));
    }

    @Test
    public void deleteRemovesTheRowOnlyWhenConfirmed() throws Exception {
        EKADView view = withRows(new String[] { "0", "47111000", "" }, new String[] { "1", "47111000", "" });
        select(view, 1);
        Gui.later(view::deleteBranch);
        // Option 1 declines, and the message names the selected installation's number.
        assertTrue(Gui.answer(1).contains("διαγράψετε την εγκατάσταση 1"));
        assertEquals("[[0, 47111000, ], [1, 47111000, ]]", rows(view));
        Gui.later(view::deleteBranch);
        Gui.answer(0);
        assertEquals("[[0, 47111000, ]]", rows(view));
    }

    @Test
    public void copyAddsTheCodeToEachNumberOrMakesTheInstallation() throws Exception {
        EKADView view = withRows(new String[] { "0", "47111000", "56101000 (Δευτερεύουσα)" },
                new String[] { "2", "56101000", "" }, new String[] { "4", "56101000", "47111000 (Λοιπή)" },
                new String[] { "9", "56101000", "" });
        select(view, 0);
        Gui.later(view::copyKad);
        CopyKadDialog dialog = Gui.window(CopyKadDialog.class);
        Gui.edt(() -> {
            JTable kads = Gui.field(dialog, "jTable1");
            kads.setRowSelectionInterval(0, 0);
            JTextField numbers = Gui.field(dialog, "selectPagesField1");
            // The text holds numbers and ranges: 4-5 stands for 4 and 5.
            numbers.setText("2, 4-5");
            dialog.OK_Pressed();
            return null;
        });
        // Installation 2 gains the code as Δευτερεύουσα, while 4 already holds it and keeps its
        // Λοιπή entry. The missing 5 is created with the code as its main code, ahead of 9, which
        // is outside the list and untouched.
        assertEquals("[[0, 47111000, 56101000 (Δευτερεύουσα)], [2, 56101000, 47111000 (Δευτερεύουσα)], "
                + "[4, 56101000, 47111000 (Λοιπή)], [5, 47111000, ], [9, 56101000, ]]", rows(view));
    }

    @Test
    public void editDeleteAndCopyWithNoRowSelectedOnlySaySo() throws Exception {
        EKADView view = withRows(new String[] { "0", "47111000", "" });
        Runnable[] actions = { view::editBranch, view::deleteBranch, view::copyKad };
        // Each action shows a message and changes nothing; answer(0) dismisses the message before
        // the next action runs.
        for (Runnable action : actions) {
            Gui.later(action);
            assertTrue(Gui.answer(0).startsWith("Δεν έχετε επιλέξει εγκατάσταση"));
        }
        assertEquals("[[0, 47111000, ]]", rows(view));
    }
}
