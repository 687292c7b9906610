/*
 * Reads a speech reply in one of two ways: as a JSON error through parseError, or as octet-stream
 * segments. Each segment is an 8-byte header from readAudioHeader followed by payloadLength bytes
 * from readAudioBytes. Both read methods consume the same stream in order, so the caller must read
 * exactly one header's payload before asking for the next header.
 */
package com.huawei.hms.mlsdk.audio;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

/**
 * 合成请求返回内容的解析类
 */
public class TtsResponseAnalyzer {
    private final Response response;

    /**
     * 构造一个解析器
     */
    public TtsResponseAnalyzer(Response httpResponse)
            throws NullPointerException {
        // A null response fails here, so later methods never check it.
        Objects.requireNonNull(httpResponse);
        //打印请求的内容
        SpeechLog.info("TtsResponseAnalyzer", "Response is " + httpResponse);
        response = httpResponse;
    }

    /**
     * 读取错误的信息，无法解析时返回null
     */
    public TtsErrorInfo parseError() throws IOException {
        //获取返回的字符串
        String errorString = response.body().string();
        TtsErrorInfo errorinfo = new TtsErrorInfo();
        try {
            //解析Json
            errorinfo.parseFrom(new JSONObject(errorString));
        } catch (JSONException je) {
            // A body that is not valid JSON yields null, which handleErrorResponse treats as an
            // error it cannot resolve.
            errorinfo = null;
        }
        return errorinfo;
    }

    /**
     * 判断返回内容是否是二进制流
     */
    public boolean isOctetStream() {
        CharSequence contentType = response.header("Content-Type");
        return contentType.toString().contains("application/octet-stream");
    }

    /**
     * 读取一段音频的8字节头信息
     * byte0 高4位：错误码，低4位：回复类型
     * byte1 ~ byte3 高22位：数据长度，低2位：结束标志
     * byte4 ~ byte5：文本开始下标
     * byte6 ~ byte7：文本长度
     */
    public TtsResponseStreamHeader readAudioHeader()
            throws IOException {
        //读取头数据
        byte[] header = response.body().source().readByteArray(8L);

        //解析头
        int errCode = (header[0] >> 4) & 0x0F;
        int replyType = header[0] & 0x0F;
        // Example: if bytes 1 to 3 are 0x00, 0x1F and 0x41, the payload is 0 + 31*64 + (65>>2) =
        // 1984 + 16 = 2000 bytes, and 0x41 & 3 gives end flag 1.
        int payloadLength = (((0xFF) & header[1]) << 14) + (((0xFF) & header[2]) << 6) + (((0xFF) & header[3]) >> 2);
        int endFlag = header[3] & 0x3;
        // Start and length are big-endian 16-bit values, so the bytes 0x01 and 0x02 give 258.
        int start = ((0xFF & header[4]) << 8) + (0xFF & header[5]);
        int currentLength = ((0xFF & header[6]) << 8) + (0xFF & header[7]);

        SpeechLog.info("TtsResponseAnalyzer", "The start offset is "
                + start + ", and the currentLength is " + currentLength);

        TtsResponseStreamHeader ttsResponseHeader =
                new TtsResponseStreamHeader(errCode, replyType, payloadLength, endFlag);
        //设置开始
        ttsResponseHeader.setStart(start);
        //设置长度
        ttsResponseHeader.setLength(currentLength);
        return ttsResponseHeader;
    }

    /**
     * 读取指定长度的音频数据
     */
    public byte[] readAudioBytes(int requiredLength)
            throws IOException {
        SpeechLog.info("TtsResponseAnalyzer", "Reply len: " + requiredLength);
        return response.body().source().readByteArray(requiredLength);
    }
}
