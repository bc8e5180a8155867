/*
 * Shows a centered, full-width dialog with a list of strings and confirm and cancel buttons.
 * Tapping an item stores its text in the static mListViewSelect and passes its position to the
 * adapter; confirm refuses to close until a choice exists, then runs the optional OK listener and
 * dismisses. Callers read the choice from mListViewSelect inside their OK listener, before another
 * dialog resets it.
 */
package com.elsario.ui.user.edit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.ui.register.dialog.DialogListAdapter;
import com.third.view.BaseToast;

import java.util.List;

public class DialogChoice extends Dialog{
	private ListView mListView;
	private Context mContext;
	private Button sure_btn, cancel_btn;
	private TextView title;
	public View mView;
	/**
	 * Static, so one value is shared by every DialogChoice instance; each new dialog resets it to null.
	 */
	public static String mListViewSelect = null;
	private View.OnClickListener mOkListener = null;
	private View.OnClickListener mCancelListener = null;
	DialogListAdapter mAdapter;

	static final int ID_REQUEST_ = 1;

	public DialogChoice(Context context, List<String> list) {
		super(context, R.style.Dialog_Style);
		this.mContext = context;
		// Cleared here so a choice from an earlier dialog cannot satisfy the confirm check.
		mListViewSelect = null;
		// Must run before the adapter is set, because it assigns mListView.
		setCustomDialog();

		mAdapter = new DialogListAdapter(mContext, list);
		mListView.setAdapter(mAdapter);
	}

	private void setCustomDialog() {
		mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_register_choice, null);
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		getWindow().setGravity(Gravity.CENTER);
		super.setContentView(mView);
		sure_btn = (Button) mView.findViewById(R.id.dialogsure_btn);
		cancel_btn = (Button) mView.findViewById(R.id.dialogcancle_btn);
		title = (TextView) mView.findViewById(R.id.dialog_txt);
		title.setText("请选择");
		cancel_btn.setVisibility(View.VISIBLE);
		mListView = (ListView) mView
				.findViewById(R.id.lv_choice);
		// A transparent drawable (color 0) removes the default press highlight; the selected
		// position is passed to the adapter instead.
		mListView.setSelector(new ColorDrawable(0));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String str = (String) parent.getItemAtPosition(position);
				setListViewClick(view, str);
				if (mAdapter != null) {
					mAdapter.setSelectedIndex(position);
				}
			}
		});
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Nothing tapped yet: a prompt toast is shown and the dialog stays open.
				if(mListViewSelect==null){
					BaseToast.showToast(mContext,"请选择");
					return;
				}
				// The listener runs before dismiss, while mListViewSelect still holds the choice.
				if (mOkListener != null)
					mOkListener.onClick(arg0);
				dismiss();
			}
		});

		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel needs no selection; the optional listener runs, then the dialog closes.
				if (mCancelListener != null)
					mCancelListener.onClick(v);

				dismiss();
			}
		});
	}

	protected void setListViewClick(View view, String s) {
		mListViewSelect = s;
	}

	public void setTitle(String str) {
		title.setText(str);
	}

	@Override
	public void setTitle(int resId) {
		title.setText(resId);
	}

	public void setOkListener(View.OnClickListener listener) {
		mOkListener = listener;
	}

	public void setCancelListener(View.OnClickListener listener) {
		mCancelListener = listener;
	}
}
