package net.lantavia.perfume.ui.base;

/**
 * Base of every presenter contract: the screen calls destroy() when it goes away, and the
 * presenter drops its view so late answers are ignored.
 */
public interface BaseDeleget {
    /**
     * The implementations shown only drop the view, so requests already sent still complete.
     */
    void destroy();
}
