/*
 * Fetches one word's vector. call() builds a Word2VectorReq with the word and the analyzer's
 * current language. It sends the request through the shared HttpManager instance and returns the
 * response data when retCode is "0". Any other code is logged and rethrown as an
 * MLTextEmbeddingException with the mapped message and code.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.Word2VectorReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.Text2VectorResp;

import java.util.concurrent.Callable;

public class Word2VectorTask implements Callable<Float[]> {

    public final MLTextEmbeddingAnalyzer analyzer;

    public final String word;

    public Word2VectorTask(MLTextEmbeddingAnalyzer analyzer, final String word){
        this.analyzer = analyzer;
        this.word = word;
    }

    @Override
    public Float[] call() throws Exception {
        Word2VectorReq req = new Word2VectorReq();
        req.setWord(word);
        req.setLanguage(this.analyzer.setting.getLanguage());
        Text2VectorResp resp = HttpManager.InstanceHolder.INSTANCE.word2Vector(req);
        // Comparing from the literal side means a null retCode counts as failure instead of
        // throwing NullPointerException.
        if(!"0".equals(resp.getRetCode())){
            SmartLog.e("MLTE_SDK_MLTextEmbeddingAnalyzer"
                    , StringBuilderUtils.newBuilder("Tasks call analyseWordVector error:").append(resp.getRetCode()).toString());
            throw new MLTextEmbeddingException(ErrorCodeMapper.errMessage(resp.getRetCode()), ErrorCodeMapper.errCode(resp.getRetCode()));
        }
        return resp.getData();
    }
}
