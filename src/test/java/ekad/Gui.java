package ekad;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the program once for all the tests, as a user does (EKADApp.main), and drives its
 * windows: modal dialogs are opened with later() and worked on with edt() while they show.
 */
final class Gui {

    private static EKADView view;

    static synchronized EKADView start() throws Exception {
        if (view == null) {
            EKADApp.main(new String[0]);
            // startup runs on the event thread, queued by launch before this
            SwingUtilities.invokeAndWait(() -> { });
            view = (EKADView) EKADApp.getApplication().getMainView();
        }
        return view;
    }

    /** Runs the work on the event thread; a failure closes the dialogs it leaves open. */
    static <T> T edt(Callable<T> work) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(work.call());
            } catch (Throwable e) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog) {
                        w.dispose();
                    }
                }
                failure.set(e);
            }
        });
        if (failure.get() instanceof Exception) {
            throw (Exception) failure.get();
        } else if (failure.get() != null) {
            throw (Error) failure.get();
        }
        return result.get();
    }

    static void later(Runnable work) {
        SwingUtilities.invokeLater(work);
    }

    /** The showing window of that class, waited for. */
    static <W extends Window> W window(Class<W> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            W found = edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (type.isInstance(w) && w.isShowing()) {
                        return type.cast(w);
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** The text of the showing message, answered with the option at that index. */
    static String answer(int option) throws Exception {
        for (int i = 0; i < 200; i++) {
            String message = edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        pane.setValue(pane.getOptions() == null ? Integer.valueOf(option) : pane.getOptions()[option]);
                        return String.valueOf(pane.getMessage());
                    }
                }
                return null;
            });
            if (message != null) {
                return message;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message shows");
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
