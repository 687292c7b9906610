/*
 * Serializes an outgoing request object into a JSON body. The type's adapter writes through a Gson
 * JSON writer into a UTF-8 OutputStreamWriter over an in-memory buffer, and the result becomes the
 * body, tagged with MEDIA_TYPE_JSON.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

  /**
   * Declares UTF-8, matching the UTF8 charset the writer encodes with.
   */
  public static final MediaType MEDIA_TYPE_JSON
          = MediaType.get("application/json; charset=UTF-8");

  public static final Charset UTF8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    okio.Buffer buffer = new okio.Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
    com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing the JSON writer also closes the OutputStreamWriter, which pushes its pending encoded
    // bytes into the buffer before the body is built.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE_JSON, buffer.readByteString());
  }
}
