/*
 * Opens the picture book screen: sets its own layout first, then builds the header and banner
 * views that the superclass provides.
 */
package com.elsario.ui.tab3.book;

import android.os.Bundle;

import com.brinonex.books.PictureBookActivity;
import com.elsario.R;

public class Tab3BookActivity extends PictureBookActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tab3_book);
    initHeaderView();
    initBannerView();
  }
}
