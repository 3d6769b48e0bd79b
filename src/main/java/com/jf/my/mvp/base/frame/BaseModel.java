package com.jf.my.mvp.base.frame;

/**
 * Base of the MVP models (the request classes a presenter names as its first type argument).
 * A presenter creates its model through the public no-argument constructor, so every subclass
 * must keep one. The request helpers the models use (schedulers, lifecycle binding, cache
 * fallbacks) live in ResponseFunctions and RxCache.
 */
public abstract class BaseModel {
}
