/*
 * Checks the program as a whole: startup through Gui.start, both exit routes, the AFM check and
 * parsing a declaration through the XML binding. Gui.start launches the program only once, so
 * every test here shares one running window and one static code table. Any listener a test adds
 * must therefore be removed before the test ends.
 */
package ekad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gr.alranix.ekad.EkadDocument;

import java.util.EventObject;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.jdesktop.application.Application;
import org.junit.Test;

public class EKADAppTest {

    @Test
    public void startShowsTheMainWindowWithTheKadListAndClosesTheSplash() throws Exception {
        EKADView view = Gui.start();
        // Frame state is read through Gui.edt because Swing components belong to the event thread.
        assertTrue(Gui.edt(() -> view.getFrame().isShowing()));
        assertEquals("ΔΡΑΣΤΗΡΙΟΤΗΤΕΣ ΤΑΞΙ", EKADView.hashKads.get("49321000"));
        assertTrue(EKADView.hashKads.size() >= 15);
        // Startup ends by disposing the splash window, so it is no longer displayable.
        assertFalse(Gui.edt(() -> EKADApp.splash.isDisplayable()));
    }

    @Test
    public void quitFromTheMenuOrTheWindowAsksTheApplicationToExit() throws Exception {
        EKADView view = Gui.start();
        AtomicInteger asked = new AtomicInteger();
        // Refusing the exit keeps the shared application running for later tests, while still
        // counting each time it is asked.
        Application.ExitListener refuse = new Application.ExitListener() {
            public boolean canExit(EventObject event) {
                asked.incrementAndGet();
                return false;
            }

            public void willExit(EventObject event) {
            }
        };
        EKADApp.getApplication().addExitListener(refuse);
        try {
            Gui.edt(() -> {
                // The exit item is taken as the last entry of the first menu.
                JMenuItem exit = view.getMenuBar().getMenu(0).getItem(view.getMenuBar().getMenu(0).getItemCount() - 1);
                exit.doClick();
                JFrame frame = view.getFrame();
                frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING));
                return null;
            });
            // The menu click and the window-closing event each ask once, giving 2.
            assertEquals(2, asked.get());
        } finally {
            EKADApp.getApplication().removeExitListener(refuse);
        }
    }

    @Test
    public void checkAFMTakesTheCheckDigitAndNineDigitsOnly() {
        assertTrue(EKADView.checkAFM("094014201"));
        assertTrue(EKADView.checkAFM("123456783"));
        // Only the last digit differs from the valid number above, so this case fails on the check
        // digit alone. The next three fail on a length of 8, a length of 10 and a letter.
        assertFalse(EKADView.checkAFM("094014202"));
        assertFalse(EKADView.checkAFM("09401420"));
        assertFalse(EKADView.checkAFM("0940142010"));
        assertFalse(EKADView.checkAFM("09401420a"));
    }

    @Test
    public void aDeclarationParsesThroughTheBinding() throws Exception {
        EkadDocument doc = EkadDocument.Factory.parse("<ekad xmlns=\"http://www.alranix.gr/ekad\" afm=\"094014201\">"
                + "<branch aa=\"0\"><kad typeOfKad=\"1\"><value>47111000</value></kad><kad typeOfKad=\"2\"><value>56101000</value></kad></branch>"
                + "<branch aa=\"3\"><kad typeOfKad=\"1\"><value>56101000</value></kad></branch></ekad>");
        assertEquals("094014201", doc.getEkad().getAfm());
        assertEquals(2, doc.getEkad().sizeOfBranchArray());
        // Branches are indexed by position, not by aa: index 1 is the second branch, whose aa is
        // 3.
        assertEquals(3, doc.getEkad().getBranchArray(1).getAa());
        assertEquals(56101000L, doc.getEkad().getBranchArray(0).getKadArray(1).getValue());
        assertEquals(2, doc.getEkad().getBranchArray(0).getKadArray(1).getTypeOfKad());
        assertTrue(doc.validate());
    }
}
