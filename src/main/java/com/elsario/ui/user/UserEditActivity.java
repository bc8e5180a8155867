/*
 * Edit screen for one student field: inflates its layout, then runs the inherited header and form
 * setup in that order.
 */
package com.elsario.ui.user;

import android.os.Bundle;

import com.elsario.R;
import com.elsario.ui.user.edit.UserEditBaseRequestActivity;

public class UserEditActivity extends UserEditBaseRequestActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);

        initHeaderView();
        initView();

    }
}
