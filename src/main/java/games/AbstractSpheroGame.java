package games;

import protocol.Command;
import protocol.SpheroCommand;

import server.ServerThread;

/**
 * This is base class for implementing differrent strategies depends on concrete game.
 * It counts tablet command from eegValue.
 * 
 */
public abstract class AbstractSpheroGame {
    
    protected Command command; //TODO: Or queue ?
    protected double oldEegValue;
    protected long commandInterval = 1000;
    protected ServerThread serverThread;

     //Some collors for inheriting classes
    public int purple[] =  new int[]{160,0,255};
    public int royalBlue[] = new int[] {58, 95, 205} ;
    public int lawnGreen[] = new int[] {124, 252, 0};
    public int springgreen[] = new int[] {0, 255, 127};
    public int pink[] = {255, 20, 147};
    public int yellow[] = {255, 255, 0};
    
     public AbstractSpheroGame() {
        this.command = new SpheroCommand();
        serverThread = new ServerThread(null);
        new Thread(serverThread).start();
        System.out.println("Socket was started");
    }
   abstract public Command prepareGame();
   abstract public Command countCommandToSend(double currentEegValue);

    public ServerThread getServerThread() {
        return serverThread;
    }

    public void setServerThread(ServerThread serverThread) {
        this.serverThread = serverThread;
    }

   
}
