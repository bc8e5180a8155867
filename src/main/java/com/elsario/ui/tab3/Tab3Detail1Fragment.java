package com.elsario.ui.tab3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsario.R;
import com.elsario.ui.tab3.detail1.Tab3Detail1Base1ViewFragment;

/**
 * Page 1 of Tab3: minor courses of type "2" in a grid, with the series and stage filter bars.
 */
public class Tab3Detail1Fragment extends Tab3Detail1Base1ViewFragment {

  public static Tab3Detail1Fragment mFragment;

  /**
   * One shared instance, created on the first call.
   */
  public static Tab3Detail1Fragment getInstance() {
    if (mFragment == null) {
      mFragment = new Tab3Detail1Fragment();
    }
    return mFragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_tab3_detail1, container, false);
    initChoiceView(view);
    initRefreshView(view);
    onRequest2();
    onRequest();
    return view;
  }
}
