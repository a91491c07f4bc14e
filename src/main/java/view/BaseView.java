package view;

/**
 * Marker for every screen a presenter attaches to.
 */
public interface BaseView {
}
