/*
 * A message dialog with three centred lines and a single OK button, giving no answer back to the
 * caller. The caller fills s_Val1 to s_Val3 after construction and before showing it, and the
 * labels copy them each time the window becomes active. OK, Enter and the close box all end the
 * dialog in the same way, so the caller cannot tell them apart.
 */
package SelteNia;

import java.awt.Frame;
import java.awt.Toolkit;

public class OneButtonDial extends javax.swing.JDialog {

    /**
     * The texts for the three labels, copied in formWindowActivated. A change made while the
     * dialog is open appears only at the next activation.
     */
    public String s_Val1 = "";
    public String s_Val2 = "";
    public String s_Val3 = "";

    // Variables declarations
    private javax.swing.JButton B_OK;
    private javax.swing.JLabel L_VAL1;
    private javax.swing.JLabel L_VAL2;
    private javax.swing.JLabel L_VAL3;

    /**
     * OneButtonDial constructor
     * @param parent owner frame
     * @param modal modal
     */
    public OneButtonDial(Frame parent, boolean modal) {
        // When modal is true, setVisible(true) blocks the caller until the dialog is hidden.
        super(parent, modal);
        initComponents();
        // The icon file name is resolved against the working directory.
        setIconImage(Toolkit.getDefaultToolkit().getImage("SelteNia.png"));
    }

    /**
     * All the labels are still empty when pack runs. Their fixed size keeps the dialog from
     * resizing once text arrives.
     */
    private void initComponents() {
        L_VAL1 = new javax.swing.JLabel();
        L_VAL2 = new javax.swing.JLabel();
        L_VAL3 = new javax.swing.JLabel();
        B_OK = new javax.swing.JButton();

        // Closing from the title bar disposes the dialog just as OK does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SelteNia (C)ACME 2019-24");
        setResizable(false);
        // The text is copied on activation because the fields are set only after the constructor
        // has run.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        L_VAL1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_VAL2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_VAL3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        B_OK.setText("OK");
        B_OK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_OKActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels are 360 wide (minimum, preferred and maximum alike), with the OK button centred
        // beneath them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(L_VAL1, javax.swing.GroupLayout.PREFERRED_SIZE, 360, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(L_VAL2, javax.swing.GroupLayout.PREFERRED_SIZE, 360, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(L_VAL3, javax.swing.GroupLayout.PREFERRED_SIZE, 360, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(B_OK))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(L_VAL1, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(L_VAL2, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(L_VAL3, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(B_OK)
                .addContainerGap())
        );
        // Enter closes the dialog as OK does.
        getRootPane().setDefaultButton(B_OK);

        pack();
    }

    /**
     * Runs on every activation and overwrites the labels with the current field values.
     */
    private void formWindowActivated(java.awt.event.WindowEvent evt) {
        L_VAL1.setText(s_Val1);
        L_VAL2.setText(s_Val2);
        L_VAL3.setText(s_Val3);
    }

    /**
     * Hiding releases a modal caller, and dispose frees the window. No result is stored.
     */
    private void B_OKActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();
    }
}
