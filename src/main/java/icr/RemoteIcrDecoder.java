/*
 * Forwards ICR card recognition to a delegate object whose class name is read at run time from a
 * JSON asset chosen by the static flavor. getInstance hands out one cached decoder per flavor.
 * initialize loads the delegate class by reflection, instantiates it and starts it. detect
 * initializes lazily, shrinks the frame's bitmap and packs the frame into a parcel for the
 * delegate, and release tears the delegate down through destroy. The initialized flag links these
 * steps, and the methods that touch the delegate are synchronized on the decoder instance.
 */
package icr;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.card.icr.IRemoteIcrDecoderDelegate;
import com.huawei.hms.ml.common.card.icr.IcrDetectorFrameParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RemoteIcrDecoder Which is a proxy class for the icr plugin
 */
public class RemoteIcrDecoder {
    /**
     * Cache of decoders keyed by flavor, shared by every caller of getInstance.
     */
    public static HashMap<String, RemoteIcrDecoder> instances = new HashMap<>();
    /**
     * Static, so setFlavor on any instance changes both the key getInstance uses and the asset
     * name readReflectionClassName reads, for all instances.
     */
    public static String flavor;
    /**
     * Selects the downscaling target in detect: below 1500 the shorter bitmap side is capped at
     * 720 pixels, otherwise at 1080.
     */
    public static long imageSizeLimit;
    /**
     * Null until initialize runs; each initialize call replaces it with a freshly created
     * instance.
     */
    public IRemoteIcrDecoderDelegate.Stub delegate;

    public boolean initialized = false;

    public RemoteIcrDecoder() {
    }

    /**
     *  Get RemoteIcrDecoder's singleton
     * @return the RemoteIcrDecoder
     */
    public static RemoteIcrDecoder getInstance() {
        // A null flavor is a legal HashMap key, so it is cached like any other value.
        if (instances.containsKey(flavor)) {
            return instances.get(flavor);
        }
        RemoteIcrDecoder remoteIcrDecoder = new RemoteIcrDecoder(flavor);
        instances.put(flavor, remoteIcrDecoder);
        return remoteIcrDecoder;
    }

    /**
     * Releases the ICR recognition engine and frees up related resources.
     *
     * @return Operation result.
     */
    public synchronized int destroy() {
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "destroy IS_REMOVED_DYNAMIC is true");
        try {
            // Called before initialize, delegate is null and the resulting NullPointerException
            // lands in the catch below. Every failure is logged and reported as -1.
            return this.delegate.destroy();
        } catch (Exception e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "destroy Exception e: " + e);
        } catch (Throwable e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "destroy Throwable e: " + e);
        }
        return -1;
    }

    /**
     * Initializes the ICR recognition engine through the reflectively created delegate.
     * @param context  context
     * @param parcel   parcel
     * @return  Operation result.
     */
    public synchronized int initialize(Context context, IcrDetectorOptionsParcel parcel) {
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "initial IS_REMOVED_DYNAMIC is true");
        try {
            // The class name comes from the flavor's asset. If the name is empty or cannot be
            // loaded, createDelegate returns null, the next call throws and the method returns -1.
            this.delegate = this.createDelegate(this.readReflectionClassName());
            int ret = this.delegate.initial(ObjectWrapper.wrap(context), parcel);
            // Only a 0 result marks the engine ready; any other code is returned to the caller
            // without setting the flag.
            if (ret == 0) {
                this.initialized = true;
            }
            return ret;
        } catch (Exception e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "initial Exception e: " + e);
        } catch (Throwable e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "initial Throwable e: " + e);
        }
        return -1;
    }

    /**
     * Requires the named class to be an IRemoteIcrDecoderDelegate.Stub subclass with an accessible
     * no-argument constructor. Load and instantiation failures are logged and give null, while a
     * class of another type throws ClassCastException to the caller.
     */
    public final IRemoteIcrDecoderDelegate.Stub createDelegate(String classpath) {
        try {
            Class clz = Class.forName(classpath);
            return (IRemoteIcrDecoderDelegate.Stub) clz.newInstance();
        } catch (ClassNotFoundException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "ClassNotFoundException:" + e);
        } catch (IllegalAccessException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "IllegalAccessException:" + e);
        } catch (InstantiationException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "InstantiationException:" + e);
        }
        return null;
    }

    /**
     * Recognizes text information in bitmap.
     * @param context  context.
     * @param bundle   bundle.
     * @param frame    frame .
     * @param parcel  parcel.
     * @return  Recognized text information.
     */
    public synchronized IcrDetectorParcel detect(Context context, Bundle bundle, MLFrame frame, IcrDetectorOptionsParcel parcel) {
        // Initializes on first use, and any non-negative initialize result counts as ready here.
        // If the engine is still not ready, the frame is ignored and null is returned.
        if (!this.initialized && this.initialize(context, parcel) >= 0) {
            this.initialized = true;
        }
        if (!this.initialized) {
            return null;
        }
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "detect IS_REMOVED_DYNAMIC is true");
        Bitmap bitmap2 = frame.readBitmap();
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "before convert bitmap="+frame.readBitmap());
        int format = frame.getRecMode();
        Bitmap bitmap = bitmap2;
        if (bitmap2 != null) {
            // The ratio is the shorter side divided by the 720 or 1080 target, clamped to at least
            // 1 so images are only shrunk. With a limit under 1500, a 2160x1440 bitmap gives 1440
            // / 720 = 2 and is scaled to 1080x720, while an 800x600 bitmap stays as it is.
            float scaleRatio = Math.min(bitmap2.getWidth(), bitmap2.getHeight()) * 1.0f / ((float)(RemoteIcrDecoder.imageSizeLimit < 1500L ? 720 : 1080));
            double ratio = scaleRatio < 1.0f ? 1.0f : scaleRatio;
            bitmap = bitmap2;
            if (ratio > 1.0) {
                bitmap = Bitmap.createScaledBitmap(bitmap2, (int)((double)bitmap2.getWidth() / ratio), (int)((double)bitmap2.getHeight() / ratio), true);
            }
        }
        ByteBuffer buffer = frame.getByteBuffer();
        // At least one pixel source must exist; a frame with neither bitmap nor buffer fails this
        // state check.
        Preconditions.checkState(bitmap != null || buffer != null, "bitmap and byteBuffer can't be empty at the same time");
        MLFrame.Property property = frame.acquireProperty();
        // A non-null ext carries a crop rectangle, and setting that rectangle is the only
        // difference between the two parcel builds below.
        Object ext = frame.acquireProperty().getExt();
        byte[] data = null;
        IcrDetectorFrameParcel parcelIn;
        if (ext == null) {
            IcrDetectorFrameParcel.Builder builder = new IcrDetectorFrameParcel.Builder();
            if (buffer != null) {
                // ByteBuffer.array() needs an accessible backing array; a direct or read-only
                // buffer throws here, outside any try block.
                data = buffer.array();
            }
            parcelIn = builder.setBytes(data).setBitmap(bitmap).setFormat(format).setWidth(property.getWidth()).setHeight(property.getHeight()).setRotation(property.getQuadrant()).build();
        } else {
            IcrDetectorFrameParcel.Builder builder = new IcrDetectorFrameParcel.Builder();
            if (buffer != null) {
                data = buffer.array();
            }
            parcelIn = builder.setBytes(data).setBitmap(bitmap).setFormat(format).setRect(((MLFrame.Property.Ext)ext).getRect()).setWidth(property.getWidth()).setHeight(property.getHeight()).setRotation(property.getQuadrant()).build();
        }
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "after convert bitmap="+frame.readBitmap());
        try {
            // Delegate failures are logged and turned into a null result, the same value that is
            // returned when the engine is not initialized.
            return this.delegate.detect(bundle, parcelIn, parcel);
        } catch (Exception e) {
            SmartLog.d("MLICR_SDK_RemoteIcrDecoder", "detect Exception  e: " + e);
        }
        return null;
    }

    /**
     * Releases the ICR recognition engine and frees up related resources.
     * @param context context
     */
    public synchronized void release(Context context) {
        // destroy is only attempted on an initialized engine, and the flag is cleared even if
        // destroy reports -1.
        if (this.initialized) {
            this.destroy();
            this.initialized = false;
        }
    }

    public synchronized void reset() {
    }

    /**
     * Builds the asset name from flavor, reads the whole file into one string with line breaks
     * dropped, and returns its icrDecoderImpl value.
     */
    public String readReflectionClassName() {
        SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "reflection-configuration-" + this.flavor + ".json");
        Context context = MLApplication.getInstance().getAppContext();
        String jsonFileName = "reflection-configuration-" + this.flavor + ".json";
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            AssetManager assetManager = context.getAssets();
            inputStreamReader = new InputStreamReader(assetManager.open(jsonFileName), "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing asset or a read error is only logged. The empty text then fails JSON
            // parsing below, and the method returns an empty name.
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "getJsonString failed");
        } catch (Throwable th) {
            // Any other throwable closes both readers before it is rethrown to the caller.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                SmartLog.e("MLICR_SDK_RemoteIcrDecoder", "reader.close failed");
            }
            throw th;
        }
        // Reached on success and after an IOException; a close failure is only logged.
        try {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
        } catch (IOException e) {
            SmartLog.e("MLICR_SDK_RemoteIcrDecoder",  "reader.close failed");
        }

        String jsonStr = stringBuilder.toString();
        String icrDecoderImpl = "";

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing key or malformed text throws JSONException, which leaves icrDecoderImpl
            // empty.
            icrDecoderImpl = jsonObject.getString("icrDecoderImpl");
        } catch (JSONException e) {
        }

        if (icrDecoderImpl.isEmpty()) {
            SmartLog.i("MLICR_SDK_RemoteIcrDecoder", "Failed to get reflection  classpath");
            return "";
        } else {
            return icrDecoderImpl;
        }
    }

    /**
     * Writes the static field, so the change is global, and any later getInstance call looks up
     * the cache entry for the new value.
     */
    public void setFlavor(String flavorNew) {
        this.flavor = flavorNew;
    }

    public RemoteIcrDecoder(String flavor) {
    }
}
