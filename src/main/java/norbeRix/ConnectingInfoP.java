/*
 * Swing panel with two read-only text fields showing where a tablet should connect, under a title
 * label that spans both columns. initComponents builds every child and fills each label and field
 * from the resource bundle, so the constructor leaves a complete panel with placeholder text. The
 * owner then replaces that text through setAddress and setPort. The parent window and server
 * thread are held through setters that only store the reference and can be called in any order
 * after construction.
 */
package norbeRix;

import javax.swing.JPanel;

import server.ServerThread;

/**
 * Panel shown while waiting for a tablet: the address and port the tablet must connect to.
 */
public class ConnectingInfoP extends JPanel {

    /**
     * Owning window, null until setParentComponent is called.
     */
    private NorbeRixTopComponent parent;
    /**
     * Server thread this panel was shown for, null until setServerThread is called.
     */
    private ServerThread serverThread;

    /**
     * Creates new form ConnectingInfoP
     */
    public ConnectingInfoP() {
        // Creates every child component, so setAddress and setPort work as soon as the constructor
        // returns.
        initComponents();
    }

    public void setParentComponent(NorbeRixTopComponent parent) {
        this.parent = parent;
    }

    public void setServerThread(ServerThread serverThread) {
        this.serverThread = serverThread;
    }

    /**
     * Overwrites the bundle text in the non-editable field; only this method and initComponents
     * set its text.
     */
    public void setAddress(String address) {
        addressTF.setText(address);
    }

    public void setPort(String port) {
        portTF.setText(port);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        infoLB = new javax.swing.JLabel();
        addressLB = new javax.swing.JLabel();
        addressTF = new javax.swing.JTextField();
        portLB = new javax.swing.JLabel();
        portTF = new javax.swing.JTextField();

        setPreferredSize(new java.awt.Dimension(400, 200));
        // Three rows in two columns: the title across the top, then an address row and a port row,
        // each a label next to its field.
        setLayout(new java.awt.GridBagLayout());

        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as a mnemonic marker
        // rather than showing it.
        org.openide.awt.Mnemonics.setLocalizedText(infoLB, org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.infoLB.text")); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning both columns centres the title over the rows below; the bottom inset of 15
        // leaves extra space under it.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 15, 5);
        add(infoLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(addressLB, org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.addressLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Every label and field gets weightx 1.0, so extra width is split evenly between the two
        // columns; the 40-pixel outer insets keep both columns away from the panel edges.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 5, 10);
        add(addressLB, gridBagConstraints);

        // The user cannot edit the field; its text changes only through setAddress.
        addressTF.setEditable(false);
        addressTF.setColumns(10);
        addressTF.setText(org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.addressTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // WEST places the field at the left of its cell, next to its label, instead of centring
        // it.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 40);
        add(addressTF, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(portLB, org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.portLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 5, 10);
        add(portLB, gridBagConstraints);

        // Read-only for the same reason as addressTF; its text changes only through setPort.
        portTF.setEditable(false);
        portTF.setColumns(10);
        portTF.setText(org.openide.util.NbBundle.getMessage(ConnectingInfoP.class, "ConnectingInfoP.portTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 40);
        add(portTF, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel addressLB;
    private javax.swing.JTextField addressTF;
    private javax.swing.JLabel infoLB;
    private javax.swing.JLabel portLB;
    private javax.swing.JTextField portTF;
    // End of variables declaration//GEN-END:variables
}
