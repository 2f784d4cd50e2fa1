package norbeRix;

import java.awt.Color;

import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Banner at the top of the tablet control window telling whether a tablet is connected.
 */
public class StatusP extends JPanel {

    public enum State {NOT_CONNECTED, WAITING_FOR_CONNECTION, CONNECTED}

    /**
     * Creates new form StatusP
     */
    public StatusP() {
        initComponents();
    }

    public void setState(State state) {
        if (state == State.NOT_CONNECTED) {
            statusLB.setText(NbBundle.getMessage(StatusP.class, "StatusP.statusLB.textNotConnected"));
            statusLB.setBackground(Color.RED);
        } else if (state == State.WAITING_FOR_CONNECTION) {
            statusLB.setText(NbBundle.getMessage(StatusP.class, "StatusP.statusLB.textWaiting"));
            statusLB.setBackground(Color.ORANGE);
        } else if (state == State.CONNECTED) {
            statusLB.setText(NbBundle.getMessage(StatusP.class, "StatusP.statusLB.textConnected"));
            statusLB.setBackground(Color.GREEN);
        }
        revalidate();
        repaint();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        statusLB = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        statusLB.setBackground(new java.awt.Color(153, 153, 153));
        statusLB.setFont(statusLB.getFont().deriveFont(statusLB.getFont().getStyle() | java.awt.Font.BOLD));
        statusLB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(statusLB, org.openide.util.NbBundle.getMessage(StatusP.class, "StatusP.statusLB.text")); // NOI18N
        statusLB.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        statusLB.setOpaque(true);
        statusLB.setPreferredSize(new java.awt.Dimension(400, 50));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(statusLB, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel statusLB;
    // End of variables declaration//GEN-END:variables
}
