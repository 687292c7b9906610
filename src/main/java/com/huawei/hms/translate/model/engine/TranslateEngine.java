/*
 * Holds the translation models as current instance fields and in maps keyed by model name: the
 * Chinese segmenter, SentencePiece processor, IdMatcher and BoltModel. loadChineseSegment builds
 * and registers a segmenter when the model folder has a CBG_DATA directory, using checkPathExists
 * for that test. release shuts down whichever current instances are set and clears them. Only
 * chineseSegmenters is filled in this class; the other maps and the language fields are set
 * elsewhere.
 */
package com.huawei.hms.translate.model.engine;

import android.text.TextUtils;
import android.util.Log;

import com.github.google.sentencepiece.SentencePieceProcessor;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.translate.IdMatcher;
import com.huawei.noah.bolttranslator.BoltModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class TranslateEngine {
    public ChineseSegmenter chineseSegmenter;
    public SentencePieceProcessor sentencePiece;
    public IdMatcher idMatcher;
    public BoltModel boltModel = null;
    public Map<String, Boolean> segmenterFlags = new HashMap<String, Boolean>();
    public Map<String, IdMatcher> idMatchers = new HashMap<String, IdMatcher>();
    public Map<String, ChineseSegmenter> chineseSegmenters = new HashMap<String, ChineseSegmenter>();
    public Map<String, SentencePieceProcessor> sentencePieces = new HashMap<String, SentencePieceProcessor>();
    public Map<String, BoltModel> boltModels = new HashMap<String, BoltModel>();

    public String sourceLang = "";
    public String targetLang = "";
    public boolean ready = false;

    /**
     * Returns true when either argument is empty, when CBG_DATA is missing, or when initialize
     * throws. It returns false only after initialize completes. For example, modelFolderPath
     * "/data/m" is checked as "/data/m/CBG_DATA" on Android, yet initialize still receives
     * "/data/m".
     */
    public final boolean loadChineseSegment(String modelFolderPath, String models, String modelName) {
        boolean chinaSegmentDirExist = true;
        String chinaSegmentDirPath = "";
        boolean modelLoadFailedFlag = true;

        if (TextUtils.isEmpty(modelFolderPath) || TextUtils.isEmpty(modelName)) {
            SmartLog.i("MLTranslate", "modelFolderPath or modelName is null");
            chinaSegmentDirExist = false;
        } else {
            chinaSegmentDirPath = TextUtil.newBuilder(modelFolderPath).append(File.separator).append("CBG_DATA").toString();

            SmartLog.i("MLTranslate", "chinaSegmentDirPath: " + chinaSegmentDirPath);
            if (checkPathExists(chinaSegmentDirPath)) {
                SmartLog.i("MLTranslate", "modelFolderPath exist!");
                chinaSegmentDirExist = true;
            } else {
                SmartLog.i("MLTranslate", " chinaSegmentDirPath is not exist");
                chinaSegmentDirExist = false;
            }
        }

        if (!chinaSegmentDirExist) {
            SmartLog.i("MLTranslate", "Chinese Segment Dir is not Exist, model level is below 3");
            return true;
        }

        // The segmenter goes into the field and the map before initialize runs, so it stays
        // registered under modelName even if initialization fails.
        chineseSegmenter = new ChineseSegmenter();
        chineseSegmenters.put(modelName, chineseSegmenter);
        try {
            chineseSegmenter.initialize(modelFolderPath, models);
            modelLoadFailedFlag = false;
        } catch (UnsupportedEncodingException e) {
            SmartLog.e("MLTranslate", TextUtil.newBuilder("loadChineseSegment failed: ").append(e.getMessage()).toString());
            modelLoadFailedFlag = true;
        }
        return modelLoadFailedFlag;
    }

    public final boolean checkPathExists(String path) {
        // Null or empty paths count as missing without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (!new File(path).exists()) {
            SmartLog.e("MLTranslate", path + " is not exist.");
            return false;
        }
        return true;
    }

    /**
     * Each resource is freed once and its field nulled, so a second call does nothing. Instances
     * held only in the maps are not released here.
     */
    public final void release() {
        if (chineseSegmenter != null) {
            int ret = chineseSegmenter.nativeSegmenter.ExitNLPOR();
            if (ret != 0) {
                Log.e("ChineseSegmenter", "System exit error!");
            } else {
                Log.i("ChineseSegmenter", "System exit success.");
            }
            chineseSegmenter = null;
        }

        if (boltModel != null) {
            boltModel.destRuctor();
            boltModel = null;
        }

        if (sentencePiece != null) {
            sentencePiece.close();
            sentencePiece = null;
        }

        if (idMatcher != null) {
            if (idMatcher.b != 0) {
                idMatcher.releaseModel(idMatcher.b);
            }
            idMatcher = null;
        }
    }
}
