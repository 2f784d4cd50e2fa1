/*
 * Shared layout constant: an Insets margin of five pixels on all four sides.
 */
package guiElements;

import java.awt.Insets;

public final class Constants {

    public static final Insets DEFAULT_INSETS = new Insets(5, 5, 5, 5);

    private Constants() {
    }
}
