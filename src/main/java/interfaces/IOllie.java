/*
 * Robot interface called by name through Communicator: readyCheck returns device state,
 * processCommand takes a Command.
 */
package interfaces;

import data.OutputDeviceStateDTO;

import protocol.Command;

public interface IOllie {

    OutputDeviceStateDTO readyCheck();

    void processCommand(Command command);
}
