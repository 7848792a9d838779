/*
 * Stand-in for the video player's track selections, written for this project: the player stand-in gives none.
 */
package com.vivo.ad.exoplayer2.trackselection;

public class TrackSelectionArray {
}
