/*
 * Stand-in for the ad SDK's constants, written for this project: AdConstants under the name the
 * interstitial files use.
 */
package com.vivo.mobilead.model;

public class Constants {
    public static class AdEventType extends AdConstants.EventType {
    }
}
