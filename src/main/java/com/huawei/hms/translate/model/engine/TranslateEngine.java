/*
 * Holds the translation models as current instance fields and in maps keyed by model name: the
 * Chinese segmenter, SentencePiece processor, IdMatcher and BoltModel. loadChineseSegment builds
 * and registers a segmenter when the model folder has a CBG_DATA directory, using checkPathExists
 * for that test. release shuts down whichever current instances are set and clears them.
 * translate fills the other maps per model name and sets the current instances and languages.
 */
package com.huawei.hms.translate.model.engine;

import android.text.TextUtils;
import android.util.Log;

import com.github.google.sentencepiece.SentencePieceProcessor;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.translate.IdMatcher;
import com.huawei.noah.bolttranslator.BoltModel;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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
    public Map<String, Map<String, String>> vocabs = new HashMap<String, Map<String, String>>();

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
        } catch (UnsupportedEncodingException | IllegalStateException e) {
            SmartLog.e("MLTranslate", TextUtil.newBuilder("loadChineseSegment failed: ").append(e.getMessage()).toString());
            modelLoadFailedFlag = true;
        }
        return modelLoadFailedFlag;
    }

    /**
     * The models are loaded by the first translate that names them, so starting always succeeds.
     */
    public boolean initialize() {
        ready = true;
        return ready;
    }

    /**
     * Translates each line of text with the model files modelPath/modelName.{model,txt,bin,bolt},
     * loaded once per model name into the maps, together with its segmenter flag. Web and e-mail
     * addresses and pieces missing from the vocabulary are carried over as they are. The answer
     * holds the words of each line separated by single spaces; the text itself comes back when the
     * model files cannot be read.
     */
    @SuppressWarnings("unchecked")
    public String translate(String modelPath, String modelName, String text, String srcLang, String tgtLang) {
        String base = modelPath + File.separator + modelName;
        if (!boltModels.containsKey(modelName)) {
            try {
                sentencePieces.put(modelName, ProcessorUtils.loadSentencePiece(base + ".model"));
                vocabs.put(modelName, ProcessorUtils.loadVocab(base + ".txt"));
            } catch (IOException e) {
                SmartLog.e("MLTranslate", "load model file error: " + e.getMessage());
                SentencePieceProcessor loaded = sentencePieces.remove(modelName);
                if (loaded != null) {
                    loaded.close();
                }
                return text;
            }
            segmenterFlags.put(modelName, !loadChineseSegment(modelPath, modelPath, modelName));
            IdMatcher matcher = new IdMatcher(base + ".bin");
            matcher.b = matcher.loadModel(matcher.a);
            idMatchers.put(modelName, matcher);
            BoltEngine engine = new BoltEngine(base + ".bolt", BoltModel.a_2.CPU_HIGH_PERFORMANCE);
            engine.init();
            boltModels.put(modelName, engine.boltModel);
        }
        sentencePiece = sentencePieces.get(modelName);
        idMatcher = idMatchers.get(modelName);
        boltModel = boltModels.get(modelName);
        sourceLang = srcLang;
        targetLang = tgtLang;
        Map<String, String> vocab = vocabs.get(modelName);
        Map<String, String> reverseVocab = new HashMap<String, String>(vocab.size());
        for (Map.Entry<String, String> entry : vocab.entrySet()) {
            reverseVocab.put(entry.getValue(), entry.getKey());
        }
        String tag = vocab.containsKey("\u2581<" + tgtLang + ">") ? vocab.get("\u2581<" + tgtLang + ">") : "1";
        Map<String, Object> extracted = new DntProcessor().extractDnt(TextSplitter.splitText(text), srcLang, tgtLang);
        List<String> newLines = (List<String>) extracted.get("newLines");
        List<List<String>> dntLists = (List<List<String>>) extracted.get("dntLists");
        List<String> outLines = new ArrayList<String>();
        for (int l = 0; l < newLines.size(); l++) {
            String line = newLines.get(l);
            if (line.trim().isEmpty()) {
                outLines.add("");
                continue;
            }
            Map<String, Object> dnt;
            try {
                dnt = ProcessorUtils.replaceOutOfVocabDnt(ProcessorUtils.join(" ", sentencePiece.encodeAsPieces(line)),
                        dntLists.get(l), vocab);
            } catch (UnsupportedEncodingException e) {
                SmartLog.e("MLTranslate", "UnsupportedEncodingException :" + e.getMessage());
                return text;
            }
            String[] tks = String.valueOf(dnt.get("line")).split(" ");
            // [target tag, piece ids..., end id]; the last slot keeps 0, the end id, and a piece
            // without an id (a marker the vocabulary lacks) takes the unknown id 1.
            float[] ids = new float[tks.length + 2];
            ids[0] = Integer.parseInt(tag);
            for (int i = 0; i < tks.length; i++) {
                String id = vocab.get(tks[i]);
                ids[i + 1] = Integer.parseInt(id == null ? "1" : id);
            }
            int[] result = boltModel.infer(Collections.singletonList(ids), idMatcher).get(0);
            List<?> items = (List<?>) dnt.get("dntListPerLine");
            int next = 0;
            StringBuilder pieces = new StringBuilder();
            for (int id : result) {
                if (id == 0) {
                    break;
                }
                String piece = reverseVocab.get(String.valueOf(id));
                if (ProcessorUtils.DNT_MARKER.equals(piece) && next < items.size()) {
                    piece = "\u2581" + items.get(next++);
                }
                pieces.append(piece);
            }
            outLines.add(pieces.toString().replace("\u2581", " ").trim().replaceAll(" +", " "));
        }
        return ProcessorUtils.join(System.lineSeparator(), outLines);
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
            int ret = chineseSegmenter.processor.ExitNLPOR();
            if (ret != 0) {
                Log.e("ChineseSegmenter", "System exit error!");
            } else {
                Log.i("ChineseSegmenter", "System exit success.");
            }
            chineseSegmenter = null;
        }

        if (boltModel != null) {
            boltModel.destRuctor();
            boltModels.values().remove(boltModel);
            boltModel = null;
        }

        if (sentencePiece != null) {
            sentencePiece.close();
            sentencePieces.values().remove(sentencePiece);
            sentencePiece = null;
        }

        if (idMatcher != null) {
            if (idMatcher.b != 0) {
                idMatcher.releaseModel(idMatcher.b);
            }
            idMatchers.values().remove(idMatcher);
            idMatcher = null;
        }
    }
}
