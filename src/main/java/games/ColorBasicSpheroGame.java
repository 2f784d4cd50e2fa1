/*
 * Maps each EEG reading to a Sphero command. Above a fixed threshold it gives green at heading
 * 180; otherwise a falling reading gives pink at heading 0, a rising one gives yellow at heading
 * 180, and an equal one stops in royal blue.
 */
package games;

import protocol.Command;
import protocol.SpheroCommand;

public class ColorBasicSpheroGame extends AbstractSpheroGame{

    private float frontHeading = 0;
    private float backHeading = 180;
    private double requiredValue = 13;
    
    /**
     * Hides the inherited field, and every countCommandToSend call mutates and returns this same
     * instance.
     */
    private SpheroCommand command = new SpheroCommand();

    public ColorBasicSpheroGame() {
       
        oldEegValue = 0;
    }

    
    
    @Override
    public Command prepareGame() {
        return new SpheroCommand(0.5f, frontHeading, pink[0], pink[1], pink[2]);
    }

    @Override
    public Command countCommandToSend(double currentEegValue) {

        if (currentEegValue > requiredValue) {
            //CONGRATULATIONS - ZELENA
            command.setSpeed(0.2f);
            command.setHeading(backHeading);
            command.setRGBColor(lawnGreen[0], lawnGreen[1], lawnGreen[2]);

        } else if (currentEegValue < oldEegValue) {
            //OPICKA - RUZOVA
            command.setSpeed(0.1f);
            command.setHeading(frontHeading);
            command.setRGBColor(pink[0], pink[1], pink[2]);

        } else if (currentEegValue > oldEegValue) {
            //DOPREDU - ZLTA
            command.setSpeed(0.1f);
            command.setHeading(backHeading);
            command.setRGBColor(yellow[0], yellow[1], yellow[2]);
        } else {
            // A reading equal to the last one, such as 0 on the first call, lands here, and the
            // heading keeps its previous value.
            command.setSpeed(0f);
            command.setRGBColor(royalBlue[0], royalBlue[1], royalBlue[2]);
        }

        oldEegValue = currentEegValue;
        return command;
    }
}
