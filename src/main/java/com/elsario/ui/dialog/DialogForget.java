/*
 * Bottom-anchored, full-width dialog showing a title and a number, with confirm and cancel buttons
 * whose clicks go to SureClickListener. Confirm only calls onSureClick and leaves the dialog open.
 * Cancel dismisses first and then calls onCancleClick.
 */
package com.elsario.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.elsario.R;

public class DialogForget extends Dialog implements View.OnClickListener {

    private SureClickListener mListener;

    private Button sure_btn, cancle_btn;

    private Context mContext;

    private TextView phonetitle,numtext;

    /**
     * The layout is built in the constructor, so the setters can be called straight after
     * construction.
     */
    public DialogForget(Context context, SureClickListener l) {
        super(context, R.style.Dialog_Style);
        this.mListener = l;
        this.mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_forget, null);
        // Window width and gravity are set before the content view, so the dialog spans the screen
        // width at the bottom.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	getWindow().setGravity(Gravity.BOTTOM);
        sure_btn = (Button) mView.findViewById(R.id.sure_btn);
        cancle_btn = (Button) mView.findViewById(R.id.cancle_btn);
        phonetitle=(TextView) mView.findViewById(R.id.phone_txt);
        numtext=(TextView) mView.findViewById(R.id.phone_num);
        super.setContentView(mView);
        sure_btn.setOnClickListener(this);
        cancle_btn.setOnClickListener(this);
    }
    
    public void setTitle(String title){
        phonetitle.setText(title);
    }
    @Override
    public void setTitle(int title){
        phonetitle.setText(title);
    }
    
    public void setNum(String num){
        numtext.setText(num);
    }
    /**
     * TextView treats this int as a string resource id, not as a number to print.
     */
    public void setNum(int num){
        numtext.setText(num);
    }

	

    @Override
    public void onClick(View v) {
        // With no listener, neither button reacts, so cancel does not even dismiss.
        if (v == sure_btn && mListener != null) {
            mListener.onSureClick();
        }
        if (v == cancle_btn && mListener != null) {
        	dismiss();
            mListener.onCancleClick();
        }
    }

    

    public interface SureClickListener {

        void onSureClick();
        
        void onCancleClick();
    }
}
