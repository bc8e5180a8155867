package com.elsario.ui.tab3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsario.R;
import com.elsario.ui.tab3.detail2.Tab3Detail2Base1ViewFragment;

/**
 * Page 2 of Tab3: minor courses of type "1" in a grid, with the series and stage filter bars.
 */
public class Tab3Detail2Fragment extends Tab3Detail2Base1ViewFragment {

  public static Tab3Detail2Fragment mFragment;

  /**
   * One shared instance, created on the first call.
   */
  public static Tab3Detail2Fragment getInstance() {
    if (mFragment == null) {
      mFragment = new Tab3Detail2Fragment();
    }
    return mFragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_tab3_detail2, container, false);
    initChoiceView(view);
    initRefreshView(view);
    onRequest2();
    onRequest();
    return view;
  }
}
