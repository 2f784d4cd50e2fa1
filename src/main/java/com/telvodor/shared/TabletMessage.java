/*
 * Wraps one value sent by Java serialization between tablet and desktop, tagged with a
 * TabletMessageType that tells the receiver how to read the payload. The one-argument constructors
 * pick the tag from the argument's type (RobotType, Command, Exception or String) and all delegate
 * to the two-argument one, which stores the payload as given. Equality and hash both use tag and
 * payload, so two messages match only when their payloads are equal.
 */
package com.telvodor.shared;

import java.io.Serializable;

import protocol.Command;

/**
 * This class wraps content to be send over network between tablet and desktop
 */
public class TabletMessage implements Serializable {

    /**
     * Both sides must deserialize the same class, so changing this breaks reading messages written
     * with the other value.
     */
    private static final long serialVersionUID = 7528643295622776147L;
    private TabletMessageType type;
    private Object payload; //Typically Command or Exception.

    public TabletMessage(TabletMessageType type, Object content) {
        this.type = type;
        this.payload = content;
    }

    /**
     * Use this constructor for sending robot type identification
     * @param robtype
     */
    public TabletMessage(RobotType robtype) {
        this(TabletMessageType.ROBOT_TYPE, robtype);
    }

    //Specialized type constructors
    public TabletMessage(Command command) {
        this(TabletMessageType.COMM, command);
    }

    public TabletMessage(Exception ex) {
        this(TabletMessageType.ERR, ex);
    }

    public TabletMessage(String string) {
        this(TabletMessageType.INFO, string);
    }


    //Copy constructor
    public TabletMessage(TabletMessage other) {
        // Shares the payload reference rather than copying it.
        this(other.type, other.payload);
    }

    

    @Override
    public String toString() {
        return "TabletMessage(Type." + type.name() + ", payload = [" + payload.toString() + "])";
    }

 //<editor-fold defaultstate="collapsed" desc="setters/getters">
    public TabletMessageType getType() {
        return type;
    }

    public void setType(TabletMessageType type) {
        this.type = type;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object content) {
        this.payload = content;
    }
 //</editor-fold>

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 17 * hash + (this.type != null ? this.type.hashCode() : 0);
        hash = 17 * hash + (this.payload != null ? this.payload.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TabletMessage other = (TabletMessage) obj;
        if (this.type != other.type) {
            return false;
        }
        // The same reference, including both null, counts as equal; otherwise the payload's equals
        // decides.
        if (this.payload != other.payload && (this.payload == null || !this.payload.equals(other.payload))) {
            return false;
        }
        return true;
    }

}
