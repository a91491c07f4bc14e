package app.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import d7.a0_2;
import d7.g0_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, g0_2> {
    /**
     * The writer below always encodes as UTF-8 to match this declared charset.
     */
    public static final a0_2 MEDIA_TYPE = a0_2.c("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public g0_2 convert(T value) throws IOException {
        o7.c_2 buffer = new o7.c_2();
        Writer writer = new OutputStreamWriter(buffer.I(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer into the buffer. Without it, the body could be empty or
        // truncated.
        jsonWriter.close();
        return g0_2.create(MEDIA_TYPE, buffer.P());
    }
}
