/*
 * A dialog that shows three centred lines of text above OK and Annuler buttons and records whether
 * OK was pressed. The caller sets the public line fields after construction; the labels only take
 * them when the window becomes active, so they must be set before the dialog is shown. OK sets the
 * status to 1, then hides and disposes the dialog. Annuler and the close box leave it at 0. With a
 * modal dialog, the caller reads getReturnStatus once its setVisible(true) call returns.
 */
package SelteNia;

import java.awt.Frame;
import java.awt.Toolkit;

public class OkCancelDialog extends javax.swing.JDialog {

    /**
     * The texts for the three labels. They are read only in formWindowActivated, so a change made
     * while the dialog is open shows at its next activation.
     */
    public String s_Ligne1 = "";
    public String s_Ligne2 = "";
    public String s_Ligne3 = "";

    // 1 après OK, 0 après Annuler ou la fermeture de la fenêtre :
    private int i_ReturnStatus = 0;

    // Variables declarations
    private javax.swing.JButton B_ANNULER;
    private javax.swing.JButton B_OK;
    private javax.swing.JLabel L_LIGNE1;
    private javax.swing.JLabel L_LIGNE2;
    private javax.swing.JLabel L_LIGNE3;

    /**
     * OkCancelDialog constructor
     * @param parent owner frame
     * @param modal modal
     */
    public OkCancelDialog(Frame parent, boolean modal) {
        // When modal is true, setVisible(true) blocks the caller until OK, Annuler or the close
        // box hides the dialog.
        super(parent, modal);
        initComponents();
        // The icon is looked up by a bare file name, so it is resolved against the process's
        // working directory.
        setIconImage(Toolkit.getDefaultToolkit().getImage("SelteNia.png"));
    }

    /**
     * @return 1 après OK, 0 sinon
     */
    public int getReturnStatus() {
        // Only B_OKActionPerformed sets this to 1, and nothing in the class sets it back to 0.
        return i_ReturnStatus;
    }

    private void initComponents() {
        L_LIGNE1 = new javax.swing.JLabel();
        L_LIGNE2 = new javax.swing.JLabel();
        L_LIGNE3 = new javax.swing.JLabel();
        B_OK = new javax.swing.JButton();
        B_ANNULER = new javax.swing.JButton();

        // Closing from the title bar disposes the dialog without touching the status, so it reads
        // as a cancel (0).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SelteNia (C)ACME 2019-24");
        setResizable(false);
        // The labels are filled on activation rather than here, because initComponents runs inside
        // the constructor, before the caller has had a chance to set s_Ligne1 to s_Ligne3.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        L_LIGNE1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_LIGNE2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_LIGNE3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        B_OK.setText("OK");
        B_OK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_OKActionPerformed(evt);
            }
        });

        B_ANNULER.setText("Annuler");
        B_ANNULER.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_ANNULERActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Each label has a fixed width of 360: its minimum and maximum both equal its preferred
        // size. The two buttons form a row centred under them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(L_LIGNE1, javax.swing.GroupLayout.PREFERRED_SIZE, 360, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(L_LIGNE2, javax.swing.GroupLayout.PREFERRED_SIZE, 360, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(L_LIGNE3, javax.swing.GroupLayout.PREFERRED_SIZE, 360, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(B_OK)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(B_ANNULER)))
                .addContainerGap())
        );
        // Both buttons get the width of the wider one.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {B_ANNULER, B_OK});
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(L_LIGNE1, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(L_LIGNE2, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(L_LIGNE3, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(B_OK)
                    .addComponent(B_ANNULER))
                .addContainerGap())
        );
        // Pressing Enter in the dialog acts as OK and so returns 1.
        getRootPane().setDefaultButton(B_OK);

        // Sizing happens while the labels are still empty. Their sizes are fixed at 360 by 20, so
        // longer text set later is clipped by the label and does not grow the dialog.
        pack();
    }

    /**
     * This runs on every activation, for example when focus comes back from another window, and
     * copies the fields again each time.
     */
    private void formWindowActivated(java.awt.event.WindowEvent evt) {
        L_LIGNE1.setText(s_Ligne1);
        L_LIGNE2.setText(s_Ligne2);
        L_LIGNE3.setText(s_Ligne3);
    }

    private void B_OKActionPerformed(java.awt.event.ActionEvent evt) {
        // This is the only place the status becomes 1. Hiding the dialog ends a modal caller's
        // wait, and dispose releases its native window.
        i_ReturnStatus = 1;
        setVisible(false);
        dispose();
    }

    /**
     * The status is left untouched, so the answer counts as a cancel.
     */
    private void B_ANNULERActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();
    }
}
