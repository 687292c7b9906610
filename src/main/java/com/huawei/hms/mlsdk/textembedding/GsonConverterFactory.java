/*
 * Retrofit converter factory that sends both directions of body conversion through one Gson
 * instance. For each Java type requested, it fetches Gson's TypeAdapter and wraps it in a request
 * converter or a response converter.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class GsonConverterFactory extends Converter.Factory {
  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    // Rejects null at construction, so converters never receive a missing Gson.
    if (gson == null) {
      throw new java.lang.NullPointerException("gson == null");
    }
    this.gson = gson;
  }

  /**
   * Uses a default-configured Gson; HttpManager registers the factory this way.
   */
  public static GsonConverterFactory create() {
    Gson gson = new Gson();
    return new GsonConverterFactory(gson);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(
      Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
