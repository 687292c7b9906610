/*
 * Runs online text-to-speech. startSpeechSynthesis registers a new client under the request ID in
 * activeCalls and hands a SynthesisTask to TaskExecutor, and the task's run calls processSynthesis
 * on a pool thread. processSynthesis posts the JSON request through
 * SpeechHttpClient.executeWithRetry. It then reads the reply as a chain of headed audio segments,
 * passing audio, text ranges and start and finish events to the listener, or it turns failures
 * into onError codes. stopSpeechSynthesis and the task's own cleanup share activeCalls under its
 * lock. The cancelled-ID set makes in-flight work stop reading and silences later error callbacks.
 */
package com.huawei.hms.mlsdk.audio;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.mlsdk.textembedding.StringBuilderUtils;
import com.huawei.hms.mlsdk.tts.engine.common.TtsEngineConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 合成的类
 */
public class SynthesisEngine extends SynthesisEngineBase {
    //正在进行的音频合成请求，key为请求ID
    private final Map<String, OkHttpClient> activeCalls = new HashMap<String, OkHttpClient>();
    /**
     * Settings that setConfig copies from config and that RequestJsonBuilder receives for each new
     * request.
     */
    private SynthesisParams params;
    /**
     * The request built by the latest startSpeechSynthesis. It is replaced on every call; each
     * task keeps its own RequestJsonBuilder.
     */
    private SynthesisRequest request;

    /**
     * Only config gets defaults here. params keeps whatever SynthesisParams starts with until
     * setConfig copies values into it.
     */
    public SynthesisEngine() {
        params = new SynthesisParams();
        //设置默认配置
        config = new TtsEngineConfig().setPerson("Female-zh").setSpeed(1.0f).setSampleRate(16000).setVolume(1.0f)
                .setPitch(1.0f);
    }

    /**
     * 停止语音合成
     */
    public void stopSpeechSynthesis() {

        //打印当前正在进行的请求数目
        SpeechLog.info("SynthesisEngine", StringBuilderUtils.newBuilder("stopSpeechSynthesis taskRecording:")
                .append(activeCalls.size()).toString());
        // Each ID goes into cancelledTexts before its client is cancelled. The task thread checks
        // isCancelled in its read loop and in sendErrorResult, so it stops quietly instead of
        // reporting the failure the cancel causes. Clearing the map afterwards means
        // SynthesisTask.run finds no entry and does not fire onTaskEnd a second time.
        synchronized (activeCalls) {
            //遍历正在处理的音频合成请求
            for (Map.Entry<String, OkHttpClient> entry : activeCalls.entrySet()) {
                //记录被取消的请求ID
                cancelledTexts.add(entry.getKey());
                //取消这个client的所有请求
                SpeechHttpClient.getInstance().cancelAll(entry.getValue());
                //引起回调
                if (listener != null) {
                    listener.onTaskEnd(entry.getKey());
                }
            }
            //清空正在进行的请求
            activeCalls.clear();
        }

    }

    /**
     * 这个函数是设置TTS的参数，采样率，发音人等等
     */
    public void setConfig(TtsEngineConfig config) {
        this.config = config;

        // params is the object the next RequestJsonBuilder receives, so the values copied here
        // reach the next request.
        params.setVoice(this.config.getSpeaker())
                .setSpeed(this.config.getSpeed())
                .setSampleRate(this.config.getSampleRate())
                .setPitch(this.config.getPitch())
                .setAudioFormat(this.config.getAudioFormat())
                .setVolume(this.config.getVolume());

    }

    /**
     * 获取配置
     */
    public TtsEngineConfig getConfig() {
        return config;
    }

    /**
     * 开始语音合成
     */
    public void startSpeechSynthesis(SynthesisRequestInfo synthesisRequestInfo) {
        // 打印开始请求的内容
        SpeechLog.debug("SynthesisEngine", "startSpeechSynthesis|event=" + synthesisRequestInfo);
        // onTaskStart fires first, before any work that could fail or be cancelled.
        if (listener != null) {
            // 回调一下
            listener.onTaskStart(synthesisRequestInfo.getRequestId());
        }

        // 将发音人归一化
        config.updatePerson(HmsCoreUtils.normalizeVoice(config.getSpeaker()));
        params.setVoice(config.getSpeaker());

        //设置音频格式
        params.setAudioFormat(config.getAudioFormat());

        //重新刷新请求
        request = new SynthesisRequest(
                synthesisRequestInfo.getText(), synthesisRequestInfo.getLanguage());

        // 构造出Json数据
        RequestJsonBuilder requestJsonBuilder = new RequestJsonBuilder(request, params);

        // 创建一个网络请求
        OkHttpClient mHttpClient = SpeechHttpClient.getInstance().createHttpClient();
        // The client is registered before the task is queued. A stopSpeechSynthesis that arrives
        // before the task runs therefore already finds the client and cancels it, and the task
        // then returns at its isCancelled check.
        synchronized (activeCalls) {
            activeCalls.put(synthesisRequestInfo.getRequestId(), mHttpClient);
        }

        // 创建一个音频合成的任务
        SynthesisTask synthesisTask = new SynthesisTask(mHttpClient, synthesisRequestInfo, requestJsonBuilder);
        //开始这个请求
        TaskExecutor.getInstance().execute(synthesisTask);
    }

    /**
     * 这个函数开始处理请求的内容
     */
    private void processSynthesis(OkHttpClient call,
                                  SynthesisRequestInfo request,
                                  RequestJsonBuilder requestJsonBuilder) {
        // Every outcome is reported through the listener keyed by this ID. Nothing is thrown to
        // the caller.
        String speechRequestId = request.getRequestId();
        String requestJson;
        try {
            //获取请求json内容
            requestJson = requestJsonBuilder.build().toString();
            SpeechLog.debug("SynthesisEngine", "requestJson:" + requestJson);
        } catch (JSONException ex) {
            // 如果报错返回
            sendErrorResult(speechRequestId, 103, "get Json string wrong");
            return;
        }

        // An empty JSON string gets the same code, 103, as a build failure, but a different
        // message.
        if (TextUtils.isEmpty(requestJson)) {
            SpeechLog.error("SynthesisEngine", "RequestJson is empty");
            sendErrorResult(speechRequestId, 103, "input is empty");
            return;
        }

        RequestResult requestResult;
        long startTime = System.currentTimeMillis();
        //允许并发请求时不加锁
        if (request.isConcurrent()) {
            // Concurrent requests call straight through. Others lock on this engine, so
            // non-concurrent requests run one at a time even though each has its own pool thread
            // and client.
            requestResult = SpeechHttpClient.getInstance()
                    .executeWithRetry(call, "/v1/tts/text2audio", requestJson);
        } else {
            //请求数据
            synchronized (this) {
                requestResult = SpeechHttpClient.getInstance()
                        .executeWithRetry(call, "/v1/tts/text2audio", requestJson);
            }
        }
        long endTime = System.currentTimeMillis();
        StringBuilderUtils.newBuilder("Network request duration:").append(endTime - startTime);
        //请求到的内容
        Response response = requestResult.getResponse();
        if (response == null) {
            SpeechLog.error("SynthesisEngine", "Speech synthesis request failed!");
            // Status codes from executeWithRetry map to listener codes. 1, 2 and 4 give 198 with
            // different messages, and 3 gives 104. Anything else, including 0 from an empty
            // address list or a SocketException, gives 105.
            switch (requestResult.getStatusCode()) {
                case 1:
                    sendErrorResult(speechRequestId, 198,
                            StringBuilderUtils.newBuilder("Failed to receive streams.Reason: ")
                                    .append(requestResult.getErrorMessage()).toString());
                    break;
                case 2:
                    sendErrorResult(speechRequestId, 198,
                            "the call has already been executed");
                    break;
                case 3:
                    sendErrorResult(speechRequestId, 104, "The network is unavailable.");
                    break;
                case 4:
                    sendErrorResult(speechRequestId, 198, "Socket connection timed out.");
                    break;
                default:
                    sendErrorResult(speechRequestId, 105,
                            "network no response");
                    break;
            }
            return;
            // 解析response
        } else if (response.isSuccessful()) {
            // 解析Response header 查看内容是否为二进制流
            TtsResponseAnalyzer analyzer = new TtsResponseAnalyzer(response);
            // Only an octet-stream body holds audio segments. Any other body on this successful
            // branch is read as a cloud error.
            if (analyzer.isOctetStream()) {
                String requestID = request.getRequestId();
                // 是否正常结束，没有被中断
                boolean flag = false;
                try {
                    // 上一段音频的头信息
                    TtsResponseStreamHeader lastHeader = null;
                    // 起始 / 末尾文本下标
                    int startTextIndex = 0;
                    int endTextIndex = 0;
                    // 是否是最后一段音频
                    boolean isEndFlag = false;
                    // 循环次数
                    int circleTime = -1;
                    // 上一包数据末尾的部分内容
                    byte[] headerPart = null;
                    boolean isJudgeBW = false;
                    boolean isFirstTime = false;
                    // Each pass reads one 8-byte segment header and then its payload. The loop
                    // ends after the segment whose end flag is 0, or at the next pass once the
                    // request ID is cancelled.
                    while (!isEndFlag && !isCancelled(requestID)) {
                        circleTime++;
                        // circleTime is 0 only on the first pass, so the start event, code 0, goes
                        // out once before any audio.
                        if (circleTime == 0) {
                            Bundle arguments = new Bundle();
                            arguments.putBoolean("playExter", request.isPlayExternal());
                            sendEvent(request.getRequestId(), 0, arguments);
                        }

                        TtsResponseStreamHeader header = analyzer.readAudioHeader();
                        // Audio is processed only when both the error code and the reply type are
                        // 0.
                        if (header.getErrCode() == 0 && header.getReplyType() == 0) {
                            // A text-range event, code 2, is sent only when start or length
                            // differs from the previous accepted segment, so several segments for
                            // one text span give one event. With external play the event is
                            // skipped, but lastHeader is still updated.
                            if (lastHeader == null || header.getStart() != lastHeader.getStart()
                                    || header.getLength() != lastHeader.getLength()) {
                                startTextIndex = header.getStart();
                                endTextIndex = header.getStart() + header.getLength();
                                SpeechLog.info("SynthesisEngine",
                                        "TtsResponseHeader start=" + header.getStart()
                                                + " len = " + header.getLength());
                                if (!request.isPlayExternal()) {
                                    Bundle bundleForEvent = new Bundle();
                                    bundleForEvent.putInt("startIndex", startTextIndex);
                                    bundleForEvent.putInt("endIndex", endTextIndex);
                                    bundleForEvent.putBoolean("playExter", request.isPlayExternal());
                                    sendEvent(requestID, 2, bundleForEvent);
                                }
                                lastHeader = header;
                            }
                            // Formats 2 and 9 are the only ones handled here; for any other format
                            // the default branch only reads past the segment's payload.
                            switch (config.getAudioFormat()) {
                                case 2:
                                    if (circleTime == 0) {
                                        // The first segment is cut into 2000-byte pieces, and
                                        // circleTime rises for each piece. For example, 4500 bytes
                                        // give two 2000-byte sends with circleTime 0 and 1, then a
                                        // 500-byte send with circleTime 2.
                                        int streamCount = header.getPayloadLength() / 2000;
                                        int remainCount =
                                                header.getPayloadLength() % 2000;
                                        //先按2000字节分段发送
                                        int audioFormat = 2;
                                        for (int i = 0; i < streamCount; i++) {
                                            sendAudio(request, analyzer.readAudioBytes(2000),
                                                    audioFormat, startTextIndex, endTextIndex, circleTime);
                                            ++circleTime;
                                        }
                                        // 读取最后的剩下来的流
                                        sendAudio(request, analyzer.readAudioBytes(remainCount),
                                                audioFormat, startTextIndex, endTextIndex, circleTime);
                                    } else {
                                        // Later segments are read whole, and the read time is
                                        // measured against the audio's playing time.
                                        long reqStart = System.currentTimeMillis();
                                        // 获取在线TTS合成的字节数
                                        byte[] audioData = analyzer.readAudioBytes(header.getPayloadLength());
                                        long reqEnd = System.currentTimeMillis();
                                        // 判断网络带宽是否足够
                                        if (!isJudgeBW) {
                                            // 音频字节流的时长
                                            int audioDuration = (audioData.length * 1000) / 32000;
                                            // 网络延迟
                                            long requestDuration = reqEnd - reqStart;
                                            //网络延迟大于音频的时长
                                            if (audioDuration < requestDuration) {
                                                // audioDuration counts 32000 bytes as one second. So
                                                // 16000 bytes give 500 ms, and if reading them took
                                                // 600 ms this warning fires.
                                                SpeechLog.warn("SynthesisEngine",
                                                        "The current bandwidth is insufficient.audioDuration["
                                                                + audioDuration + "],requestDuration["
                                                                + requestDuration + "]");
                                            }
                                            // isJudgeBW is set only once a shortfall is found.
                                            // Every segment is therefore measured until the first
                                            // shortfall, and onWarning 113001 fires at most once
                                            // per request.
                                            boolean insufficientBandwidth = audioDuration < requestDuration;
                                            if (insufficientBandwidth) {
                                                //如果回调不为空的情况下就是弹出
                                                if (listener != null) {
                                                    listener.onWarning(requestID, 113001,
                                                            "Insufficient network bandwidth");
                                                }
                                                isJudgeBW = true;
                                            }
                                        }
                                        // 发送音频
                                        sendAudio(request, audioData, 2,
                                                startTextIndex, endTextIndex, circleTime);
                                    }
                                    break;
                                case 9:
                                    // For voices where HmsCoreUtils.isChunkedAudio is false, each
                                    // payload is forwarded exactly as read.
                                    if (!HmsCoreUtils.isChunkedAudio(request.getSpeaker())) {


                                        // 获取音频字节流
                                        byte[] audioData = analyzer.readAudioBytes(header.getPayloadLength());
                                        // 发送音频字节流
                                        sendAudio(request, audioData,
                                                9, startTextIndex,
                                                endTextIndex, circleTime);


                                    } else {

                                        // 读取音频数据
                                        if (!isFirstTime) {
                                            // 将第一片末尾指定长度的部分保存
                                            isFirstTime = true;
                                            // The first chunk of a run is sent unchanged and its
                                            // last 432 bytes are kept. A chunk of 432 bytes or
                                            // fewer leaves the kept tail as 432 zero bytes.
                                            headerPart = new byte[432];
                                            byte[] firstReplyData = analyzer.readAudioBytes(
                                                    header.getPayloadLength());
                                            if (firstReplyData.length > 432) {
                                                System.arraycopy(firstReplyData, firstReplyData.length
                                                                - 432, headerPart, 0,
                                                        432);
                                            }
                                            sendAudio(request, firstReplyData,
                                                    9,
                                                    startTextIndex, endTextIndex, circleTime);
                                        } else {
                                            // 获取音频字节流
                                            byte[] audioData = analyzer.readAudioBytes(header.getPayloadLength());

                                            // Each later chunk is sent with the previous chunk's
                                            // 432-byte tail in front. For example, an 800-byte
                                            // payload goes out as 1232 bytes, and then this
                                            // chunk's own tail is kept for the next one.
                                            byte[] audioDataTest = new byte[headerPart.length + audioData.length];
                                            // 把前一包数据的部分内容和当前数据拼接起来
                                            System.arraycopy(headerPart, 0, audioDataTest, 0, headerPart.length);
                                            System.arraycopy(audioData, 0, audioDataTest, headerPart.length,
                                                    audioData.length);

                                            // 保存当前数据的部分内容
                                            headerPart = new byte[432];
                                            if (audioData.length > 432) {
                                                System.arraycopy(audioData, audioData.length
                                                                - 432, headerPart, 0,
                                                        432);
                                            }

                                            // 发送音频
                                            sendAudio(request, audioDataTest,
                                                    9, startTextIndex,
                                                    endTextIndex, circleTime);

                                            // An end flag of 0 closes the run and drops the kept
                                            // tail, so a new run would start again with an
                                            // unprefixed first chunk.
                                            if (header.getEndFlag() == 0) {
                                                isFirstTime = false;
                                                headerPart = null;
                                            }
                                        }

                                    }

                                    break;
                                default:
                                    analyzer.readAudioBytes(header.getPayloadLength());
                                    break;
                            }

                            // An end flag of 0 marks the last segment. Any other value keeps the
                            // loop reading.
                            isEndFlag = header.getEndFlag() == 0;
                        } else {
                            SpeechLog.error("SynthesisEngine",
                                    "Error happened during processing this request: getErrCode="
                                            + header.getErrCode() + " getReplyType = "
                                            + header.getReplyType());
                            // A bad segment is reported with 102, but the loop keeps going until
                            // an end flag of 0 or a cancel.
                            sendErrorResult(requestID, 102, "An audio segment is abnormal.");
                            isEndFlag = header.getEndFlag() == 0;
                        }
                    }
                    // 没有被取消或已到结尾，则视为正常结束
                    if (!isCancelled(requestID) || isEndFlag) {
                        // The finish event reports interrupted as true only when the request was
                        // cancelled before its last segment. For example, a stop during reading
                        // leaves isEndFlag false and isCancelled true, so flag stays false.
                        flag = true;
                    }
                } catch (IOException ie) {
                    SpeechLog.error("SynthesisEngine",
                            StringBuilderUtils.newBuilder("while getting the buffer, catch an exception: ")
                                    .append(ie.getClass().getSimpleName()).append(" ").append(ie.getMessage())
                                    .toString());
                    // An I/O failure ends the loop, and because flag stays false, the finish event
                    // below reports interrupted as true.
                    sendErrorResult(requestID, 100, "An I/O exception occurred when parsing audio streams.");

                }

                // The finish event, code 1, is sent on every octet-stream path, including after
                // errors and cancellation.
                Bundle argument = new Bundle();
                argument.putBoolean("interrupted", !flag);
                argument.putBoolean("playExter", request.isPlayExternal());
                sendEvent(request.getRequestId(), 1, argument);
            } else {
                // 如果不是二进制流，解析错误信息
                boolean isResolved = handleErrorResponse(request, analyzer);
                // 如果无法解析错误信息，则报未知错误
                if (!isResolved) {
                    // Reached when the body is neither audio nor an error that can be parsed.
                    sendErrorResult(request.getRequestId(), 199, "Unknown Error.");
                }
            }
        } else {
            // A response that fails response.isSuccessful() is first read as a cloud error. Only when that
            // fails is the value of response.code() itself used as the error code.
            TtsResponseAnalyzer ttsResponseStreamParser = new TtsResponseAnalyzer(response);
            boolean isResolved = handleErrorResponse(request, ttsResponseStreamParser);
            if (!isResolved) {
                SpeechLog.error("SynthesisEngine", StringBuilderUtils.newBuilder("HTTP ERROR:").append(response.code()).toString());
                sendErrorResult(request.getRequestId(), response.code(), "http error.");
            }
        }
        // Every path with a non-null response ends here, after audio or error handling. The only
        // early return happens when response is null.
        response.close();
    }

    /**
     * 解析云端返回的错误信息并回调
     */
    private boolean handleErrorResponse(SynthesisRequestInfo request,
                                        TtsResponseAnalyzer ttsResponseStreamParser) {
        String requestId = request.getRequestId();
        try {
            // Returns true only when the body parses as JSON and its code is numeric. A body that
            // is not JSON, or a code that is not numeric, returns false, and the caller then sends
            // its own fallback error.
            TtsErrorInfo ttsErrorResponse = ttsResponseStreamParser.parseError();
            SpeechLog.debug("SynthesisEngine", "TtsErrorResponse is " + ttsErrorResponse);
            if (ttsErrorResponse != null) {
                SpeechLog.error("SynthesisEngine", "Cloud error code = " + ttsErrorResponse.getCode());
                sendErrorResult(requestId,
                        Integer.parseInt(ttsErrorResponse.getCode()),
                        ttsErrorResponse.getMessage());
                return true;
            }
            SpeechLog.error("SynthesisEngine", "Unresolvable error."); // 一般不可能走到这个错误
        } catch (IOException ie) {
            SpeechLog.error("SynthesisEngine",
                    StringBuilderUtils.newBuilder("getErrResponse failed").append(ie.getMessage()).toString());
        } catch (NumberFormatException ne) {
            SpeechLog.error("SynthesisEngine", "The error code returned by the cloud cannot be identified.");
        }
        return false;
    }

    /**
     * 回调错误信息
     */
    private void sendErrorResult(String requestId, int errorCode, String errorMessage) {
        // Errors are dropped when there is no listener, and silently for cancelled IDs, so a stop
        // never shows up as a network failure.
        if (listener == null) {
            SpeechLog.warn("SynthesisEngine", "sendErrorResult listener has been clear");
            return;
        } else if (isCancelled(requestId)) {
            return;
        }
        listener.onError(requestId, errorCode, errorMessage);
    }


    /**
     * The Runnable that startSpeechSynthesis queues. It carries the request's own client and JSON
     * builder, so tasks running side by side never share them.
     */
    class SynthesisTask implements Runnable {
        private RequestJsonBuilder requestBody;  // 请求体
        private SynthesisRequestInfo request; // 请求信息
        private OkHttpClient call; // okhttp请求
        private String requestId;


        public SynthesisTask(OkHttpClient call,
                             SynthesisRequestInfo request, RequestJsonBuilder requestJsonBuilder) {
            this.call = call;
            this.request = request;
            this.requestId = request.getRequestId();
            requestBody = requestJsonBuilder;
        }

        @Override
        public void run() {
            // Skips all work if the request was stopped while it waited in the queue.
            if (isCancelled(requestId)) {
                return;
            }

            processSynthesis(call, request, requestBody);

            // If the ID is still registered, meaning stopSpeechSynthesis has not already dealt
            // with it, the listener gets onTaskEnd, the client's work is cancelled and the entry is
            // removed. This check runs after every processSynthesis, whether it finished or not.
            synchronized (activeCalls) {
                if (activeCalls.containsKey(requestId)) {
                    if (listener != null) {
                        listener.onTaskEnd(requestId);
                    }
                    SpeechHttpClient.getInstance().cancelAll(activeCalls.get(requestId));
                    activeCalls.remove(requestId);
                }
            }
        }
    }

}
