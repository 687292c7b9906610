/*
 * Entry point for text-embedding queries, each tied to one MLTextEmbeddingSetting. Every analyse
 * method logs a begin line and wraps a Callable task holding this analyzer and the caller's input.
 * It then returns whatever Tasks.callInBackground makes of that task. The tasks read the setting's language only
 * when they run, send the request through HttpManager, and turn any non-"0" retCode into an
 * MLTextEmbeddingException. getVocabularyVersion's task calls back into buildVocabularyVersion to
 * shape its result.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.DictionaryVersionInformationResp;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.DictionaryVersionVo;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class MLTextEmbeddingAnalyzer {
    /**
     * Public and not final: tasks read this field when call() runs, not when they are created. A
     * setting swapped in between those two points changes the language the task sends.
     */
    public MLTextEmbeddingSetting setting;

    @KeepOriginal
    public static synchronized MLTextEmbeddingAnalyzer create(MLTextEmbeddingSetting setting) {
        return new MLTextEmbeddingAnalyzer(setting);
    }

    /**
     * Copies version number, dimension and size from the response data. When getData() is null,
     * the returned object keeps its default field values. A null response throws
     * NullPointerException.
     */
    public final MLVocabularyVersion buildVocabularyVersion(final DictionaryVersionInformationResp vocabularyVersionResp) {
        MLVocabularyVersion mlVocabularyVersion = new MLVocabularyVersion();
        final DictionaryVersionVo versionVo = vocabularyVersionResp.getData();
        if (versionVo != null) {
            mlVocabularyVersion.setVersionNo(versionVo.getVersionNo());
            mlVocabularyVersion.setDimension(versionVo.getDictionaryDimension());
            mlVocabularyVersion.setSize(versionVo.getDictionarySize());
        }

        return mlVocabularyVersion;
    }

    @KeepOriginal
    public com.huawei.hmf.tasks.Task<Float[]> analyseSentenceVector(final String sentence) {
        SmartLog.i("MLTE_SDK_MLTextEmbeddingAnalyzer", "analyseSentenceVector begin");
        // The sentence is not checked here; the task sends it unchanged, null included.
        return com.huawei.hmf.tasks.Tasks.callInBackground(new SentenceVectorTask(this, sentence));
    }

    @KeepOriginal
    public com.huawei.hmf.tasks.Task<Float> analyseSentencesSimilarity(final String firstSentence, final String secondSentence) {
        SmartLog.i("MLTE_SDK_MLTextEmbeddingAnalyzer", "analyseSentencesSimilarity begin");
        return com.huawei.hmf.tasks.Tasks.callInBackground(new SentencesSimilarityTask(this, firstSentence, secondSentence));
    }

    @KeepOriginal
    public com.huawei.hmf.tasks.Task<List<String>> analyseSimilarWords(final String word, int topK) {
        SmartLog.i("MLTE_SDK_MLTextEmbeddingAnalyzer", "analyseSimilarWords begin");
        return com.huawei.hmf.tasks.Tasks.callInBackground(new SimilarWordsTask(this, word, topK));
    }

    @KeepOriginal
    public com.huawei.hmf.tasks.Task<Float[]> analyseWordVector(final String word) {
        SmartLog.i("MLTE_SDK_MLTextEmbeddingAnalyzer", "analyseWordVector begin");
        return com.huawei.hmf.tasks.Tasks.callInBackground(new Word2VectorTask(this, word));
    }

    @KeepOriginal
    public com.huawei.hmf.tasks.Task<Map<String, Float[]>> analyseWordVectorBatch(final Set<String> words) {
        SmartLog.i("MLTE_SDK_MLTextEmbeddingAnalyzer", "analyseWordsVector begin");
        return com.huawei.hmf.tasks.Tasks.callInBackground(new WordsVectorTask(this, words));
    }

    @KeepOriginal
    public com.huawei.hmf.tasks.Task<Float> analyseWordsSimilarity(final String firstWord, final String secondWord) {
        SmartLog.i("MLTE_SDK_MLTextEmbeddingAnalyzer", "analyseWordsSimilarity begin");
        return com.huawei.hmf.tasks.Tasks.callInBackground(new WordsSimilarityTask(this, firstWord, secondWord));
    }

    @KeepOriginal
    public com.huawei.hmf.tasks.Task<MLVocabularyVersion> getVocabularyVersion() {
        SmartLog.i("MLTE_SDK_MLTextEmbeddingAnalyzer", "getVocabularyVersion begin");
        // Needs no input beyond the setting's language.
        return com.huawei.hmf.tasks.Tasks.callInBackground(new VocabularyVersionTask(this));
    }

    public MLTextEmbeddingAnalyzer(MLTextEmbeddingSetting setting) {
        this.setting = setting;
    }
}
