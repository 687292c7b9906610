/*
 * Asks the service for words similar to one word. call() puts the word, topK as the request
 * number, and the analyzer's current language into a WordTopKSimilarityReq. It sends the request
 * through the shared HttpManager instance and returns the data on retCode "0"; the analyzer
 * exposes that data as a list of strings. Any other code is logged and thrown as an
 * MLTextEmbeddingException.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.WordTopKSimilarityReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.WordTopKSimilarityResp;

import java.util.concurrent.Callable;

public class SimilarWordsTask implements Callable {

    public final MLTextEmbeddingAnalyzer analyzer;

    public final String word;

    public final int topK;

    /**
     * The parameter named firstSentence is stored as word.
     */
    public SimilarWordsTask(MLTextEmbeddingAnalyzer analyzer, final String firstSentence, int topK){
        this.analyzer = analyzer;
        this.word = firstSentence;
        this.topK = topK;
    }

    @Override
    public Object call() throws Exception {
        WordTopKSimilarityReq req = new WordTopKSimilarityReq();
        req.setWord(word);
        // topK goes out unchecked, so zero or negative values reach the service as given.
        req.setNumber(topK);
        req.setLanguage(this.analyzer.setting.getLanguage());
        WordTopKSimilarityResp resp = HttpManager.InstanceHolder.INSTANCE.wordTopKSimilarity(req);
        if(!"0".equals(resp.getRetCode())){
            SmartLog.e("MLTE_SDK_MLTextEmbeddingAnalyzer"
                    , StringBuilderUtils.newBuilder("Tasks call analyseSimilarWords error:").append(resp.getRetCode()).toString());
            throw new MLTextEmbeddingException(ErrorCodeMapper.errMessage(resp.getRetCode()), ErrorCodeMapper.errCode(resp.getRetCode()));
        }
        return resp.getData();
    }
}
