package com.bumptech.glide.load;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding resources.
 */
public interface f_2<T, Z> {

    /**
     * Returns true if this decoder is able to decode the data from the given source.
     *
     * @param source The data to be decoded.
     * @param options The global request options.
     * @return True if this decoder should attempt to decode the data,
     * and false otherwise.
     */
    boolean a(T source, Options options) throws IOException;

    /**
     * Decodes a new resource from the given data.
     *
     * @param source  The data to decode.
     * @param width   The width in pixels of the desired resource.
     * @param height  The height in pixels of the desired resource.
     * @param options The global request options.
     * @return A new resource containing the decoded data.
     */
    Resource<Z> b(T source, int width, int height, Options options)
            throws IOException;
}
