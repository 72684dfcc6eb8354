/*
 * Tests the file round trips of the main window: a declaration built as XML text is written to a
 * temporary file, read with openDeclaration, written back with saveDeclaration and printed with
 * printDeclaration, and the rows and AFM the window then shows are compared as strings.
 * EKADViewTest.withRows supplies a window with given rows and EKADViewTest.rows reads them back,
 * so each test starts from a known table. The last test calls the validator directly to pin the
 * rule messages that open and save return.
 */
package ekad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ekad.validator.KadVer2008ValidationManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTextField;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Open, save and print through EKADView's methods, and the validator's rules. */
public class DeclarationFileTest {

    /**
     * Each test gets its own folder, so the files one test writes can't leak into another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A declaration: each branch is "number code/type code/type ...". */
    static String declaration(String afm, String... branches) {
        // Every declaration in these tests is built here, so the element and attribute names must
        // stay as the schema in EKADView.XSD_FILE expects them.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ekad xmlns=\"http://www.alranix.gr/ekad\" afm=\"" + afm + "\">");
        for (String branch : branches) {
            // "3 56101000/1" splits into the branch number "3" and one code part "56101000/1",
            // whose type goes into typeOfKad and whose code goes into the value element.
            String[] parts = branch.split(" ");
            xml.append("<branch aa=\"").append(parts[0]).append("\">");
            for (int i = 1; i < parts.length; i++) {
                xml.append("<kad typeOfKad=\"").append(parts[i].split("/")[1]).append("\"><value>").append(parts[i].split("/")[0]).append("</value></kad>");
            }
            xml.append("</branch>");
        }
        return xml.append("</ekad>").toString();
    }

    File file(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    static List<String> open(EKADView view, File file) throws Exception {
        // The view's methods are called through Gui.edt, as is every other touch of a Swing
        // component in these tests.
        return Gui.edt(() -> view.openDeclaration(file));
    }

    static String afm(EKADView view) throws Exception {
        return Gui.edt(() -> ((JTextField) Gui.field(view, "jTextFieldAfm")).getText());
    }

    static List<String> errors(String xml) throws Exception {
        Gui.start();
        return new KadVer2008ValidationManagerImpl().parseAndValidate(xml, EKADView.XSD_FILE).getValidationErrorsList();
    }

    @Test
    public void openFillsTheAfmAndTheRowsInTheDialogsFormat() throws Exception {
        EKADView view = EKADViewTest.withRows();
        // Kads are listed out of order on purpose: openDeclaration sorts them, makes the first
        // type 1 the main code and joins the rest as "code (type)", and sortTable puts branch 0
        // ahead of branch 3.
        File valid = file("valid.xml", declaration("094014201", "3 56101000/1", "0 56301000/3 47111000/1 56101000/2 62011000/4"));
        assertTrue(open(view, valid).isEmpty());
        assertEquals("094014201", afm(view));
        // Branch 3 has no other codes, so its third cell is the empty string, shown as nothing
        // after the last comma.
        assertEquals("[[0, 47111000, 56101000 (Δευτερεύουσα),56301000 (Λοιπή),62011000 (Βοηθητική)], [3, 56101000, ]]", EKADViewTest.rows(view));
    }

    @Test
    public void openShowsRuleErrorsAndStillLoadsButLoadsNothingMalformed() throws Exception {
        EKADView view = EKADViewTest.withRows();
        // A branch code missing from the head office's codes is only a rule error: the document
        // still parses, so the rows are loaded for the user to correct.
        File foreign = file("foreign.xml", declaration("094014201", "0 47111000/1", "3 56101000/1"));
        assertEquals("[Ο ΚΑΔ 56101000 ΤΟΥ  ΥΠΟΚΑΤΑΣΤΗΜΑΤΟΣ 3 ΔΕΝ ΑΝΗΚΕΙ ΣΤΟΥΣ ΚΑΔ ΤΗΣ ΕΔΡΑΣ]", open(view, foreign).toString());
        String loaded = "[[0, 47111000, ], [3, 56101000, ]]";
        assertEquals(loaded, EKADViewTest.rows(view));

        // Dropping the closing branch tag breaks the XML, and a type of 7 is outside what the
        // schema allows; in both cases no document comes back, so the table and the AFM keep the
        // values of the earlier file.
        File malformed = file("malformed.xml", declaration("123456783", "0 47111000/1").replace("</branch>", ""));
        assertEquals("[ΥΠΑΡΧΕΙ ΣΥΝΤΑΚΤΙΚΟ ΣΦΑΛΜΑ ΣΤΟ ΑΡΧΕΙΟ ]", open(view, malformed).toString());
        // By EKADView.checkAFM's formula 123456783 passes: digits 1..8 weighted 256..2 sum to
        // 1004, and 1004 mod 11 mod 10 is 3, so these failures come from the XML alone.
        File invalid = file("invalid.xml", declaration("123456783", "0 47111000/7"));
        assertTrue(open(view, invalid).get(0).startsWith("ΣΦΑΛΜΑ ΣΤΗ ΓΡΑΜΜΗ"));
        assertEquals(loaded, EKADViewTest.rows(view));
        assertEquals("094014201", afm(view));
    }

    @Test
    public void saveWritesWhatOpensBackAndNothingWithErrors() throws Exception {
        // Branch 9999 has a single main code, which the validator accepts, as the last validator
        // test confirms.
        String rows = "[[0, 47111000, 56101000 (Δευτερεύουσα),56301000 (Λοιπή),62011000 (Βοηθητική)], [2, 56101000, ], [9999, 62011000, ]]";
        EKADView view = EKADViewTest.withRows(new String[] { "0", "47111000", "56101000 (Δευτερεύουσα),56301000 (Λοιπή),62011000 (Βοηθητική)" },
                new String[] { "2", "56101000", "" }, new String[] { "9999", "62011000", "" });
        File saved = new File(folder.getRoot(), "saved.xml");
        Gui.edt(() -> {
            ((JTextField) Gui.field(view, "jTextFieldAfm")).setText("094014201");
            return null;
        });
        assertTrue(Gui.edt(() -> view.saveDeclaration(saved)).isEmpty());
        // Reopening clears the table first, so equal rows afterwards can only have come from the
        // saved file.
        EKADViewTest.withRows();
        assertTrue(open(view, saved).isEmpty());
        assertEquals(rows, EKADViewTest.rows(view));

        File refused = new File(folder.getRoot(), "refused.xml");
        Gui.edt(() -> {
            ((JTextField) Gui.field(view, "jTextFieldAfm")).setText("094014202");
            return null;
        });
        assertEquals("[Ο ΑΦΜ ΔΗΛΟΥΝΤΟΣ ΔΕΝ ΕΙΝΑΙ ΑΠΟΔΕΚΤΟΣ]", Gui.edt(() -> view.saveDeclaration(refused)).toString());
        // saveDeclaration writes nothing when validation returns errors, so the file must not
        // exist.
        assertFalse(refused.exists());
    }

    @Test
    public void printWritesEveryCodeAndNumbersEachPageOfAll() throws Exception {
        // 80 branches with two codes each give 160 table lines, enough to run past one A4 page and
        // show that numbering covers every page.
        String[][] rows = new String[80][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new String[] { "" + i, "47111000", "56101000 (Δευτερεύουσα)" };
        }
        EKADView view = EKADViewTest.withRows(rows);
        File pdf = new File(folder.getRoot(), "ekad.pdf");
        Gui.edt(() -> {
            view.printDeclaration(pdf);
            return null;
        });
        try (PDDocument document = PDDocument.load(pdf)) {
            int pages = document.getNumberOfPages();
            assertTrue(pages > 1);
            PDFTextStripper stripper = new PDFTextStripper();
            String all = stripper.getText(document);
            // The description comes from hashKads, so this also shows the PDF font prints Greek
            // text.
            assertTrue(all.contains("79 56101000 ΔΡΑΣΤΗΡΙΟΤΗΤΕΣ ΕΣΤΙΑΤΟΡΙΩΝ"));
            for (int page = 1; page <= pages; page++) {
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                // Whitespace is collapsed because text extraction may break the footer into
                // several lines or spaces.
                String text = stripper.getText(document).replaceAll("\\s+", " ");
                assertTrue(text, text.contains("Σελίδα: " + page + " από " + pages));
            }
        }
    }

    @Test
    public void theValidatorHoldsTheKadRules() throws Exception {
        String afm = "094014201";
        // Without branch 0 the validator also returns no document, as the next assertion checks.
        assertEquals("[ΔΕΝ ΕΜΦΑΝΙΖΕΤΑΙ ΚΕΝΤΡΙΚΟ ΚΑΤΑΣΤΗΜΑ (ΕΔΡΑ) ΣΤΟ ΑΡΧΕΙΟ ]", errors(declaration(afm, "1 47111000/1")).toString());
        assertNull(new KadVer2008ValidationManagerImpl().parseAndValidate(declaration(afm, "1 47111000/1"), EKADView.XSD_FILE).getSubmissionObject());
        assertEquals("[Ο ΑΡΙΘΜΟΣ ΥΠΟΚΑΤΑΣΤΗΜΑΤΟΣ 2 ΕΜΦΑΝΙΖΕΤΑΙ ΠΕΡΙΣΟΤΕΡΕΣ ΑΠΟ ΜΙΑ ΦΟΡΕΣ ΣΤΟ ΑΡΧΕΙΟ]",
                errors(declaration(afm, "0 47111000/1", "2 47111000/1", "2 47111000/1")).toString());
        // An unknown code is reported once for each branch that lists it.
        assertEquals("[Ο ΚΑΔ  12345678 ΤΗΣ  ΕΔΡΑΣ  ΔΕΝ ΕΙΝΑΙ ΥΠΑΡΚΤΟΣ, Ο ΚΑΔ  12345678 ΤΟΥ  ΥΠΟΚΑΤΑΣΤΗΜΑΤΟΣ 1 ΔΕΝ ΕΙΝΑΙ ΥΠΑΡΚΤΟΣ]",
                errors(declaration(afm, "0 47111000/1 12345678/2", "1 12345678/1")).toString());
        assertEquals("[Ο ΚΑΔ  56101000 ΤΟΥ  ΥΠΟΚΑΤΑΣΤΗΜΑΤΟΣ 0 ΔΗΛΩΝΕΤΑΙ ΩΣ ΚΥΡΙΟΣ ΕΝΩ ΕΧΕΙ ΗΔΗ ΔΗΛΩΘΕΙ ΚΥΡΙΟΣ ΚΑΔ]",
                errors(declaration(afm, "0 47111000/1 56101000/1")).toString());
        // Branch 9999 may hold only one code and that code must be main, so one extra secondary
        // code raises both messages.
        assertEquals("[ΕΧΟΥΝ ΔΗΛΩΘΕΙ ΠΕΡΙΣΣΟΤΕΡΟΙ ΤΟΥ ΕΝΟΣ ΚΑΔ ΓΙΑ ΤΗΝ ΜΗΤΡΙΚΗ ΕΤΑΙΡΙΑ ΣΤΗΝ ΑΛΛΟΔΑΠΗ, "
                + "Ο ΚΑΔ  56101000 ΤΗΣ ΜΗΤΡΙΚΗΣ ΕΠΙΧΕΙΡΙΣΗΣ ΣΤΗΝ ΑΛΛΟΔΑΠΗ ΠΡΕΠΕΙ ΝΑ ΔΗΛΩΝΕΤΑΙ ΩΣ ΚΥΡΙΟΣ]",
                errors(declaration(afm, "0 47111000/1", "9999 62011000/1 56101000/2")).toString());
        assertTrue(errors(declaration(afm, "0 47111000/1", "9999 62011000/1")).isEmpty());
    }
}
