/*
 * Lists the robot kinds a tablet can report, each printing as its display label.
 */
package com.telvodor.shared;

public enum RobotType {
    SPHERO("Sphero"), OLLIE("Ollie"), NONE("unknown");

    private String name;

    private RobotType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }


}
