/*
 * Stand-in for the ad SDK's ad listener, written for this project; only named by NativeAdLayout2.
 */
package com.vivo.mobilead.listener;

public interface IAdListener {
}
