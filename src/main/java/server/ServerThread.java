package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.openide.util.Exceptions;

import norbeRix.NorbeRixTopComponent;

/**
 * This is connection establishing thread. Its uses {@link ServerSocket} instance
 * to waits in server port till tablet comes and then in separate thread continue
 * communication with client via another thread. 
 * 
 */
public class ServerThread extends Thread {

    public static final int SERVERPORT = 6001;
    private ServerSocket serverSocket;
    CommunicationThread commThread;
    private NorbeRixTopComponent parent;

    public ServerThread(NorbeRixTopComponent parent) {
        this.parent = parent;
        try {
            serverSocket = new ServerSocket(SERVERPORT);
            serverSocket.setSoTimeout(1000); //wait max 1 sec
            System.out.println("INET IP ADDRESS:" + InetAddress.getLocalHost());
            System.out.println("LOCAL SOCKET ADDRESS IP ADDRESS:" + serverSocket.getLocalSocketAddress());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        if (serverSocket == null) { //the port could not be opened, e.g. it is in use
            return;
        }
        while (!Thread.currentThread().isInterrupted()) {
            try {

                Socket socket = serverSocket.accept();
                System.out.println("Client connected!");
                System.out.println("remote socket address: " + socket.getRemoteSocketAddress().toString());
                System.out.println("socket address: " + socket.getInetAddress().toString());

                if (commThread != null && commThread.isAlive()) {
                    commThread.safelyTerminate(); //one tablet at a time: the previous one is ended
                }
                commThread = new CommunicationThread(socket, parent);
                commThread.start();
                
                parent.setCommunicationThread(commThread); //before PAIRED is announced, so commands are not dropped
                parent.setState(NorbeRixTopComponent.State.PAIRED);
                
            } catch (SocketTimeoutException sockEx) {
                //Timeout was expired
            } catch (IOException e) {
                e.printStackTrace();
            }
        } //end while
        try {
            serverSocket.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        System.out.println("Server thread died :(");
    }

    public void terminateClient() {
        commThread.safelyTerminate();
        commThread = null;
    }
    
    public CommunicationThread getCommThread() {
        return commThread;
    }
    
    /**
     * Tells whether the connected tablet is ready.
     * @return true if tablet is ready, false otherwise and when commThread is null
     */
    public boolean isReady() {
        if (commThread == null) {
            return false;
        }
        return commThread.isReady(); //other condition TODO
    }
    
    public String getSocketAddress() {
        if(serverSocket == null) {
            return null;
        }
        String address;
        try {
            address = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException ex) {
            address = "ERROR, RESTART PLOX";
        }
        return address;
    }
    
    public int getSocketPort() {
        return SERVERPORT;
    }
    
    public String getClientAddress() {
        return commThread.getClientAddress();
    }
    
    public String getClientName() {
        return commThread.getClientName();
    }
}
