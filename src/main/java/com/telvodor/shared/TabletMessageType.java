package com.telvodor.shared;

/**
 * Enum to group different types of one {@link TabletMessage} object
 * SYN, ACK, FIN is serving as handshaking for mutual connection.
 * 
 */
public enum TabletMessageType {

    SYN, ACK, FIN, PAUSE, UNPAUSE, ROBOK, ROBOT_TYPE, ROBERR, START, STOP, COMM, ERR, INFO
}
