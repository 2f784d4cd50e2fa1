/*
 * Builds a docked window that lets a tablet connect over a socket, relays robot commands to it and
 * reports the device's readiness to the rest of the program. A three-value state machine in
 * setState swaps the middle panel between the connect button, the connecting info and the paired
 * info. Each real state change sends a state-change control message through a shared Communicator.
 * The connect button creates and starts a ServerThread, while pairing, robot type, robot readiness
 * and the CommunicationThread arrive through the public setters. Commands received through the two
 * registered doer interfaces are forwarded to the CommunicationThread once one has been set.
 */
package norbeRix;

import com.telvodor.shared.RobotType;

import communicator.Communicator;

import data.OutputDeviceState;
import data.OutputDeviceStateDTO;

import guiElements.Constants;

import interfaces.IOllie;
import interfaces.IOutputDeviceStateChange;
import interfaces.ISphero;

import java.awt.GridBagConstraints;

import javax.swing.JPanel;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.util.NbBundle.Messages;
import org.openide.windows.TopComponent;

import protocol.Command;
import protocol.Message;
import protocol.MessageType;

import server.CommunicationThread;
import server.ServerThread;

/**
 * Registers the class as a window that opens at startup in the editor mode and is always
 * persisted, and adds an open action to the Window menu.
 */
@ConvertAsProperties(
        dtd = "-//norbeRix//NorbeRix//EN",
        autostore = false)
@TopComponent.Description(
        preferredID = "NorbeRixTopComponent",
persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "editor", openAtStartup = true)
@ActionID(category = "Window", id = "norbeRix.NorbeRixTopComponent")
@ActionReference(path = "Menu/Window", position = 100)
@TopComponent.OpenActionRegistration(
        displayName = "#CTL_NorbeRixAction",
        preferredID = "NorbeRixTopComponent")
@Messages({
    "CTL_NorbeRixAction=Tablet control",
    "CTL_NorbeRixTopComponent=Tablet control",
    "HINT_NorbeRixTopComponent=Connects the tablet that drives the robot"
})
public final class NorbeRixTopComponent extends TopComponent implements ISphero, IOllie {

    // Static so that getCommunicator can hand it out without a reference to the window; each new
    // instance replaces it in its constructor.
    private static Communicator communicator;
    // Grid slot for whichever panel setState shows: column 0, row 1, just below the status panel
    // at row 0, filling horizontally with weight 1 in both directions.
    private GridBagConstraints middleGBC = new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, Constants.DEFAULT_INSETS, 0, 0);
    private JPanel middlePanel;
    private State state;
    // Created anew on each press of the connect button; setState reads the client address and name
    // from it on pairing and asks it to terminate the client when leaving PAIRED.
    ServerThread serverThread;
    private RobotType robotType;
    // Null until it is set through the setter; while it is null, processCommand drops commands.
    private CommunicationThread communicationThread;

    // Socket states in order of progress: no listening socket, socket open and waiting for a
    // client, client paired.
    public static enum State {

        SOCKED_CLOSED, OPENED_AND_WAITING, PAIRED
    }

    public NorbeRixTopComponent() {
        initComponents();
        setName(Bundle.CTL_NorbeRixTopComponent());
        setToolTipText(Bundle.HINT_NorbeRixTopComponent());

        putClientProperty(TopComponent.PROP_MAXIMIZATION_DISABLED, Boolean.TRUE);
        putClientProperty(TopComponent.PROP_KEEP_PREFERRED_SIZE_WHEN_SLIDED_IN, Boolean.TRUE);

        // Registers this window as the doer for both interfaces it implements, so readyCheck and
        // processCommand are reachable through the communicator.
        communicator = new Communicator();
        communicator.addDoer(ISphero.class, this);
        communicator.addDoer(IOllie.class, this);
        // The state field starts null, so this first call passes the equality guard, installs the
        // button panel and sends OFFLINE.
        setState(State.SOCKED_CLOSED);

    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        // The previous state is kept because a move from PAIRED back to OPENED_AND_WAITING must
        // also terminate the server's client.
        State prevState = this.state;
        if (this.state == state) {
            return;
        }
        this.state = state;

        // The middle panel is null only on the first call; otherwise the old panel is removed
        // before the new one is added, so row 1 never holds two panels.
        if (middlePanel != null) {
            remove(middlePanel);
        }
        if (state == State.SOCKED_CLOSED) {
            statusP1.setState(StatusP.State.NOT_CONNECTED);
            middlePanel = buttonP;
            notifyOutputDeviceStateChange(OutputDeviceState.OFFLINE);
        } else if (state == State.OPENED_AND_WAITING) {
            // Only the PAIRED to OPENED_AND_WAITING path drops the client; the move from
            // SOCKED_CLOSED has no client to terminate.
            if (prevState == State.PAIRED) {
                serverThread.terminateClient();
            }
            statusP1.setState(StatusP.State.WAITING_FOR_CONNECTION);
            middlePanel = connectingInfoP1;
            notifyOutputDeviceStateChange(OutputDeviceState.WAITING);
        } else if (state == State.PAIRED) {
            statusP1.setState(StatusP.State.CONNECTED);
            middlePanel = pairedInfoP1;
            // A fresh pairing starts in WAITING_FOR_ROBOT, so readiness is reported as WAITING
            // until setRobotReady(true) is called.
            pairedInfoP1.setState(PairedInfoP.State.WAITING_FOR_ROBOT);

            pairedInfoP1.setClientAddress(serverThread.getClientAddress());
            pairedInfoP1.setClientName(serverThread.getClientName());
            notifyOutputDeviceStateChange(OutputDeviceState.WAITING);
        }


        add(middlePanel, middleGBC);

        // Needed so the container lays out and draws the swapped-in panel.
        revalidate();
        repaint();
        System.out.println("Repaint after setState TCTC");

    }

    // Wraps the state in a DTO and sends it as a CONTROL message to the state-change interface,
    // naming its outputDeviceStateChanged method, with the DTO as the only argument.
    private void notifyOutputDeviceStateChange(OutputDeviceState state) {
        OutputDeviceStateDTO result = new OutputDeviceStateDTO("ISphero", state);
        Message message = new Message(IOutputDeviceStateChange.class.getName(),
                MessageType.CONTROL, IOutputDeviceStateChange.Method.outputDeviceStateChanged.name(), new Object[]{result});
        communicator.send(message);

    }

    public static Communicator getCommunicator() {
        return communicator;
    }

    // Both conditions are needed: for example, PAIRED with the paired panel still in
    // WAITING_FOR_ROBOT gives false.
    public boolean isTabletReady() {
        if (getState() == State.PAIRED && pairedInfoP1.getState() == PairedInfoP.State.ROBOT_OK) {
            return true;
        }
        return false;
    }

    @Override
    public OutputDeviceStateDTO readyCheck() {
        // The OFFLINE default is always overwritten by one branch: SOCKED_CLOSED gives OFFLINE,
        // paired with robot OK gives READY, and anything else, such as OPENED_AND_WAITING, gives
        // WAITING.
        OutputDeviceStateDTO result = new OutputDeviceStateDTO("ISphero", OutputDeviceState.OFFLINE);

        if (getState() == State.SOCKED_CLOSED) {
            result.setState(OutputDeviceState.OFFLINE);
        } else if (isTabletReady()) {
            result.setState(OutputDeviceState.READY);
        } else {
            result.setState(OutputDeviceState.WAITING);
        }

        return result;
    }

    @Override
    public void processCommand(Command command) {
        System.out.println("Tablet control - command received: " + command.toString());
        // With no communication thread yet, the command is only logged and then dropped.
        if (communicationThread != null) {
            communicationThread.sendCommand(command);
        }
    }

    public void setCommunicationThread(CommunicationThread communicationThread) {
        this.communicationThread = communicationThread;
    }

    // Keeps the type and shows its constant name on the paired panel.
    public void setRobotType(RobotType robotType) {
        this.robotType = robotType;
        pairedInfoP1.setRobotType(robotType);
    }

    // Changes the panel state and the broadcast state together, so the panel's ROBOT_OK matches
    // the READY that readyCheck reports afterwards.
    public void setRobotReady(boolean ready) {
        if (ready) {
            pairedInfoP1.setState(PairedInfoP.State.ROBOT_OK);
            notifyOutputDeviceStateChange(OutputDeviceState.READY);
        } else {
            pairedInfoP1.setState(PairedInfoP.State.WAITING_FOR_ROBOT);
            notifyOutputDeviceStateChange(OutputDeviceState.WAITING);
        }
    }

    // Marks the current communication thread finished, then falls back to OPENED_AND_WAITING;
    // through setState this also terminates the server's client and shows the connecting panel
    // again.
    public void disconnectFromTablet() {
        communicationThread.setFinished(true);
        setState(State.OPENED_AND_WAITING);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates the three alternative middle panels and the status panel; only the status panel
        // is added here, at row 0, and setState adds the middle panel.
        buttonP = new javax.swing.JPanel();
        connectTabletBT = new javax.swing.JButton();
        connectingInfoP1 = new norbeRix.ConnectingInfoP();
        pairedInfoP1 = new norbeRix.PairedInfoP();
        statusP1 = new norbeRix.StatusP();

        buttonP.setPreferredSize(new java.awt.Dimension(400, 200));
        buttonP.setRequestFocusEnabled(false);
        buttonP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(connectTabletBT, org.openide.util.NbBundle.getMessage(NorbeRixTopComponent.class, "NorbeRixTopComponent.connectTabletBT.text")); // NOI18N
        connectTabletBT.setPreferredSize(new java.awt.Dimension(200, 50));
        connectTabletBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                connectTabletBTActionPerformed(evt);
            }
        });
        buttonP.add(connectTabletBT, new java.awt.GridBagConstraints());

        // Both info panels get a back reference so their buttons can call into this window, as the
        // paired panel's disconnect button does.
        connectingInfoP1.setParentComponent(this);

        pairedInfoP1.setParentComponent(this);

        setPreferredSize(new java.awt.Dimension(470, 420));
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(statusP1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void connectTabletBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_connectTabletBTActionPerformed
        // Each press creates a fresh server thread; its socket address is checked before starting
        // it.
        serverThread = new ServerThread(this);
        if (serverThread.getSocketAddress() == null) {
            return; //the port could not be opened, e.g. it is in use: the connect button stays
        }
        serverThread.start();
        System.out.println("Socket was started");
        // The state switches first so the connecting panel is shown, then its address and port are
        // filled from the server thread, whose socket is opened when it is created.
        setState(State.OPENED_AND_WAITING);
        connectingInfoP1.setAddress(serverThread.getSocketAddress());
        connectingInfoP1.setPort(String.valueOf(serverThread.getSocketPort()));
        connectingInfoP1.setServerThread(serverThread);
    }//GEN-LAST:event_connectTabletBTActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel buttonP;
    private javax.swing.JButton connectTabletBT;
    private norbeRix.ConnectingInfoP connectingInfoP1;
    private norbeRix.PairedInfoP pairedInfoP1;
    private norbeRix.StatusP statusP1;
    // End of variables declaration//GEN-END:variables
    /**
     * {@inheritDoc }
     */
    @Override
    public void componentOpened() {
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void componentClosed() {
    }

    // Writes only a version entry into the persisted window properties.
    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }
}
