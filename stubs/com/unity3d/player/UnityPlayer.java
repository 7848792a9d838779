/*
 * Stand-in for the game engine's player, written for this project: each message to the game is
 * logged with its object, method and argument.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Only logs the message, unlike Unity, which calls the named method on the named game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + argument + ")");
    }
}
