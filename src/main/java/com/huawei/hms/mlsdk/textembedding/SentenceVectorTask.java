/*
 * Fetches one sentence's vector. call() builds a Sentence2VectorReq with the sentence and the
 * analyzer's current language and sends it through the shared HttpManager instance. On retCode "0"
 * it returns the data as given. Any other code is logged and thrown as an MLTextEmbeddingException
 * whose message and code come from ErrorCodeMapper.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.Sentence2VectorReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.Text2VectorResp;

import java.util.concurrent.Callable;

public class SentenceVectorTask implements Callable<Float[]> {

    public final MLTextEmbeddingAnalyzer analyzer;

    public final String sentence;

    public SentenceVectorTask(MLTextEmbeddingAnalyzer analyzer, final String sentence){
        this.analyzer = analyzer;
        this.sentence = sentence;
    }

    @Override
    public Float[] call() throws Exception {
        Sentence2VectorReq req = new Sentence2VectorReq();
        req.setSentence(sentence);
        // The language is read at call time, so it reflects the analyzer's setting when the task
        // runs.
        req.setLanguage(this.analyzer.setting.getLanguage());
        Text2VectorResp resp = HttpManager.InstanceHolder.INSTANCE.sentence2Vector(req);
        // A null retCode also counts as failure here.
        if(!"0".equals(resp.getRetCode())){
            SmartLog.e("MLTE_SDK_MLTextEmbeddingAnalyzer"
                    , StringBuilderUtils.newBuilder("Tasks call analyseSentenceVector error:").append(resp.getRetCode()).toString());
            throw new MLTextEmbeddingException(ErrorCodeMapper.errMessage(resp.getRetCode()), ErrorCodeMapper.errCode(resp.getRetCode()));
        }
        return resp.getData();
    }
}
