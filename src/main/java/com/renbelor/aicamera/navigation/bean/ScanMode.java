/*
 * Two scan modes, each carrying the int code written into parcels.
 */
package com.renbelor.aicamera.navigation.bean;

public enum ScanMode {

    SCREEN_SCAN(1),

    TEMPLATE_SCAN(2);

    public int value;

    ScanMode(int value) {
        this.value = value;
    }
}
