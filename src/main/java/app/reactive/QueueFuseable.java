/*
 * A SimpleQueue that also negotiates a fusion mode through requestFusion.
 */
package app.reactive;

public interface QueueFuseable<T> extends SimpleQueue<T> {

    int requestFusion(int requestedMode);
}
