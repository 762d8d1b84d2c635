package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event payload selecting a main tab, and for the order tab its sub tab. Index 5 opens the scanner.
 */
public class MainTabEntity {
    public int index;
    public int subIndex;

    public MainTabEntity(int index) {
        this.index = index;
    }

    public MainTabEntity(int index, int subIndex) {
        this.index = index;
        this.subIndex = subIndex;
    }
}
