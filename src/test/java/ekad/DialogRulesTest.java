/*
 * Tests what InsertKad and CopyKadDialog accept and refuse, in the static fields of EKADView that
 * the main window reads back after the dialog closes. Each test builds a dialog after setting
 * those fields the way newBranch or copyKad would, then drives its buttons and reads the messages
 * it shows. The OK calls that raise a message box go through Gui.later, and Gui.answer(0) gives
 * the text that is checked.
 */
package ekad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** The rules InsertKad and CopyKadDialog hold their results to. */
public class DialogRulesTest {

    static InsertKad newInstallation() throws Exception {
        EKADView view = Gui.start();
        return Gui.edt(() -> {
            // This is the state prepareBranches leaves for an empty table: no head office, no
            // existing numbers, a new row.
            EKADView.thereIsBranch0 = false;
            EKADView.newRow = true;
            EKADView.existingBranches = new Hashtable();
            InsertKad dialog = new InsertKad(view.getFrame());
            dialog.setVisible(true);
            return dialog;
        });
    }

    static CopyKadDialog copyFrom(String main, String others) throws Exception {
        EKADView view = Gui.start();
        return Gui.edt(() -> {
            // The row is given as the main window's table holds it: number, main code, then the
            // others as "code (type)" joined by commas.
            EKADView.RowToBeInserted = new Vector(Arrays.asList("0", main, others));
            // copyKadAA starts as null so a refused OK can be seen leaving it null.
            EKADView.copyKadAA = null;
            return new CopyKadDialog(view.getFrame(), true);
        });
    }

    @Test
    public void searchFindsTheCodesWithEveryWordAndClearEmptiesIt() throws Exception {
        InsertKad dialog = newInstallation();
        Gui.edt(() -> {
            JTextField words = Gui.field(dialog, "jTextFieldSearch");
            // Only codes whose description holds each word must be found, five of them for these
            // two words.
            words.setText("εμποριο καταστηματα");
            dialog.Search();
            TreeSet<Object> found = new TreeSet<Object>();
            for (int i = 0; i < dialog.tableModelSearch.getRowCount(); i++) {
                found.add(dialog.tableModelSearch.getValueAt(i, 0));
            }
            assertEquals("[47111000, 47241000, 47301000, 47711000, 47731000]", found.toString());
            words.setText("ταξι");
            dialog.Search();
            assertEquals(1, dialog.tableModelSearch.getRowCount());
            assertEquals("ΔΡΑΣΤΗΡΙΟΤΗΤΕΣ ΤΑΞΙ", dialog.tableModelSearch.getValueAt(0, 1));
            // clear empties both the search words and the result table.
            dialog.clear();
            assertEquals(0, dialog.tableModelSearch.getRowCount());
            assertEquals("", words.getText());
            dialog.dispose();
            return null;
        });
    }

    @Test
    public void insertRefusesARepeatedCodeAndASecondMainOne() throws Exception {
        InsertKad dialog = newInstallation();
        Gui.edt(() -> {
            EKADViewTest.pick(dialog, "47111000", "Κύρια");
            return null;
        });
        // Once 47111000 is in the table, adding it again with another type is refused, and so is a
        // second main code, so the table keeps a single row.
        Gui.later(() -> EKADViewTest.pick(dialog, "47111000", "Δευτερεύουσα"));
        assertTrue(Gui.answer(0).contains("υπάρχει ήδη"));
        Gui.later(() -> EKADViewTest.pick(dialog, "56101000", "Κύρια"));
        assertTrue(Gui.answer(0).contains("ήδη ορίσει Κύρια"));
        assertEquals(1, (int) Gui.edt(() -> dialog.tableModel.getRowCount()));
        Gui.edt(() -> {
            dialog.dispose();
            return null;
        });
    }

    @Test
    public void okNeedsACodeAndAMainOneAndOtherwiseStaysOpen() throws Exception {
        InsertKad dialog = newInstallation();
        // Pressing OK with no code at all must be refused.
        Gui.later(dialog::OK_Pressed);
        assertTrue(Gui.answer(0).contains("κανέναν ΚΑΔ"));
        Gui.edt(() -> {
            EKADViewTest.pick(dialog, "56101000", "Δευτερεύουσα");
            return null;
        });
        Gui.later(dialog::OK_Pressed);
        assertTrue(Gui.answer(0).contains("Κύρια δραστηριότητα"));
        // A refused OK leaves the dialog open and RowToBeInserted empty, which newBranch treats as
        // a cancel, since it adds a row only when the vector holds three items.
        assertTrue(Gui.edt(() -> dialog.isShowing() && EKADView.RowToBeInserted.isEmpty()));
        Gui.edt(() -> {
            dialog.dispose();
            return null;
        });
    }

    @Test
    public void getYpokReadsNumbersAndRangesEitherWayAndDropsJunk() throws Exception {
        CopyKadDialog dialog = copyFrom("47111000", "");
        // A range expands to every number in it, so "3-5" gives 3, 4 and 5, and "5-3" gives the
        // same set.
        assertEquals("[1, 3, 4, 5]", new TreeSet<Object>(dialog.getYpok("1, 3-5").keySet()).toString());
        assertEquals("[3, 4, 5, 9]", new TreeSet<Object>(dialog.getYpok("5-3,9,").keySet()).toString());
        // Parts that are not numbers or not whole ranges, such as "a" or "2-x", and empty parts
        // are dropped rather than failing the rest.
        assertEquals("[2, 7]", new TreeSet<Object>(dialog.getYpok("a, 2-x, ,7").keySet()).toString());
        assertTrue(dialog.getYpok("").isEmpty());
    }

    @Test
    public void copyShowsTheSelectedCodesDescriptionNoneForAnUnknownCodeAndBearsNoSelection() throws Exception {
        // Row 0 of the dialog's table is the main code and row 1 the first other code; 12345678 is
        // not in hashKads.
        CopyKadDialog dialog = copyFrom("12345678", "47111000 (Δευτερεύουσα)");
        Gui.edt(() -> {
            JTable kads = Gui.field(dialog, "jTable1");
            JLabel description = Gui.field(dialog, "jLabelDesc");
            // Selecting a row shows its description wrapped in html, and an unknown code or an
            // empty selection shows an empty html pair.
            kads.setRowSelectionInterval(1, 1);
            assertEquals("<html>" + EKADView.hashKads.get("47111000") + "</html>", description.getText());
            kads.setRowSelectionInterval(0, 0);
            assertEquals("<html></html>", description.getText());
            kads.clearSelection();
            assertEquals("<html></html>", description.getText());
            dialog.dispose();
            return null;
        });
    }

    @Test
    public void copyOkNeedsACodeAndAtLeastOneValidNumber() throws Exception {
        CopyKadDialog dialog = copyFrom("47111000", "56101000 (Δευτερεύουσα)");
        // OK is refused first with no code chosen, then with no numbers, then with numbers that
        // all fail to parse.
        Gui.later(dialog::OK_Pressed);
        assertTrue(Gui.answer(0).contains("Δεν έχετε επιλέξει δραστηριότητα"));
        Gui.edt(() -> {
            JTable kads = Gui.field(dialog, "jTable1");
            kads.setRowSelectionInterval(1, 1);
            return null;
        });
        Gui.later(dialog::OK_Pressed);
        assertTrue(Gui.answer(0).contains("Δεν έχετε δώσει Α.Α."));
        Gui.edt(() -> {
            JTextField numbers = Gui.field(dialog, "selectPagesField1");
            numbers.setText("x, y-z");
            return null;
        });
        Gui.later(dialog::OK_Pressed);
        assertTrue(Gui.answer(0).contains("Δεν έχετε δώσει έγκυρους"));
        // None of the three refusals may hand numbers back to copyKad.
        assertNull(EKADView.copyKadAA);
    }
}
