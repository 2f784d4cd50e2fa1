package data;

/**
 * State of an output device, named by the interface it is reached through.
 */
public class OutputDeviceStateDTO {

    private final String device;
    private OutputDeviceState state;

    public OutputDeviceStateDTO(String device, OutputDeviceState state) {
        this.device = device;
        this.state = state;
    }

    public String getDevice() {
        return device;
    }

    public OutputDeviceState getState() {
        return state;
    }

    public void setState(OutputDeviceState state) {
        this.state = state;
    }
}
