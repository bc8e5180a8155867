package com.third.view.refresh.api;

/**
 * Small working replacement for the com.third refresh layout interface the app uses; written from
 * its callers. It is only the parameter type of the refresh and load-more callbacks.
 */
public interface RefreshLayout {
}
