/*
 * Stand-in for the on-device TTS renderer (libttsBeeInterface / libttsBeeInterface_fp16) behind
 * com.huawei.tts.voicesynthesizer.services.TTSHandler. create checks that the four model buffers
 * arrived; run renders each symbol id as one PCM frame of 160
 * samples, all equal to that id, hands it to the handler's listener (ModelListener.onData) and
 * checks the handler's cancelled flag before each frame; delete has nothing to free.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_huawei_tts_voicesynthesizer_services_TTSHandler_create(
    JNIEnv *env, jobject obj, jint n, jbyteArray taco_weights, jstring taco_labels,
    jbyteArray lpcnet_weights, jstring lpcnet_labels) {
  if (taco_weights == NULL || taco_labels == NULL || lpcnet_weights == NULL || lpcnet_labels == NULL) {
    return -1;
  }
  return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_tts_voicesynthesizer_services_TTSHandler_run(
    JNIEnv *env, jobject obj, jintArray ids, jint len, jshortArray output) {
  jclass handler_class = (*env)->GetObjectClass(env, obj);
  jfieldID cancelled_field = (*env)->GetFieldID(env, handler_class, "cancelled", "J");
  jfieldID listener_field = (*env)->GetFieldID(env, handler_class, "listener",
      "Lcom/huawei/tts/voicesynthesizer/services/TTSHandler$ModelListener;");
  if (cancelled_field == NULL || listener_field == NULL) {
    return -1;
  }
  jobject listener = (*env)->GetObjectField(env, obj, listener_field);
  if (listener == NULL) {
    return -1;
  }
  jmethodID on_data = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, listener), "onData", "([S)V");
  if (on_data == NULL) {
    return -1;
  }
  jsize frame_length = (*env)->GetArrayLength(env, output);
  jint *symbols = (*env)->GetIntArrayElements(env, ids, NULL);
  jshort frame[160];
  jint rendered = 0;
  for (jint i = 0; i < len && i < (*env)->GetArrayLength(env, ids); i++) {
    if ((*env)->GetLongField(env, obj, cancelled_field) != 0) {
      break;
    }
    for (int s = 0; s < 160; s++) {
      frame[s] = (jshort) symbols[i];
    }
    (*env)->SetShortArrayRegion(env, output, 0, frame_length < 160 ? frame_length : 160, frame);
    (*env)->CallVoidMethod(env, listener, on_data, output);
    if ((*env)->ExceptionCheck(env)) {
      break;
    }
    rendered++;
  }
  (*env)->ReleaseIntArrayElements(env, ids, symbols, JNI_ABORT);
  return rendered;
}

JNIEXPORT jint JNICALL Java_com_huawei_tts_voicesynthesizer_services_TTSHandler_delete(
    JNIEnv *env, jobject obj) {
  return 0;
}
