package com.android.sears.task.listener;

/**
 * Told by a parser when its request or parsing failed.
 */
public interface GlobalErrorListener {

    void errorOccurred();
}
