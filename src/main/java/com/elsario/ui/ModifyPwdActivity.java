/*
 * Lets a logged-in user change their password. Three watchers enable the save button only while
 * all three fields are filled. Pressing save checks the entries locally before sending an
 * UpdatepwdReq. The password stored by LoginModel is the reference both for checking the
 * old-password field and for the request itself. The reply arrives in onHttpSuccess or onHttpError
 * from BaseActivity; on success this screen finishes and LoginActivity is opened.
 */
package com.elsario.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.common.main.consts.Constants;
import com.base.common.main.data.ResponseData;
import com.base.common.main.data.request.UpdatepwdReq;
import com.base.common.main.model.LoginModel;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.login.LoginActivity;
import com.third.view.BaseToast;
import com.third.view.HeaderLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ModifyPwdActivity extends BaseActivity {

	private EditText old_pwd_edt,new_pwd_edt,check_pwd_edt;
	private Button save_btn;
	private HeaderLayout header;
	/**
	 * One flag per field, true while that field is non-empty; the watcher enables save only when
	 * all three are true.
	 */
	private boolean flag_oldpwd=false,flag_pwd=false,flag_pwdagain=false;
	private LoginModel loginModel = LoginModel.getInstance();
	/**
	 * Stored password, read once in initview and not refreshed while this screen stays open.
	 */
	private String pwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so it runs before the layout is inflated.
		Constants.switchLanguage(ModifyPwdActivity.this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_modifypwd);
		
		initview();
		
	}


	private void initview() {
		old_pwd_edt=(EditText) findViewById(R.id.old_pwd_edt);
		new_pwd_edt=(EditText) findViewById(R.id.new_pwd_edt);
		check_pwd_edt=(EditText) findViewById(R.id.check_pwd_edt);
		
		old_pwd_edt.addTextChangedListener(new OwnTextWatcher(old_pwd_edt));
		new_pwd_edt.addTextChangedListener(new OwnTextWatcher(new_pwd_edt));
		check_pwd_edt.addTextChangedListener(new OwnTextWatcher(check_pwd_edt));
		
		save_btn=(Button) findViewById(R.id.save_btn);
		header = (HeaderLayout) findViewById(R.id.header);
		
		pwd = loginModel.getPwd(this);
		
		header.setMiddleText(R.string.changepwd);
		header.DisplayBtnLeft();
		header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
			@Override
			public void OnClick() {
				finish();
			}
		});
		
		// Save runs the local checks in isEdtNull; the request is sent only if every check passes.
		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isEdtNull();
			}
		});
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, each with its own toast. The old
	 * field must equal the stored password, the new and repeated entries must match, and the new
	 * one must differ from the stored one. Both entries must be 6 to 20 characters long. Example:
	 * a correct old password with "abc12" typed twice passes the first three checks but fails the
	 * length test (5 is not above 5), so it shows pwd_not_length.
	 */
	private void isEdtNull() {
		if(!old_pwd_edt.getText().toString().equals(pwd)){
			BaseToast.showToast(this, R.string.old_pwd_toast);
		}else if(!new_pwd_edt.getText().toString().equals(check_pwd_edt.getText().toString())){
			BaseToast.showToast(this, R.string.pwd_not_match);
		}else if(new_pwd_edt.getText().toString().equals(pwd)){
			BaseToast.showToast(this, R.string.user_not_same);
		}else if(5<new_pwd_edt.getText().toString().length()&&new_pwd_edt.getText().toString().length()<21&&
				5<check_pwd_edt.getText().toString().length()&&check_pwd_edt.getText().toString().length()<21){
			// Shows the loading dialog; both onHttpSuccess and onHttpError close it again.
			DialogLoading(R.string.changeing);
			UpdatepwdReq req= new UpdatepwdReq();
			// Sends the stored password, which the first check has already shown equals what the
			// user typed.
			req.setPwd(pwd);
			req.setNewpwd(new_pwd_edt.getText().toString());
			req.setUser(loginModel.getAccount(this));
			sendHttpRequest(req);
			
		}else{
			BaseToast.showToast(this, R.string.pwd_not_length);
		}
	}
	
	/** 
     * 文本框监听 
     * 
     */  
    public class OwnTextWatcher implements TextWatcher{  
          
        private EditText edit;  
          
        public OwnTextWatcher(EditText edit){  
            this.edit = edit;  
        }  
  
        @Override  
        public void afterTextChanged(Editable s) {  
            // The watcher compares by reference to find which field it is attached to.
            if(edit == old_pwd_edt ){  
                if(s.length() > 0){  
                	flag_oldpwd = true;  
                }else {  
                	flag_oldpwd = false;  
        				// Any field becoming empty disables save at once and greys its text.
        				changeColor(save_btn, false,0xff888888);  
                }  
            }else if(edit == new_pwd_edt){  
                if(s.length() > 0){  
                	flag_pwd = true;  
                }else {  
                	flag_pwd = false;  
        				changeColor(save_btn, false,0xff888888);  
                }  
            }else if(edit == check_pwd_edt){  
            	if(s.length() > 0){  
            		flag_pwdagain = true;  
                }else {  
                	flag_pwdagain = false;  
        				changeColor(save_btn, false,0xff888888);  
                }  
            }
    
            // Save is re-enabled only once all three flags are set, and it stays enabled until a
            // field is emptied.
            if(flag_oldpwd && flag_pwd && flag_pwdagain){
            	changeColor(save_btn, true, 0xffffffff);  
            }
        }  
          
        @Override  
        public void beforeTextChanged(CharSequence s, int start, int count,  
                int after) {  
              
        }  
  
        @Override  
        public void onTextChanged(CharSequence s, int start, int before,  
                int count) {  
              
        }  
    }

	@Override
	public void onHttpSuccess(int requestId, String json) {
		// Parsed before the loading dialog is closed. Code "1" means success, "0" leaves the
		// screen as it is, and any other code shows the server's message.
		ResponseData rData = new Gson().fromJson(json, ResponseData.class);

		DialogLoadingClose();
		
		if (rData.getCode().equals("1")) {
			// Finishes this screen and opens LoginActivity; the toast uses the login_success
			// string.
			finish();
			BaseToast.showToasts(this, R.string.login_success);
			Intent startIntent = new Intent(this,LoginActivity.class);
			startActivity(startIntent);
		}else if(rData.getCode().equals("0")){
			
		}else {
			showToast(rData.getMessage());
		}
		
	}
	
	@Override
	public void onHttpError(int requestId, Exception eData) {
		// Base error handling runs first, then the loading dialog opened in isEdtNull is closed.
		super.onHttpError(requestId, eData);
		DialogLoadingClose();
	}
	
	/**
	 * Sets enabled state and text colour in one step, e.g. grey 0xff888888 when disabled and white
	 * 0xffffffff when enabled.
	 */
	private void changeColor(Button btn,boolean enableValue,int textColorValue){
		btn.setEnabled(enableValue);
		btn.setTextColor(textColorValue);
	}

	
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with Calligraphy so views inflated by this activity get its font
		// handling.
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
		
	}

}
