/*
 * Shows the paired tablet's details and whether its robot is ready, inside the tablet control
 * window. The owner sets the robot state, client address, client name and robot type through
 * setters. setState relabels and recolors the status label: orange while waiting for the robot,
 * green when the robot is OK. The disconnect button calls back into the owner set through
 * setParentComponent, so that reference must be in place before the button is pressed.
 */
package norbeRix;

import com.telvodor.shared.RobotType;

import java.awt.Color;

import javax.swing.JPanel;

import org.openide.util.NbBundle;

public class PairedInfoP extends JPanel {
    /**
     * Back reference to the owning window, set after construction; the disconnect handler relies
     * on it.
     */
    private NorbeRixTopComponent parent;

    /**
     * Robot status while paired: waiting for the robot, or robot OK.
     */
    public enum State {WAITING_FOR_ROBOT, ROBOT_OK}

    /**
     * Null until the first setState call, so that first call always passes the equality guard.
     */
    private State state;

    /**
     * Creates new form PairedInfoP
     */
    public PairedInfoP() {
        initComponents();
    }

    public NorbeRixTopComponent getParentComponent() {
        return parent;
    }

    public void setParentComponent(NorbeRixTopComponent parent) {
        this.parent = parent;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        // Skips repeated states: for example, a second WAITING_FOR_ROBOT leaves the label's text
        // and color as they are and triggers no relayout.
        if (this.state == state) {
            return;
        }
        this.state = state;

        if (state == State.WAITING_FOR_ROBOT) {
            statusLB.setText(NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.statusLB.textWaiting"));
            // The background color shows only because initComponents makes the label opaque.
            statusLB.setBackground(Color.ORANGE);
        } else if (state  == State.ROBOT_OK) {
            statusLB.setText(NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.statusLB.textRobotOK"));
            statusLB.setBackground(Color.GREEN);
        }
        
        // Relayout and repaint make the new text and color visible at once.
        revalidate();
        repaint();
    }

    public void setClientAddress(String address) {
        addressTF.setText(address);
    }

    public void setClientName(String name) {
        nameTF.setText(name);
    }

    /**
     * Shows the enum constant's name exactly as declared in RobotType.
     */
    public void setRobotType(RobotType robotType) {
        robotTF.setText(robotType.name());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Lays out the status label at row 0, a grid of read-only label and field pairs at row 1,
        // and the disconnect button at row 2.
        statusLB = new javax.swing.JLabel();
        disconnectBT = new javax.swing.JButton();
        infoP = new javax.swing.JPanel();
        robotLB = new javax.swing.JLabel();
        robotTF = new javax.swing.JTextField();
        addressLB = new javax.swing.JLabel();
        addressTF = new javax.swing.JTextField();
        nameLB = new javax.swing.JLabel();
        nameTF = new javax.swing.JTextField();

        setPreferredSize(new java.awt.Dimension(400, 260));
        setLayout(new java.awt.GridBagLayout());

        // Starts grey, with text from the bundle, until setState first sets orange or green.
        statusLB.setBackground(new java.awt.Color(153, 153, 153));
        statusLB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(statusLB, org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.statusLB.text")); // NOI18N
        statusLB.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        statusLB.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // Opaque is needed for the background color, set here and in setState, to be painted at
        // all.
        statusLB.setOpaque(true);
        statusLB.setPreferredSize(new java.awt.Dimension(300, 70));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(statusLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(disconnectBT, org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.disconnectBT.text")); // NOI18N
        disconnectBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                disconnectBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(disconnectBT, gridBagConstraints);

        infoP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(robotLB, org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.robotLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        // Each left-column label has a 40-pixel outer left inset and each right-column field a
        // 40-pixel outer right inset, with 10 pixels on each side of the gap, so each pair sits
        // mirrored around the middle.
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 5, 10);
        infoP.add(robotLB, gridBagConstraints);

        // The fields are read-only; only the setters change their text.
        robotTF.setEditable(false);
        robotTF.setColumns(10);
        robotTF.setText(org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.robotTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 40);
        infoP.add(robotTF, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(addressLB, org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.addressLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 5, 10);
        infoP.add(addressLB, gridBagConstraints);

        addressTF.setEditable(false);
        addressTF.setColumns(10);
        addressTF.setText(org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.addressTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 40);
        infoP.add(addressTF, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(nameLB, org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.nameLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 5, 10);
        infoP.add(nameLB, gridBagConstraints);

        nameTF.setEditable(false);
        nameTF.setColumns(10);
        nameTF.setText(org.openide.util.NbBundle.getMessage(PairedInfoP.class, "PairedInfoP.nameTF.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 40);
        infoP.add(nameTF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(infoP, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void disconnectBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_disconnectBTActionPerformed
        // Delegates to the owner, which finishes the communication thread and returns the window
        // to waiting for a tablet.
        parent.disconnectFromTablet();
    }//GEN-LAST:event_disconnectBTActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel addressLB;
    private javax.swing.JTextField addressTF;
    private javax.swing.JButton disconnectBT;
    private javax.swing.JPanel infoP;
    private javax.swing.JLabel nameLB;
    private javax.swing.JTextField nameTF;
    private javax.swing.JLabel robotLB;
    private javax.swing.JTextField robotTF;
    private javax.swing.JLabel statusLB;
    // End of variables declaration//GEN-END:variables
}
