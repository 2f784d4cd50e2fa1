package server;

import com.telvodor.shared.RobotType;
import com.telvodor.shared.TabletMessage;
import com.telvodor.shared.TabletMessageType;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import org.openide.util.Exceptions;

import protocol.Command;
import protocol.SpheroCommand;

import norbeRix.NorbeRixTopComponent;

/**
 * Communication thread on the side of server (desktop) which talks to one
 * connected tablet.
 * <p>
 * It reads {@link TabletMessage} objects from the tablet, answers SYN with ACK,
 * reports robot type and state to the parent control and answers INFO messages
 * with the current command. On FIN it terminates the connection.
 */
public class CommunicationThread extends Thread {

    private Socket clientSocket;
    private ObjectInputStream reader;
    private ObjectOutputStream writer;
    private long sendingInterval = 3000; //interval in milliseconds
    private Command command;
    private boolean endGame;
    private boolean ready;
    private NorbeRixTopComponent parentControl;

    private volatile boolean finished = false;

    public CommunicationThread(Socket clientSocket, NorbeRixTopComponent parent) {
        parentControl = parent;
        ready = false;
        this.clientSocket = clientSocket;
        try {
            System.out.println("Creating streams...");
            System.out.println("Opening writer...");
            this.writer = new ObjectOutputStream(this.clientSocket.getOutputStream());
            System.out.println("Writer opened!");
            this.writer.flush();
            System.out.println("flushed!");
            System.out.println("Opening reader...");
            this.reader = new ObjectInputStream(this.clientSocket.getInputStream());
            //only the classes of the protocol and of the JDK may be read from the tablet
            this.reader.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.telvodor.shared.*;protocol.*;java.**;!*"));
            System.out.println("Reader opened!");
        } catch (IOException e) {
            e.printStackTrace();
        }


        command = new SpheroCommand(0f, 0f, 58, 95, 205);
        System.out.println("Streams DONE!");
    }

    @Override
    public void run() {

        System.out.println("Comm thread started successfully...");
        TabletMessage clientMessage = null;
        endGame = false;
        boolean nothingReadReported = false; //for logging reading
        if (reader == null) { //the streams could not be opened, e.g. the tablet dropped during the handshake
            try {
                clientSocket.close();
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            return;
        }
        while (!finished) { //TODO tohle nebude zrejmne ta prezapinaci logika jeste
            if (this.isInterrupted()) {
                break;
            }

            try {

                try {
                    clientMessage = (TabletMessage) reader.readObject();//BLOCKING method

                } catch (ClassNotFoundException ex) {
                    clientMessage = null; //the previous message must not be handled again
                    ex.printStackTrace();
                    System.err.println("Chyba pri deserializaci TabletMessage");
                }

                if (clientMessage == null) {
                    if (!nothingReadReported) {
                        System.out.println("No message from client was read.");
                        nothingReadReported = true;
                    }
                    continue;
                }

                System.out.println("Recieved message from client: " + clientMessage);
                ready = true;
                
                if (clientMessage.getType() == TabletMessageType.SYN) {
                    System.out.println("SYN accepted");

                    TabletMessage messageToSend = new TabletMessage(TabletMessageType.ACK, "ack");
                    System.out.println("Command to send: " + messageToSend);
                    sendMessage(messageToSend);

                } 
                
                if (clientMessage.getType() == TabletMessageType.ROBOT_TYPE) {
                    System.out.println("Robot type accepted: " + clientMessage.getPayload());
                    parentControl.setRobotType((RobotType)clientMessage.getPayload());
                }
                
                if (clientMessage.getType() == TabletMessageType.ROBOK) {
                    System.out.println("Robot is ready!");
                    parentControl.setRobotReady(true);
                }
                
                if (clientMessage.getType() == TabletMessageType.ROBERR) {
                    System.out.println("Robot ERROR!");
                    parentControl.setRobotReady(false);
                }
                

                if (clientMessage.getType() == TabletMessageType.FIN) {
                    System.out.println("FIN recieved");
                    break;
                }

                if (clientMessage.getType() == TabletMessageType.INFO) {
                    //Here should be game process.

                    TabletMessage messageToSend = new TabletMessage(command);
                       
                    System.out.println("Command to send: " + messageToSend);
                            
                    writer.writeObject(messageToSend);
                    writer.flush();
                    
                    
                }

            } catch (IOException e) {
                e.printStackTrace();
                break; //the stream is broken, e.g. the tablet closed the connection
            }
        }
        safelyTerminate();

    }

    /**
     * Sends a command to connected client as a COMM message.
     * @param command command of movement computed depending on eeg value.
     */
    public void sendCommand(Command command) {
        sendMessage(new TabletMessage(command));
    }
    
    /**
     * Universal method for sending message to tablet
     * @param message object to be send to tablet
     */
    public void sendMessage(TabletMessage message) {
        try {
            writer.writeObject(message);
            writer.flush();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public void safelyTerminate() {
        sendMessage(new TabletMessage(TabletMessageType.FIN, "fin"));

        try {
            reader.close();
            writer.close();
            clientSocket.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public boolean isReady() {
        return ready;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
    
    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public boolean isEndGame() {
        return endGame;
    }

    public void setEndGame(boolean endGame) {
        this.endGame = endGame;
    }

    public long getSendingInterval() {
        return sendingInterval;
    }

    public void setSendingInterval(long intervalInMillis) {
        this.sendingInterval = intervalInMillis;
    }
    
    public String getClientAddress() {
        return clientSocket.getInetAddress().getHostAddress();
    }
    
    public String getClientName() {
        return clientSocket.getInetAddress().getHostName();
    }
}
