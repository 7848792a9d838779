/*
 * Stand-in for the video player's track groups, written for this project: the player stand-in gives none.
 */
package com.vivo.ad.exoplayer2.source;

public class TrackGroupArray {
}
