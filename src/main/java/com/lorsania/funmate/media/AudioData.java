/*
 * Wraps a byte array; the constructor keeps the caller's reference unchanged.
 */
package com.lorsania.funmate.media;

public class AudioData {
    public byte[] bytes;
    
    public AudioData(byte[] bytes) {
        this.bytes = bytes;
    }
}
