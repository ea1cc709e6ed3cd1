/*
 * Keeps the caller's byte array reference in a public, reassignable field.
 */
package com.dortaria.gujjuchu.media;

public class FFTData {
    public byte[] bytes;
    
    public FFTData(byte[] bytes) {
        this.bytes = bytes;
    }
}
