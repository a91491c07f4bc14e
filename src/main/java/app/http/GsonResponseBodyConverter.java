/*
 * Turns a response body into the target type after first checking the server's envelope. The whole
 * body is read as a string and parsed as a BaseBean. Any code other than 100 stores
 * "code--message" in SessionData and throws. Otherwise the unchanged string is fed to the type's
 * adapter, so the target type has to model the full envelope, not just its data part.
 */
package app.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.elrovan.app.bean.BaseBean;

import app.core.SessionData;
import logging.Logger;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Retrofit retrofit) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and consumes it, so the body cannot be read
        // again afterwards.
        String response = value.string();
        Logger.d("data-----" + response);
        response = extractData(response);

        MediaType contentType = value.contentType();
        // Uses the charset from Content-Type when one is given, else UTF-8; the same charset
        // encodes and decodes below, so the text comes through unchanged.
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;

        InputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));

        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }

    /**
     * Returns the response unchanged when the envelope code is 100; otherwise throws a
     * RuntimeException carrying the server message.
     */
    public final String extractData(String response) {
        // 1. 将响应体解析为 BaseBean
        BaseBean baseBean = gson.fromJson(response, BaseBean.class);

        Logger.log("xxxxx-----" + baseBean.getCode() + "--" + baseBean.getMessage());

        // 2. 判断 code 是否为 100，如果不是抛出异常
        if (baseBean.getCode() != 100) {
            // Stored as e.g. "401--Unauthorized"; BaseResultObserver later passes this text to
            // onFailure.
            SessionData.getInstance().setLastErrorText(baseBean.getCode() + "--" + baseBean.getMessage());
            Logger.log("dofile---" + baseBean.getCode() + "--" + SessionData.getInstance().getLastErrorText());
            // Falls back to the code when the message is null, e.g. code 401 with no message gives
            // "401".
            String message = baseBean.getMessage() == null ? String.valueOf(baseBean.getCode()) : baseBean.getMessage();
            throw new RuntimeException(message);
        }
        // The full envelope string, not only its data field, is what convert deserializes.
        return passThrough(response);
    }

    public final String passThrough(String response) {
        return response;
    }

}
