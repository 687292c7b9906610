/*
 * Thrown when a model file the renderer needs cannot be read.
 */
package com.huawei.tts.voicesynthesizer.exceptions;

public class ModelNotFoundException extends Exception {
    public ModelNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
