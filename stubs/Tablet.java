// Stand-in for the tablet, the device end of the socket that drives the robot. It is not the real
// tablet app: it only speaks TabletMessage as a line is typed on standard input.
// Run: java -cp target/classes stubs/Tablet.java [host] [port]
// Lines: SYN, ROBOT_TYPE SPHERO|OLLIE|NONE, ROBOK, ROBERR, INFO, FIN

import com.telvodor.shared.RobotType;
import com.telvodor.shared.TabletMessage;
import com.telvodor.shared.TabletMessageType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import server.ServerThread;

public class Tablet {

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "localhost";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : ServerThread.SERVERPORT;
        Socket socket = new Socket(host, port);
        ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
        out.flush();
        ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
        System.out.println("Connected to " + host + ":" + port);

        Thread printer = new Thread(() -> {
            try {
                TabletMessage message;
                do {
                    message = (TabletMessage) in.readObject();
                    System.out.println("Desktop sent: " + message);
                } while (message.getType() != TabletMessageType.FIN);
            } catch (Exception ex) {
                System.out.println("Connection closed: " + ex);
            }
            System.exit(0);
        });
        printer.start();

        BufferedReader lines = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = lines.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            TabletMessageType type = TabletMessageType.valueOf(words[0]);
            TabletMessage message = type == TabletMessageType.ROBOT_TYPE
                    ? new TabletMessage(RobotType.valueOf(words[1]))
                    : new TabletMessage(type, words[0].toLowerCase());
            out.writeObject(message);
            out.flush();
            System.out.println("Tablet sent: " + message);
        }
        printer.join(2000); // lets the desktop's answers to the last lines arrive
        socket.close();
    }
}
