/*
 * Shows the version text under a header whose left button finishes the activity. onCreate inflates
 * the layout directly, without a language switch. initView then makes the text view scroll on its
 * own and takes the title from the version string resource.
 */
package com.elsario.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.third.view.HeaderLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VersionActivity extends BaseActivity {
    private HeaderLayout header;
    private TextView state_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No Constants.switchLanguage call comes before this; the layout is inflated with whatever
        // configuration the activity already has.
        setContentView(R.layout.layout_version);
        initView();
    }

    private void initView() {
        header = (HeaderLayout) findViewById(R.id.header);
        state_content = (TextView) findViewById(R.id.state_content);
        // ScrollingMovementMethod lets the TextView scroll its own content by dragging.
        state_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        header.setMiddleText(R.string.version);
        header.DisplayBtnLeft();
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
            @Override
            public void OnClick() {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for Calligraphy; this runs before onCreate.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }
}
