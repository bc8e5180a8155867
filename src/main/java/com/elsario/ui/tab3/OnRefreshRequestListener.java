/*
 * Callback that lets a list adapter ask its owning screen to reload data.
 */
package com.elsario.ui.tab3;

public interface OnRefreshRequestListener {
  void onRefreshRequest();
}
