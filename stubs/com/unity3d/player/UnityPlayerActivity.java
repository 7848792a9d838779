/*
 * Stand-in for the game engine's activity, written for this project: a plain activity where the
 * game would run.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * An empty activity, unlike Unity's, which creates the game's player and shows its view.
 */
public class UnityPlayerActivity extends Activity {
}
