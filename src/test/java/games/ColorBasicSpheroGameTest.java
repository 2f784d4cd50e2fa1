/*
 * Checks the commands ColorBasicSpheroGame builds, comparing toString text because SpheroCommand
 * has no equals.
 */
package games;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import protocol.SpheroCommand;

public class ColorBasicSpheroGameTest {

    private static String command(float speed, float heading, int[] rgb) {
        return new SpheroCommand(speed, heading, rgb[0], rgb[1], rgb[2]).toString();
    }

    @Test
    public void commandsFollowTheEegValue() {
        ColorBasicSpheroGame game = new ColorBasicSpheroGame();
        assertEquals(command(0.5f, 0, game.pink), game.prepareGame().toString());

        // The calls must stay in this order, since each result depends on the value before it: 5
        // gives 0.1 at 180, 5 again gives 0 with heading 180 kept, 3 gives 0.1 at 0, 13.5 gives
        // 0.2, and 13 gives 0.1 at 0.
        assertEquals("rising", command(0.1f, 180, game.yellow), game.countCommandToSend(5).toString());
        assertEquals("same value stops, heading kept", command(0f, 180, game.royalBlue), game.countCommandToSend(5).toString());
        assertEquals("falling", command(0.1f, 0, game.pink), game.countCommandToSend(3).toString());
        assertEquals("above 13", command(0.2f, 180, game.lawnGreen), game.countCommandToSend(13.5).toString());
        assertEquals("13 itself is not above", command(0.1f, 0, game.pink), game.countCommandToSend(13).toString());
    }
}
