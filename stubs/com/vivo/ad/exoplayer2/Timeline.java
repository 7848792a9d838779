/*
 * Stand-in for the video player's Timeline, written for this project: the player stand-in gives none.
 */
package com.vivo.ad.exoplayer2;

public class Timeline {
}
