/*
 * The on-device model of one TTS speaker; its model name is the speaker's name.
 */
package com.huawei.hms.mlsdk.tts;

public class MLTtsLocalModel {
    private final String modelName;

    private MLTtsLocalModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public static class Factory {
        private final String speakerName;

        public Factory(String speakerName) {
            this.speakerName = speakerName;
        }

        public MLTtsLocalModel create() {
            return new MLTtsLocalModel(speakerName);
        }
    }
}
