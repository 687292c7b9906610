/*
 * Asks the service how similar two words are. call() fills a WordCosineSimilarityReq with both
 * words and the analyzer's current language, then sends it through the shared HttpManager
 * instance. On retCode "0" it returns the response data as an Object, which the analyzer exposes
 * as Float. Other codes are logged and thrown as an MLTextEmbeddingException with the mapped
 * message and code.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.WordCosineSimilarityReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.TextCosineSimilarityResp;

import java.util.concurrent.Callable;

public class WordsSimilarityTask implements Callable {

    public final MLTextEmbeddingAnalyzer analyzer;

    public final String firstWord;

    public final String secondWord;

    /**
     * The first argument becomes firstWord and the second becomes secondWord; the order is kept in
     * the request.
     */
    public WordsSimilarityTask(MLTextEmbeddingAnalyzer analyzer, final String firstSentence, final String secondSentence) {
        this.analyzer = analyzer;
        this.firstWord = firstSentence;
        this.secondWord = secondSentence;
    }

    @Override
    public Object call() throws Exception {
        WordCosineSimilarityReq req = new WordCosineSimilarityReq();
        req.setFirstWord(firstWord);
        req.setSecondWord(secondWord);
        req.setLanguage(this.analyzer.setting.getLanguage());
        TextCosineSimilarityResp resp = HttpManager.InstanceHolder.INSTANCE.wordCosineSimilarity(req);
        // A null retCode fails this check too.
        if(!"0".equals(resp.getRetCode())){
            SmartLog.e("MLTE_SDK_MLTextEmbeddingAnalyzer"
                    , StringBuilderUtils.newBuilder("Tasks call analyseWordsSimilarity error:").append(resp.getRetCode()).toString());
            throw new MLTextEmbeddingException(ErrorCodeMapper.errMessage(resp.getRetCode()), ErrorCodeMapper.errCode(resp.getRetCode()));
        }
        return resp.getData();
    }
}
