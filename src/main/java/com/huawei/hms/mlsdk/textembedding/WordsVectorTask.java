/*
 * Fetches vectors for a whole set of words in one request. It copies the set into a list so that
 * the request and the pairing of results use the same order. The i-th vector in the response is
 * stored under the i-th word of that list. A non-"0" retCode is logged and thrown as an
 * MLTextEmbeddingException.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.Word2VectorBatchReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.Word2VectorBatchResp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class WordsVectorTask implements Callable {

    public final MLTextEmbeddingAnalyzer analyzer;

    public final Set<String> words;

    public WordsVectorTask(MLTextEmbeddingAnalyzer analyzer, final Set<String> words){
        this.analyzer = analyzer;
        this.words = words;
    }

    @Override
    public Object call() throws Exception {
        // A Set has no index, so this snapshot fixes one order for both the request and the
        // mapping below. Arrays.asList gives a fixed-size list.
        List<String> wordList = Arrays.asList(this.words.toArray(new String[0]));

        SmartLog.i("MLTE_SDK_MLTextEmbeddingAnalyzer", new StringBuilder()
                .append("words:")
                .append(this.words.size())
                .append("  wordList:")
                .append(wordList.size())
                .toString());

        Word2VectorBatchReq req = new Word2VectorBatchReq();
        req.setWords(wordList);
        req.setLanguage(this.analyzer.setting.getLanguage());
        Word2VectorBatchResp resp = HttpManager.InstanceHolder.INSTANCE.word2VectorBatch(req);
        // A null retCode also fails this check.
        if(!"0".equals(resp.getRetCode())){
            SmartLog.e("MLTE_SDK_MLTextEmbeddingAnalyzer"
                    , StringBuilderUtils.newBuilder("Tasks call analyseWordsVector error:").append(resp.getRetCode()).toString());
            throw new MLTextEmbeddingException(ErrorCodeMapper.errMessage(resp.getRetCode()), ErrorCodeMapper.errCode(resp.getRetCode()));
        }
        Map<String, Float[]> map = new HashMap<String, Float[]>();
        List<List<Float>> dataList = resp.getData();
        // The loop follows the response length. Words past the end of dataList get no entry, and a
        // longer dataList makes wordList.get throw IndexOutOfBoundsException.
        for(int i=0; i<dataList.size(); i++){
            // For example, words [a, b] with data [[0.1, 0.2], [0.3, 0.4]] gives a -> [0.1, 0.2]
            // and b -> [0.3, 0.4].
            map.put(wordList.get(i), dataList.get(i).toArray(new Float[0]));
        }

        return map;
    }
}
