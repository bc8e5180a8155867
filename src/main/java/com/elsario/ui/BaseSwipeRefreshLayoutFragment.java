package com.elsario.ui;

import com.elsario.ui.fragment.BaseFragment;

/**
 * Adds nothing; its subclasses use BaseFragment's requests and hooks directly.
 */
public class BaseSwipeRefreshLayoutFragment extends BaseFragment {
}
