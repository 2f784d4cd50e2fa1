package interfaces;

import data.OutputDeviceStateDTO;

/**
 * Told of every state change of an output device.
 */
public interface IOutputDeviceStateChange {

    enum Method {

        outputDeviceStateChanged
    }

    void outputDeviceStateChanged(OutputDeviceStateDTO state);
}
