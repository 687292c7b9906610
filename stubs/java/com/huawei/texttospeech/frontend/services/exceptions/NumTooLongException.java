/*
 * Stand-in for the TTS frontend services' NumTooLongException (outside code): thrown when a number
 * is longer than a number-words converter can read.
 */
package com.huawei.texttospeech.frontend.services.exceptions;

public class NumTooLongException extends RuntimeException {
    public NumTooLongException(long value, long max) {
        super("Number " + value + " exceeds the maximum " + max);
    }
}
