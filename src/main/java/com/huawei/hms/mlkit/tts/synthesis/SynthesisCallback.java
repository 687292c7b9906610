/*
 * Receives audio frames from the voice synthesizer, turns them into PCM bytes and sends each frame
 * to the remote client through the synthesizer's callback. It shares per-request state with
 * TtsSynthesizer: startSynthesis resets dataReceived and firstFrame and sets startTime and
 * callback before synthesis starts, and this class updates those flags as frames arrive.
 */
package com.huawei.hms.mlkit.tts.synthesis;

import android.os.RemoteException;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.tts.common.TtsParcel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import text.VoiceSynthesizer;

public class SynthesisCallback implements VoiceSynthesizer.TextEndListener {
    public final TtsSynthesizer synthesizer;

    public SynthesisCallback(TtsSynthesizer ttsSynthesizer) {
        this.synthesizer = ttsSynthesizer;
    }

    /**
     * Marks data as received so that onTextEnd does not send an empty end parcel for this request.
     */
    public void onData(short[] sArr) {
        byte[] bArr;
        TtsSynthesizer.setDataReceived(this.synthesizer, true);
        // Only the first frame of a request logs the delay since startTime; the flag is then
        // cleared so later frames skip the log.
        if (this.synthesizer.firstFrame) {
            TtsSynthesizer.setFirstFrame(this.synthesizer, false);
            SmartLog.i(TtsSynthesizer.TAG, StringHelper.newBuilder("Time cost for the first frame synthesis delay: ").append(System.currentTimeMillis() - this.synthesizer.startTime).append("ms").toString());
        }
        System.arraycopy(sArr, 0, new short[160], 0, 160);
        short[] copyOf = Arrays.copyOf(sArr, sArr.length);
        // Converts the 16-bit samples to little-endian PCM bytes.
        if (copyOf == null) {
            bArr = null;
        } else {
            // Each short takes two bytes, so 160 samples become 320 bytes, low byte first.
            bArr = new byte[copyOf.length * 2];
            ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(copyOf);
        }
        try {
            SmartLog.i(TtsSynthesizer.TAG, "bytesPcmData length==" + bArr.length);
            this.synthesizer.callback.callbackFromAPK(new TtsParcel(bArr, 0, 0, false));
        } catch (RemoteException e) {
            SmartLog.e(TtsSynthesizer.TAG, StringHelper.newBuilder("Callback failed:").append(e.getMessage()).toString());
        }
    }

    @Override
    public void onTextEnd() {
        // An empty parcel with the final flag true goes out only when no frame arrived during the
        // request, so the client still learns that synthesis ended.
        if (!this.synthesizer.dataReceived) {
            try {
                this.synthesizer.callback.callbackFromAPK(new TtsParcel(new byte[0], 0, 0, true));
            } catch (RemoteException e) {
                SmartLog.e(TtsSynthesizer.TAG, StringHelper.newBuilder("Callback failed:").append(e.getMessage()).toString());
            }
        }
    }
}
