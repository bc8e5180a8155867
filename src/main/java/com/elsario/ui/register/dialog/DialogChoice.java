/*
 * Shows a centered single-choice list dialog with confirm and cancel buttons. Tapping a row stores
 * its string in the static mListViewSelect and passes the row index to the adapter. While nothing
 * has been picked, the confirm button shows a toast and keeps the dialog open; otherwise it runs
 * the optional OK listener and then dismisses. The choice lives in a static field, so callers read
 * DialogChoice.mListViewSelect inside their OK listener, and building a new dialog clears it.
 */
package com.elsario.ui.register.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elsario.R;
import com.third.view.BaseToast;

import java.util.List;

public class DialogChoice extends Dialog {

	static final int ID_REQUEST_ = 1;
	private Button cancel_btn, sure_btn;
	private TextView title;
	/****单选框*******/
	private ListView mListView;
	/**
	 * Static, so one value is shared by every DialogChoice; each new dialog resets it to null.
	 */
	public static String mListViewSelect = null;
	public View mView;
	private Context mContext;
	DialogListAdapter mAdapter;

	public DialogChoice(Context context,List<String> data) {
		super(context, R.style.Dialog_Style);
		mContext = context;
		// Cleared before the views are built so a value left by an earlier dialog cannot pass the
		// confirm check.
		mListViewSelect = null;
		// Must run before the adapter is set, because it is what looks up mListView.
		setCustomDialog();
		mAdapter = new DialogListAdapter(mContext,data);
		mListView.setAdapter(mAdapter);
	}

	private View.OnClickListener mOkListener = null;
	private View.OnClickListener mCancelListener = null;

	private void setCustomDialog() {
		mView = LayoutInflater.from(getContext())
				.inflate(R.layout.dialog_register_choice, null);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
		super.setContentView(mView);

		sure_btn = (Button) mView.findViewById(R.id.dialogsure_btn);
		cancel_btn = (Button) mView.findViewById(R.id.dialogcancle_btn);
		title = (TextView) mView.findViewById(R.id.dialog_txt);
		title.setText("请选择");
		cancel_btn.setVisibility(View.VISIBLE);
		
		/***mListView******/
		mListView = (ListView) mView.findViewById(R.id.lv_choice);
		// A color drawable of 0 is fully transparent, which removes the list's own pressed
		// highlight.
		mListView.setSelector(new ColorDrawable(0));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				// The row's item is cast to String and stored first, then the adapter is told the
				// tapped index.
				setListViewClick(v, (String) arg0.getItemAtPosition(position));
				if(mAdapter!=null){
					mAdapter.setSelectedIndex(position);
				}
			}
		});

		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Null means no row has been tapped since this dialog was built, so the dialog
				// stays open.
				if (mListViewSelect == null) {
					BaseToast.showToast(mContext, "请选择");
					return;
				}
				// The OK listener runs before dismiss, while the stored choice is still available
				// to it.
				if (mOkListener != null) {
					mOkListener.onClick(v);
				}
				dismiss();

			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCancelListener != null) {
					mCancelListener.onClick(v);
				}
				dismiss();
			}
		});

	}

	/**
	 * The View argument is unused; only the string is recorded, replacing any earlier tap.
	 */
	protected void setListViewClick(View view, String string) {
		mListViewSelect = string;
	}

	public void setTitle(String mes) {
		title.setText(mes);
	}

	public void setTitle(int mes) {
		title.setText(mes);
	}

	public void setOkListener(View.OnClickListener listener) {
		mOkListener = listener;
	}

	public void setCancelListener(View.OnClickListener listener) {
		mCancelListener = listener;
	}

}
