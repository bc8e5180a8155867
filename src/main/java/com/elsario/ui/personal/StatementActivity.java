/*
 * Shows the 免责声明 text under a header whose left button finishes the activity. onCreate applies the
 * language setting before inflating the layout, then initView finds the header and the text view.
 * The text view scrolls on its own, and the title comes from a string resource rather than a
 * literal.
 */
package com.elsario.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.base.common.main.consts.Constants;
import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.third.view.HeaderLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 免责声明
 *
 */
public class StatementActivity extends BaseActivity {
    private HeaderLayout header;
    private TextView state_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the inflated layout and the title string come after it.
        Constants.switchLanguage(this);
        setContentView(R.layout.layout_statement);
        initView();
    }

    private void initView() {
        header = (HeaderLayout) findViewById(R.id.header);
        state_content = (TextView) findViewById(R.id.state_content);
        // Lets the TextView scroll its own long text by dragging, with no ScrollView around it.
        state_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The title is read from resources, so it follows the resource configuration in force at
        // this point.
        header.setMiddleText(R.string.disclaimer);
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
        // Wraps the base context for Calligraphy before onCreate inflates anything.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }
}
