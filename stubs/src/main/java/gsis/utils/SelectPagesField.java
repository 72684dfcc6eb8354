package gsis.utils;

/**
 * Stand-in for the outside field gsis.utils.SelectPagesField, which is not available: a plain
 * text field where CopyKadDialog takes a list of installation numbers such as "1, 3-5"
 * (CopyKadDialog.getYpok reads it).
 */
public class SelectPagesField extends javax.swing.JTextField {
}
