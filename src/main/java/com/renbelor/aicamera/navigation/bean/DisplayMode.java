/*
 * Two display modes, each carrying the int code written into parcels.
 */
package com.renbelor.aicamera.navigation.bean;

public enum DisplayMode {
    WIRE_FRAME(1),

    IMAGE(2);

    public int value;

    DisplayMode(int value) {
        this.value = value;
    }
}
