/*
 * Singleton that stores and returns login and app settings in the private shared preferences file
 * "SP_DATA". Each setter opens an editor, writes one or more keys and commits synchronously before
 * returning, so a getter called right after sees the new value. No value is cached in memory, so
 * every call goes back to the preferences with the given context. The instance holds no state of
 * its own, and the preferences carry everything between calls and between process restarts.
 */
package com.base.common.main.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.common.main.data.response.LoginUserRes;
import com.google.gson.Gson;

public class LoginModel {

	// login model.
	private static LoginModel sLoginModel = null;
	
	// login model.
	private LoginModel() {
		
	}
	
	/**
	 * make a instance.
	 * @return login model.
	 */
	public synchronized static LoginModel getInstance() {
		if (sLoginModel == null) {
			sLoginModel = new LoginModel();
		}

		return sLoginModel;
	}

	public void setAccount(Context context,final String account){
		// Mode 0 is Context.MODE_PRIVATE. commit() writes to disk on the calling thread, and its
		// boolean result is ignored here.
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		sharedata.putString("account", account);
		sharedata.commit();
	}
	
	public String getAccount(Context context){
		// Returns an empty string when no account has been saved.
		return context.getSharedPreferences("SP_DATA", 0).getString("account", "");
	}
	
	public void setPwd(Context context,final String pwd){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		sharedata.putString("pwd", pwd);
		sharedata.commit();
	}
	
	public String getClientid(Context context){
		// Returns an empty string when the key has never been written.
		return context.getSharedPreferences("SP_DATA", 0).getString("clientid", "");
	}
	
	public void setRole(Context context,final Integer role){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		// A null role throws NullPointerException when it is unboxed for putInt.
		sharedata.putInt("role", role);
		sharedata.commit();
	}
	
	public Integer getRole(Context context){
		// Returns -1 when no role has been saved, so callers can tell an unset role from a stored
		// 0.
		return context.getSharedPreferences("SP_DATA", 0).getInt("role", -1);
	}
	
	public String getPwd(Context context){
		return context.getSharedPreferences("SP_DATA", 0).getString("pwd", "");
	}
	
	public void setAutoLogin(Context context,final Boolean flag){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		// The key is the generic "flag". A null Boolean throws on unboxing.
		sharedata.putBoolean("flag", flag);
		sharedata.commit();
	}
	
	public Boolean getAutoLogin(Context context){
		return context.getSharedPreferences("SP_DATA", 0).getBoolean("flag", false);
	}
	public void setAcceptMsg(Context context,final Boolean flag){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		sharedata.putBoolean("Msg", flag);
		sharedata.commit();
	}
	public Boolean getAcceptMsg(Context context){
		// Defaults to true, so messages count as accepted until the user turns them off.
		return context.getSharedPreferences("SP_DATA", 0).getBoolean("Msg", true);
	}
	
	public void setAppFirst(Context context,Boolean flag){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		sharedata.putBoolean("isFirstIn", flag);
		sharedata.commit();
	}
	
	public Boolean getAppFirst(Context context){
		// Defaults to true, so a fresh install reads as the first launch until setAppFirst(false)
		// is stored.
		return context.getSharedPreferences("SP_DATA", 0).getBoolean("isFirstIn", true);
	}
	
	//获取设备的语言
	public String getLanguage(Context context){
		return context.getSharedPreferences("SP_DATA", 0).getString("language", "");
	}
	//设备的存设备的语言
	public void setLanguage(Context context,String language){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		sharedata.putString("language", language);
		sharedata.commit();
	}
	
	//保存是否需要记住密码和没登录的状态的标志位
	public void setIsRemeber(Context context,final Boolean flag){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		sharedata.putBoolean("isRemeber", flag);
		sharedata.commit();
	}
	public Boolean getIsRemeber(Context context){
		// Defaults to false, so the password is not treated as remembered until this is set.
		return context.getSharedPreferences("SP_DATA", 0).getBoolean("isRemeber", false);
	}
	
	public String  getCarColor(Context context){
		return context.getSharedPreferences("SP_DATA", 0).getString("carcolor", "");
	}
	//保存车辆颜色
	public void setCarColor(Context context,String carColor){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		sharedata.putString("carcolor", carColor);
		sharedata.commit();
	}
	
	//保存owner
	public void setOwner(Context context,final String account){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		sharedata.putString("owner", account);
		sharedata.commit();
	}
	
	public String getOwner(Context context){
		return context.getSharedPreferences("SP_DATA", 0).getString("owner", "");
	}
	
	//保存username
	public void setUsername(Context context,final String account){
		SharedPreferences.Editor sharedata = context.getSharedPreferences("SP_DATA", 0).edit();
		sharedata.putString("username", account);
		sharedata.commit();
	}
	
	public String getUsername(Context context){
		return context.getSharedPreferences("SP_DATA", 0).getString("username", "");
	}
	
	public String getName(Context context){
		// Reads the same "username" key as getUsername, so the two always return the same value.
		return context.getSharedPreferences("SP_DATA", 0).getString("username", "");
	}
	
	
	
	//保存loginuserres
	public void setLoginModel(Context context,LoginUserRes loginUserRes){
		SharedPreferences.Editor spf = context.getSharedPreferences("SP_DATA", 0).edit();
		// Serializes the whole response to JSON and also copies its name into "username" in the
		// same commit. setUsername and setLoginModel therefore overwrite each other's username.
		Gson gson=new Gson();
		String json=gson.toJson(loginUserRes);
		// Dereferences loginUserRes, so a null argument throws before anything is committed.
		spf.putString("username", loginUserRes.getName());
		spf.putString("loginUserRes", json);
		spf.commit();
	}
	
	public LoginUserRes getLoginModel(Context context){
		String json = context.getSharedPreferences("SP_DATA", 0).getString("loginUserRes", "");
		Gson gson=new Gson();
		// When nothing was saved, the empty default is passed to Gson, which returns null, so
		// callers must handle a null result.
		return gson.fromJson(json,LoginUserRes.class);
	}
	
	
	
}
