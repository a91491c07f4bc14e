package app.disposable;

/**
 * A resource that can be released once it is no longer needed.
 */
public interface Disposable {
    void dispose();
}
