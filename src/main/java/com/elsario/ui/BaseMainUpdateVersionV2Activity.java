/*
 * Checks for a newer build at startup, offers it in an update dialog and tracks the resulting
 * system download with a progress dialog. getVersion shows a loading dialog and sends request 10.
 * The reply reaches showVersion, which closes that dialog and, for code "0" and a newer version,
 * opens UpdateDialog at full screen width. On confirm the dialog hands back a DownloadManager id;
 * onSureClickListener opens a second loading dialog and starts a Timer that polls the download and
 * rewrites the dialog text. Reaching 100 percent, cancelling the dialog or destroying the screen
 * stops the timer, and cancelling also removes the download.
 */
package com.elsario.ui;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.base.common.main.data.ResponseData;
import com.base.common.main.data.request.UpdateLoadReq;
import com.base.common.main.data.response.UpdateLoadRes;
import com.base.common.main.http.Api;
import com.framework.core.http.HttpListener;
import com.google.gson.Gson;
import com.elsario.ui.dialog.LoadingDialog;
import com.elsario.ui.dialog.UpdateDialog;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class BaseMainUpdateVersionV2Activity extends BaseMainActivity implements UpdateDialog.UpdateDialogListener{
	public static Display display;
	/**
	 * Separate from the mLoadingDialog in BaseMainActivity, which Logout and the inherited reply
	 * handlers still use; this one shows download progress.
	 */
	LoadingDialog mLoadingDialog;
	/**
	 * Shown while the version request is in flight.
	 */
	LoadingDialog mOpenDialog;
	/**
	 * -1 means no download has been confirmed yet; onCancel removes a download only after this is
	 * set.
	 */
	long mReference = -1;  
	Timer mTimer;
	String apkUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getVersion();
	}
	
	public void showVersion(ResponseData rData){
		// Runs first so the request dialog closes even when there is no newer version.
		closeLoadingDialog();
		if(rData != null){
			if(rData.getCode().equals("0")){								
				UpdateLoadRes upRes = (UpdateLoadRes)rData;
				apkUrl = upRes.getApkUrl();				
				WindowManager wm = this.getWindowManager();
			    Display d = wm.getDefaultDisplay(); 
				if(upRes != null){
			    	if(upRes.getVersion() > Api.version){
			    		UpdateDialog updateDialog = new UpdateDialog(this,apkUrl);
			    		updateDialog.setListener(this);
			    		updateDialog.show();
			    		WindowManager.LayoutParams lp = updateDialog.getWindow().getAttributes();
			    		// Stretches the dialog to the full display width.
			    		lp.width = d.getWidth();
			    		updateDialog.getWindow().setAttributes(lp);
			    	}
				}
			}
		}
	}
	
	public void getVersion(){	
		openLoadingDialog();
		UpdateLoadReq updateLoadReq = new UpdateLoadReq();
		httpService.sendRequest(10, updateLoadReq, new HttpListener() {
			@Override
			public void onSuccess(int requestId, String response) {
				Gson g = new Gson();
				UpdateLoadRes u = g.fromJson(response, UpdateLoadRes.class);
				showVersion(u);
			}
			@Override
			public void onError(int requestId, Exception error) {
				closeLoadingDialog();
			}
		});
	}

	@Override
	public void onSureClickListener(long reference) {
		openLoading("正在下载...");
		updateViews(reference);
		this.mReference = reference;
	}
	
	public void openLoading(String mes) {
		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.setLoadText(mes);
		mLoadingDialog.show();
		mLoadingDialog.setListener(new LoadingDialog.LoadingDialogListener() {
			@Override
			@SuppressLint("NewApi")
			public void onCancel() {
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
					// DownloadManager.remove also deletes any partly or fully downloaded file.
					if(mReference != -1){
						if(mTimer != null)					
							mTimer.cancel();
						mTimer = null;
						DownloadManager downloadManager =  (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
						downloadManager.remove(mReference); 
					}
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops polling so the timer thread does not keep querying the download after the screen
		// is gone.
		if(mTimer != null)					
			mTimer.cancel();
		mTimer = null;
	}
	
	// 定时查询下载进度并刷新加载框文字
	private void updateViews(final long downlaodId) {  
		try{
			mTimer = new Timer();
			// Runs on the Timer's own thread every 10 ms from now; view changes go through
			// runOnUiThread because views may only be touched on the UI thread.
			mTimer.schedule(new TimerTask() {            
	        @Override            
	        public void run() {                
	        	Cursor cursor = null;
	        	try{
		        	DownloadManager.Query q = new DownloadManager.Query();                  
		        	q.setFilterById(downlaodId);                             
		        	cursor = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(q);                 
		        	// If the id has no row, the reads below throw, the catch logs it, and the next
		        	// tick tries again. The finally closes the cursor on every path.
		        	cursor.moveToFirst();                    
		        	int downloadedColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
		        	int totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
		        	if (downloadedColumn != 0 && totalColumn != 0) {
			        	final int bytes_downloaded = cursor.getInt(downloadedColumn);                  
			        	final int bytes_total = cursor.getInt(totalColumn);                 
			        	// The long cast keeps bytes_downloaded * 100 from overflowing int above
			        	// about 21,474,836 bytes; the division is integer, so 512000 of 1024000
			        	// gives 50. A total of 0 throws ArithmeticException, which the catch logs.
			        	float pers = (long) bytes_downloaded * 100 / bytes_total;                     
			        	// Integer division reaches exactly 100 only when downloaded equals total;
			        	// 1023999 of 1024000 still gives 99.
			        	if (pers == 100) {   
			        		mTimer.cancel();
			        		runOnUiThread(new Runnable() {
		        				@Override
		        				public void run() {	        					
			        				if(mLoadingDialog != null){		        					
			        					mLoadingDialog.setLoadText("已下载完成");
			        					mLoadingDialog.dismiss();
			        					// Nulling the field makes later ticks and onCancel skip
			        					// the dialog.
			        					mLoadingDialog = null;
			        				}
		        				}
			        		});                
			        	} else {	        		
			        		runOnUiThread(new Runnable() {
		        				@Override
		        				public void run() {	        					
			        				if(mLoadingDialog != null){		        					
			        					mLoadingDialog.setLoadText("已下载"+bytes2kb(bytes_downloaded));
			        				}
		        				}
			        		});                  
			        	}
		        	}
	        	}catch(Exception e){
					e.printStackTrace();	        		
	        	}finally{
	        		if(cursor != null)
	        			cursor.close();
	        	}
	        }        
			},0,10); 
		}catch(Exception e){
			e.printStackTrace();
    		Log.e("main", e.getMessage());
		}
    }       
      
    /**
     * Divides by 1048576 rounding up to two decimals; a result not above 1 is redone in kilobytes.
     * For example 1572864 gives "1.5MB", 1048576 gives 1.00, so "1024.0KB", and 512000 gives
     * "500.0KB".
     */
    public static String bytes2kb(long bytes) {      
       BigDecimal filesize = new BigDecimal(bytes);      	  
       BigDecimal megabyte = new BigDecimal(1024 * 1024);      	  
       float returnValue = filesize.divide(megabyte, 2,BigDecimal.ROUND_UP).floatValue();      	  
       String returnStr = "";      	  
       if (returnValue > 1)      	  
       {      	      
    	   returnStr = (returnValue + "MB");      	  
       }      	  
       else     	  
       {     	      
    	   BigDecimal kilobyte = new BigDecimal(1024);     	  
    	   returnValue = filesize.divide(kilobyte, 2,BigDecimal.ROUND_UP).floatValue();      	
    	   returnStr = (returnValue + "KB");      
       }      
       return returnStr;   
       }   
		
	
	
	public void closeLoadingDialog(){
		// Called from showVersion and from the request error path, so the request dialog closes on
		// either outcome.
		if(mOpenDialog != null){		
			mOpenDialog.dismiss();
		}
	}
	
	public void openLoadingDialog(){
		// Each call creates a new dialog and replaces the field.
		mOpenDialog = new LoadingDialog(this);		
		mOpenDialog.show();
		mOpenDialog.setListener(new LoadingDialog.LoadingDialogListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void onCancel() {
				if (mOpenDialog != null) {
					mOpenDialog.dismiss();					
				}
			}
		});
	}
	
}
