/*
 * Stand-in for the ad SDK's constants, written for this project.
 */
package com.vivo.mobilead.model;

public class AdConstants {
    public static class EventType {
        public static final String SHOW = "show";
        public static final String CLICK = "click";
        public static final String LOADED = "loaded";
    }
}
