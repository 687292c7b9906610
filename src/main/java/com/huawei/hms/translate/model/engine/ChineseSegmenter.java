/*
 * Wraps an NLProcessor and starts it with a data directory taken from a local path and a log
 * directory taken from a cloud path. Initialization failure is logged and thrown, so callers
 * never use a processor that failed to start.
 */
package com.huawei.hms.translate.model.engine;

import android.util.Log;

import com.huawei.imax.nlprocessor.NLProcessor;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Responsible for segmenting the Chinese text according to space
 */
public class ChineseSegmenter {
    public NLProcessor processor;

    public ChineseSegmenter(){
        this.processor  = new NLProcessor();
    }

    /**
     * Initializes the processor. FILEPATH is the CBG_DATA directory below the local path,
     * LOGPATH is the log directory below the cloud path.
     */
    public void initialize(String locoalPath, String cloudPath) throws UnsupportedEncodingException {
        StringBuilder builder = TextUtil.newBuilder(locoalPath);
        // For example, a local path "/data/m" gives "/data/m/CBG_DATA" on a platform whose
        // separator is "/".
        String FILEPATH = builder.append(File.separator).append("CBG_DATA").toString();
        String LOGPATH = TextUtil.newBuilder(cloudPath).append(File.separator).append("log").toString();
        // Both paths are passed as UTF-8 bytes. A return value of 0 counts as success and any
        // other value is logged and thrown as an IllegalStateException.
        int returnValue = this.processor.InitNLPOR(1,FILEPATH.getBytes("UTF-8"),LOGPATH.getBytes("UTF-8"));
        if (returnValue != 0){
            Log.e("ChineseSegmenter","System init failed!");
            throw new IllegalStateException("System init failed: " + returnValue);
        }else{
            Log.i("ChineseSegmenter","System init success!");
        }
    }

}
