/*
 * Stand-in for the Nokia phone's tone player (com.nokia.mid.sound.Sound), a device that no
 * registry serves. It plays nothing: it only keeps the state that a player reports, 0 while
 * playing and 1 once stopped.
 */
package com.nokia.mid.sound;

public class Sound
{
    public static final int FORMAT_TONE = 1;
    private static final int PLAYING = 0, STOPPED = 1;

    private int state = STOPPED;

    public Sound(byte[] data, int type)
    {
    }

    public void play(int loop)
    {
        state = PLAYING;
    }

    public void stop()
    {
        state = STOPPED;
    }

    public void setGain(int gain)
    {
    }

    public int getState()
    {
        return state;
    }
}
