/*
 * Kind recorded in each Message; every message the tests build uses CONTROL.
 */
package protocol;

public enum MessageType {

    CONTROL
}
