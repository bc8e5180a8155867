/*
 * Adds nothing to the Umeng WXCallbackActivity it extends, so all WeChat callback handling comes
 * from that class.
 */
package com.elsario.parent.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
