/*
 * Integration tests that build the window, click its one button to start the server on
 * ServerThread.SERVERPORT, and connect Tablet socket clients that exchange serialized
 * TabletMessage objects. Each test checks how the desktop reacts: readyCheck answers through the
 * Communicator, state-change notifications, ACK, COMM and FIN replies, the text fields shown, and
 * the communication thread ending on bad input or a dropped socket. The server and its
 * communication thread run on their own threads, so waitFor polls conditions instead of asserting
 * at once. The @After method closes every tablet socket and stops the server thread before the
 * next test binds the port again.
 */
package norbeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvodor.shared.RobotType;
import com.telvodor.shared.TabletMessage;
import com.telvodor.shared.TabletMessageType;

import data.OutputDeviceState;
import data.OutputDeviceStateDTO;

import interfaces.IOllie;
import interfaces.IOutputDeviceStateChange;
import interfaces.ISphero;

import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import protocol.Command;
import protocol.Message;
import protocol.MessageType;
import protocol.SpheroCommand;

import server.ServerThread;

/**
 * Drives the window as a user and a tablet do: its buttons, and a socket client on port 6001.
 */
public class NorbeRixTopComponentTest {

    private NorbeRixTopComponent window;
    /**
     * Notifications can be appended from another thread while the test thread polls the list,
     * hence a thread-safe list.
     */
    private final List<OutputDeviceState> stateChanges = new CopyOnWriteArrayList<>();
    /**
     * Every tablet opened by a test, so stopServer closes its socket even after a failed
     * assertion.
     */
    private final List<Tablet> tablets = new ArrayList<>();

    @Before
    public void openWindow() {
        window = new NorbeRixTopComponent();
        // addDoer replaces any doer already stored under this interface, so every later state
        // change is recorded in stateChanges.
        NorbeRixTopComponent.getCommunicator().addDoer(IOutputDeviceStateChange.class, state -> stateChanges.add(state.getState()));
    }

    @After
    public void stopServer() throws Exception {
        for (Tablet tablet : tablets) {
            tablet.socket.close();
        }
        // No server thread exists in tests that never started the server.
        if (window.serverThread != null) {
            window.serverThread.interrupt();
            // The join is bounded, so a thread that ignores the interrupt delays the suite by at
            // most five seconds.
            window.serverThread.join(5000);
        }
    }

    @Test
    public void readyCheckAndStateChangesFollowTheTablet() throws Exception {
        // OFFLINE before the server starts, WAITING after Connect and still WAITING once paired,
        // READY after ROBOK, WAITING again after ROBERR; exactly four notifications must arrive,
        // in this order.
        assertEquals(OutputDeviceState.OFFLINE, readyCheck());
        connectTablet();
        assertEquals(OutputDeviceState.WAITING, readyCheck());
        Tablet tablet = pairedTablet();
        assertEquals(OutputDeviceState.WAITING, readyCheck());
        tablet.send(new TabletMessage(TabletMessageType.ROBOK, "robok"));
        waitFor(() -> readyCheck() == OutputDeviceState.READY);
        tablet.send(new TabletMessage(TabletMessageType.ROBERR, "roberr"));
        waitFor(() -> readyCheck() == OutputDeviceState.WAITING);
        waitFor(() -> stateChanges.size() == 4); //the change is sent just after the banner is set
        assertEquals(Arrays.asList(OutputDeviceState.WAITING, OutputDeviceState.WAITING, OutputDeviceState.READY,
                OutputDeviceState.WAITING), stateChanges);
    }

    @Test
    public void aTakenPortKeepsTheConnectButtonAndEndsTheServerThread() throws Exception {
        // With the port already bound here, the window's server cannot open it, so the state stays
        // SOCKED_CLOSED and the button keeps its Connect role.
        try (ServerSocket taken = new ServerSocket(ServerThread.SERVERPORT)) {
            button().doClick();
            assertEquals(NorbeRixTopComponent.State.SOCKED_CLOSED, window.getState());
            // run executes on the test thread, so the test hangs if run blocks on the taken port;
            // taken is closed only after run returns.
            new ServerThread(null).run(); //returns, as the game's server thread does on a taken port
        }
    }

    @Test
    public void waitingPanelShowsThisMachinesAddressAndPort() throws Exception {
        connectTablet();
        assertTrue(texts().contains(InetAddress.getLocalHost().getHostAddress()));
        assertTrue(texts().contains("6001"));
    }

    @Test
    public void pairingAnswersSynAndShowsTheTabletAndRobot() throws Exception {
        connectTablet();
        Tablet tablet = pairedTablet();
        // The SYN must be answered with ACK; then the robot type and the tablet's own address must
        // appear in the window's text fields.
        tablet.send(new TabletMessage(TabletMessageType.SYN, "syn"));
        assertEquals(TabletMessageType.ACK, tablet.receive().getType());
        tablet.send(new TabletMessage(RobotType.SPHERO));
        // The window shows the robot type only after the server thread handles the message, so the
        // test polls for it.
        waitFor(() -> texts().contains("SPHERO"));
        assertTrue(texts().contains(tablet.socket.getLocalAddress().getHostAddress()));
    }

    @Test
    public void infoIsAnsweredWithTheCurrentCommand() throws Exception {
        connectTablet();
        Tablet tablet = pairedTablet();
        tablet.send(new TabletMessage(TabletMessageType.INFO, "info"));
        TabletMessage answer = tablet.receive();
        assertEquals(TabletMessageType.COMM, answer.getType());
        // Compared as text because SpheroCommand has no equals; the expected command is read from
        // the desktop's communication thread.
        assertEquals(window.serverThread.getCommThread().getCommand().toString(), answer.getPayload().toString());
    }

    @Test
    public void commandsForSpheroAndOllieReachTheTablet() throws Exception {
        connectTablet();
        Tablet tablet = pairedTablet();
        // Both robot interfaces must forward processCommand to the paired tablet as a COMM message
        // carrying the same command.
        for (Class<?> robot : new Class<?>[]{ISphero.class, IOllie.class}) {
            Command command = new SpheroCommand(0.3f, 90, 1, 2, 3);
            // Communicator finds processCommand by name and by its one parameter through
            // reflection.
            NorbeRixTopComponent.getCommunicator().send(new Message(robot.getName(), MessageType.CONTROL, "processCommand", new Object[]{command}));
            TabletMessage received = tablet.receive();
            assertEquals(TabletMessageType.COMM, received.getType());
            assertEquals(command.toString(), received.getPayload().toString());
        }
    }

    @Test
    public void finFromTheTabletIsAnsweredWithFin() throws Exception {
        connectTablet();
        Tablet tablet = pairedTablet();
        tablet.send(new TabletMessage(TabletMessageType.FIN, "fin"));
        assertEquals(TabletMessageType.FIN, tablet.receive().getType());
    }

    @Test
    public void aMessageCarryingAClassOutsideTheProtocolEndsTheConnection() throws Exception {
        connectTablet();
        Tablet tablet = pairedTablet();
        try {
            // The desktop may close the socket while this write is still in progress, so an
            // IOException is ignored; only the end of the communication thread is checked.
            tablet.send(new TabletMessage(TabletMessageType.SYN, new OutsideTheProtocol()));
        } catch (IOException closedByTheDesktop) {
        }
        // The join has a bound; isAlive being false proves the thread ended and the join did not
        // just time out.
        Thread communication = window.serverThread.getCommThread();
        communication.join(5000);
        assertFalse(communication.isAlive());
    }

    @Test
    public void aTabletThatDropsEndsItsConnection() throws Exception {
        connectTablet();
        // Closing the socket without sending FIN makes the tablet disappear abruptly.
        pairedTablet().socket.close();
        Thread communication = window.serverThread.getCommThread();
        communication.join(5000);
        assertFalse(communication.isAlive());
    }

    @Test
    public void disconnectSendsFinAndLetsAnotherTabletPair() throws Exception {
        connectTablet();
        Tablet first = pairedTablet();
        // Once paired, the one button disconnects: it must send FIN and return the window to
        // OPENED_AND_WAITING with the device WAITING.
        button().doClick();
        assertEquals(TabletMessageType.FIN, first.receive().getType());
        assertEquals(NorbeRixTopComponent.State.OPENED_AND_WAITING, window.getState());
        assertEquals(OutputDeviceState.WAITING, readyCheck());

        // A second client pairing and getting ACK shows the server accepts a new tablet after a
        // disconnect.
        Tablet second = pairedTablet();
        second.send(new TabletMessage(TabletMessageType.SYN, "syn"));
        assertEquals(TabletMessageType.ACK, second.receive().getType());
    }

    /**
     * The state must already be OPENED_AND_WAITING when doClick returns; no polling is done here.
     */
    private void connectTablet() {
        button().doClick();
        assertEquals(NorbeRixTopComponent.State.OPENED_AND_WAITING, window.getState());
    }

    /**
     * The tablet is stored before the wait so stopServer closes it even if pairing times out;
     * PAIRED is set on the server's thread, hence the polling.
     */
    private Tablet pairedTablet() throws Exception {
        Tablet tablet = new Tablet();
        tablets.add(tablet);
        waitFor(() -> window.getState() == NorbeRixTopComponent.State.PAIRED);
        return tablet;
    }

    private OutputDeviceState readyCheck() {
        Message message = new Message(ISphero.class.getName(), MessageType.CONTROL, "readyCheck", new Object[0]);
        // If no doer were registered, send would return null and getState would throw a
        // NullPointerException.
        return ((OutputDeviceStateDTO) NorbeRixTopComponent.getCommunicator().send(message)).getState();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 polls 50 ms apart, about five seconds; the final check makes a condition that
        // never held fail the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The one button the window shows now: Connect tablet, or Disconnect once paired. */
    private JButton button() {
        // get(0) is the first button in depth-first order and throws if the window shows none.
        return components(window, JButton.class).get(0);
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Includes the read-only fields of the connecting panel, which is how the address and port
        // checks see them.
        for (JTextComponent field : components(window, JTextComponent.class)) {
            texts.add(field.getText());
        }
        return texts;
    }

    /**
     * Each child is checked against type before its own children are searched, so matches in
     * nested panels come in depth-first order.
     */
    private static <T> List<T> components(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(components((Container) component, type));
            }
        }
        return found;
    }

    /**
     * A serializable type from outside the protocol package, sent as a payload to check that the
     * desktop ends the connection.
     */
    private static class OutsideTheProtocol implements Serializable {
    }

    /** The tablet end of the socket, as the desktop expects it. */
    private static class Tablet {

        /**
         * Field initializers run before the constructor body, so the socket and output stream
         * exist when Tablet() starts.
         */
        final Socket socket = new Socket("localhost", ServerThread.SERVERPORT);
        final ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
        final ObjectInputStream in;

        Tablet() throws IOException {
            // The ObjectInputStream constructor blocks until it reads the peer's stream header, so
            // this side's header is flushed first; if both ends waited on input first, neither
            // would proceed.
            out.flush();
            in = new ObjectInputStream(socket.getInputStream());
            // With a five-second read timeout, receive throws instead of hanging when the desktop
            // sends nothing.
            socket.setSoTimeout(5000);
        }

        void send(TabletMessage message) throws IOException {
            out.writeObject(message);
            // ObjectOutputStream buffers writes, so flushing pushes the message to the desktop at
            // once.
            out.flush();
        }

        TabletMessage receive() throws Exception {
            return (TabletMessage) in.readObject();
        }
    }
}
