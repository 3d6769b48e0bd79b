/*
 * Declares one hook with no arguments, which the guide calls to move on.
 */
package com.jf.my.interfaces;

/**
 * Moves a multi-step guide on to its next step.
 */
public interface GuideNextCallback {

    void onNext();
}
