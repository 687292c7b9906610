/*
 * Asks the service how similar two sentences are. call() fills a SentenceCosineSimilarityReq with
 * both sentences in the given order and the analyzer's current language. It sends the request
 * through the shared HttpManager instance and returns the data as an Object on retCode "0"; the
 * analyzer exposes that result as Float. Any other code is logged and thrown as an
 * MLTextEmbeddingException with the mapped message and code.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.SentenceCosineSimilarityReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.TextCosineSimilarityResp;

import java.util.concurrent.Callable;

public class SentencesSimilarityTask implements Callable {

    public final MLTextEmbeddingAnalyzer analyzer;

    public final String firstSentence;

    public final String secondSentence;

    public SentencesSimilarityTask(MLTextEmbeddingAnalyzer analyzer, final String firstSentence, final String secondSentence){
        this.analyzer = analyzer;
        this.firstSentence = firstSentence;
        this.secondSentence = secondSentence;
    }

    @Override
    public Object call() throws Exception {
        SentenceCosineSimilarityReq req = new SentenceCosineSimilarityReq();
        req.setFirstSentence(firstSentence);
        req.setSecondSentence(secondSentence);
        // The language is read when call() runs, not when the task was built.
        req.setLanguage(this.analyzer.setting.getLanguage());
        TextCosineSimilarityResp resp = HttpManager.InstanceHolder.INSTANCE.sentenceCosineSimilarity(req);
        // A null retCode also counts as failure.
        if(!"0".equals(resp.getRetCode())){
            SmartLog.e("MLTE_SDK_MLTextEmbeddingAnalyzer"
                    , StringBuilderUtils.newBuilder("Tasks call analyseSentencesSimilarity error:").append(resp.getRetCode()).toString());
            throw new MLTextEmbeddingException(ErrorCodeMapper.errMessage(resp.getRetCode()), ErrorCodeMapper.errCode(resp.getRetCode()));
        }
        return resp.getData();
    }
}
