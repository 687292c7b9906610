/*
 * Fetches vocabulary version details for the analyzer's current language. call() sends a
 * RequstBody carrying only that language through the shared HttpManager instance. On retCode "0"
 * it hands the response to analyzer.buildVocabularyVersion, which copies version, dimension and
 * size from the data. Other codes are logged and thrown as an MLTextEmbeddingException.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.textembedding.http.entity.RequstBody;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.DictionaryVersionInformationResp;

import java.util.concurrent.Callable;

public class VocabularyVersionTask implements Callable {

    public final MLTextEmbeddingAnalyzer analyzer;

    public VocabularyVersionTask(MLTextEmbeddingAnalyzer analyzer){
        this.analyzer = analyzer;
    }

    @Override
    public Object call() throws Exception {
        final RequstBody requestBody = new RequstBody();
        requestBody.setLanguage(analyzer.setting.getLanguage());
        final DictionaryVersionInformationResp resp = HttpManager.InstanceHolder.INSTANCE.dictionaryVersionInformation(requestBody);
        // A null retCode fails this check as well.
        if(!"0".equals(resp.getRetCode())){
            SmartLog.e("MLTE_SDK_MLTextEmbeddingAnalyzer"
                    , StringBuilderUtils.newBuilder("Tasks call getVocabularyVersion error:").append(resp.getRetCode()).toString());
            throw new MLTextEmbeddingException(ErrorCodeMapper.errMessage(resp.getRetCode()), ErrorCodeMapper.errCode(resp.getRetCode()));
        }

        // buildVocabularyVersion returns an object with default fields if the response carries no
        // data.
        return this.analyzer.buildVocabularyVersion(resp);
    }
}
