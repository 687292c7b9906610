/*
 * Stand-in for the ML SDK's local model manager (it keeps the models the model-download service
 * fetched): the models live in the folder named by the setting "ml.model.dir", one folder per
 * model name; getRecentModelFile answers that folder, or null when the model is not there.
 */
package com.huawei.hms.mlsdk.model.download;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.mlsdk.tts.MLTtsLocalModel;

import java.io.File;

public final class MLLocalModelManager {
    public static final String MODEL_DIR_SETTING = "ml.model.dir";

    private static final MLLocalModelManager INSTANCE = new MLLocalModelManager();

    private MLLocalModelManager() {
    }

    public static MLLocalModelManager getInstance() {
        return INSTANCE;
    }

    public Task<File> getRecentModelFile(MLTtsLocalModel model) {
        return Tasks.callInBackground(() -> {
            File folder = new File(System.getProperty(MODEL_DIR_SETTING, ""), model.getModelName());
            return folder.isDirectory() ? folder : null;
        });
    }
}
