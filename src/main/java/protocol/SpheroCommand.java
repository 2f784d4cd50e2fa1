/*
 * Serializable command with speed, heading and RGB colour. Neither it nor Command defines equals,
 * so the tests compare commands by their toString text, both for game output and for payloads read
 * back from the socket.
 */
package protocol;

/**
 * Command for a Sphero robot: speed, heading in degrees and RGB colour.
 */
public class SpheroCommand implements Command {

    /**
     * A fixed serialVersionUID lets both ends of the object stream agree on the class version.
     */
    private static final long serialVersionUID = 1L;
    private float speed;
    private float heading;
    private int red;
    private int green;
    private int blue;

    /**
     * Leaves speed, heading and every colour component at zero.
     */
    public SpheroCommand() {
    }

    public SpheroCommand(float speed, float heading, int red, int green, int blue) {
        this.speed = speed;
        this.heading = heading;
        setRGBColor(red, green, blue);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    public void setRGBColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public String toString() {
        return "SpheroCommand(speed = " + speed + ", heading = " + heading
                + ", RGB = " + red + "," + green + "," + blue + ")";
    }
}
