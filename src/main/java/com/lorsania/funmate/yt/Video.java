package com.lorsania.funmate.yt;

/**
 * A video of a ReturnItem's list; nothing reads it yet.
 */
public class Video {
}
