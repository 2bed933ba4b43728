/*
 * Runs the sign-in screen: it checks that both fields are filled, sends the credentials plus the
 * category id from a worker thread, and hands the response code back to the UI thread through
 * loginHandler. A 200 code stores the customer id and category name, then SubjectsDataAsyncTask
 * fetches the subject list and opens CompositeActivity with the first subject selected, or
 * CityActivity when the server answers 205. Other codes 201 to 203 show the server message, and a
 * null response shows a network error. The credentials, request map, handler and loader are static
 * fields shared between the click handler and the worker Runnable, so login_click must fill them
 * before the thread starts.
 */
package com.sydalor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalor.categoryId_1.R;
import com.sydalor.data.FirstScreenJsonData;
import com.sydalor.data.LoginJsonData;
import com.sydalor.data.ReturnData;
import com.sydalor.global.CustomerInfo;
import com.sydalor.global.GlobalProperty;
import com.sydalor.method.AccountSave;
import com.sydalor.method.ProgressDialogLoader;
import com.sydalor.method.RequestUrl;
import com.sydalor.utils.CrashApplication;
import com.sydalor.utils.FirstScreenJsonDataUtils;
import com.sydalor.utils.LoginJsonDataUtils;
import com.sydalor.utils.ParseJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends Activity {
	

	/**
	 * Static, so each new instance overwrites these with its own views in onCreate.
	 */
	public static EditText et_userName,et_passWord;

	private static String userName,passWord;
	private static CheckBox cb_remember;
	private static TextView tv_forget;
	
	/**
	 * A new map is built on each login click and read later by LoginRunnable on the worker thread.
	 */
	private static Map<String,Object> data;
	private static Context context;
	
	//Loading
	private static ProgressDialogLoader loader;
	/**
	 * Created with the no-argument constructor inside login_click, so it is bound to the UI
	 * thread's looper and its handleMessage can touch views and show toasts.
	 */
	private static Handler loginHandler;

	//返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home screen in a new task and finishes this screen, so the app moves to
		// the background instead of returning to an earlier screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		CrashApplication.addActivity(this);
		
		et_userName = (EditText) findViewById(R.id.editText_userName_login);
		et_passWord = (EditText) findViewById(R.id.editText_passWord_login);
		cb_remember = (CheckBox) findViewById(R.id.checkBox_remember);
		//忘记密码
		tv_forget = (TextView)findViewById(R.id.forget_pwd);
		tv_forget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(LoginActivity.this, ForgetActivity.class);
				startActivity(in);
				finish();
			}
		});
		// Kept static so LoginRunnable can pass it to AccountSave from the worker thread.
		context = this;
		
		//适配屏幕
		cb_remember.setPadding(DisplayWidth() * 1 / 20, 0, 0, 0);
		//登陆等待
		loader = new ProgressDialogLoader(this);
		
		//注册后为登陆模式
		if(CustomerInfo.isLoginMode()){
			// In login mode the fields are prefilled from the "userName" and "passWord" extras.
			Intent intent=getIntent();
			String username=intent.getStringExtra("userName");
			String password=intent.getStringExtra("passWord");
			et_userName.setText(username);
			et_passWord.setText(password);
		}
	}
	
	//登陆按钮监听
	public void login_click(View view) {
		// Handles clicks for the login and free-signup buttons; any other id does nothing.
		switch (view.getId()) {
		case R.id.button_login:
			/**
			 * 登陆准备工作
			 */
			//获得用户名和密码
			userName = et_userName.getText().toString().trim();
			// Both values are trimmed, so input made only of spaces counts as empty in the check
			// below.
			passWord = et_passWord.getText().toString().trim();
			//应用ID
			String categoryId = CustomerInfo.getCategoryId();
			//设置参数
			data = new HashMap<String, Object>();
			//参数1
			data.put("userName", userName);
			//参数2
			data.put("passWord", passWord);
			//参数3
			data.put("categoryId", categoryId);

			/**
			 * 登陆主要工作
			 */
			//登陆后的一些处理
			loginHandler = new Handler() {
				// Every code first dismisses the loader; 200 goes on to load subjects, while the
				// others end the attempt with a toast.
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					//隐藏Loading
					loader.dismissProgressDialog();
					//返回c判断
					switch (msg.what) {
					case 200:
						//异步跳转主页
						new SubjectsDataAsyncTask().execute();
						break;
					// For codes 201, 202 and 203, msg.obj carries the server message m set by
					// LoginRunnable.
					case 201:
						//隐藏Loading
						loader.dismissProgressDialog();
						Toast.makeText(LoginActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
						break;
					case 202:
						//隐藏Loading
						loader.dismissProgressDialog();
						Toast.makeText(LoginActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();

						break;
					case 203:
						//隐藏Loading
						loader.dismissProgressDialog();
						Toast.makeText(LoginActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();

						break;
					// Code 400 is sent only when sendData returned null.
					case 400:
						//隐藏Loading
						loader.dismissProgressDialog();
						Toast.makeText(LoginActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
						break;
					}
				}
			};
			//判断用户名和密码是否为空
			if (userName.length() == 0 || passWord.length() == 0) {
				// 显示Toast
				// 用户名
				if (userName.length() == 0) {
					// When both fields are empty, only the account prompt is shown.
					Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
				}
				// 密码
				else if (passWord.length() == 0) {
					Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				}
				// 不为空
			} else {
				// The spinner stays up until loginHandler dismisses it.
				loader.showProgressDialog();
				Toast.makeText(this, "正在登录中...", Toast.LENGTH_SHORT).show();
				//另起一个线程加载数据
				new Thread(LoginRunnable).start();
			}
			break;
		//立即注册
		case R.id.button_freeSignup:
			Intent intent=new Intent();
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
			this.finish();
			break;
		}
	}
	//Login Runnable
	Runnable LoginRunnable = new Runnable() {
		// Runs on the worker thread and reads the data map and loginHandler, both set in
		// login_click just before the thread starts.
		public void run() {
			//获得Json
			String succeed = RequestUrl.sendData(GlobalProperty.login, data,
					LoginActivity.this);
			if(succeed != null){
				//解析Json
				ReturnData returnData = ParseJsonUtils.parseJson(succeed);
				int c=returnData.getC();
				String m=returnData.getM();
				// A code outside 200 to 203 sends no message.
				if (c == 200) {
					//是否记住用户名和密码
					if(cb_remember.isChecked()){
						//保存到本地
						AccountSave.saveLoginInfo(context,userName, passWord);
					}else{
						// An unchecked box stores empty strings, which replaces any credentials
						// saved earlier.
						AccountSave.saveLoginInfo(context, "", "");
					}
					//返回data
					String data=returnData.getData();
					//解析json
					LoginJsonData loginJsonData=LoginJsonDataUtils.parseJson(data);
					//保存customerId,categoryName
					CustomerInfo.setCustomerId(loginJsonData.getCustomerId());
					CustomerInfo.setCategoryName(loginJsonData.getCategoryName());
					// The customer id is stored before code 200 is posted, so
					// SubjectsDataAsyncTask can read it from CustomerInfo.
					Message message = new Message();
					message.what = 200;
					loginHandler.sendMessage(message);
				}else if(c==201){
					Message message = new Message();
					//返回c
					message.what = 201;
					message.obj = m;
					loginHandler.sendMessage(message);
				}else if(c==202){
					Message message = new Message();
					//返回c
					message.what = 202;
					message.obj = m;
					loginHandler.sendMessage(message);
				}else if(c==203){
					Message message = new Message();
					//返回c
					message.what = 203;
					message.obj = m;
					loginHandler.sendMessage(message);
				}
			}else{
				Message message = new Message();
				//返回c
				message.what = 400;
				loginHandler.sendMessage(message);
			}

		}
	};
	//获得宽度
	private int DisplayWidth() {
		// Returns the screen width in pixels; onCreate pads the checkbox by a twentieth of it, for
		// example 54 px on a 1080 px wide screen.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		return width;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader is dismissed here in case the request is still running when the screen
		// closes.
		if(loader!=null){
			loader.dismissProgressDialog();
		}
	}
	
	/**
	 * Fetches the subject list for the stored customer and category ids in the background and
	 * delivers it on the UI thread in onPostExecute.
	 */
	public class SubjectsDataAsyncTask extends AsyncTask<Object, Object, List<FirstScreenJsonData>>{
		@Override
		protected List<FirstScreenJsonData> doInBackground(Object... params) {
			//用户编号
			String customerId = CustomerInfo.getCustomerId();
			//应用ID
			String categoryId = CustomerInfo.getCategoryId();
			//设置参数
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("customerId", CustomerInfo.getCustomerId());
			data.put("categoryId",CustomerInfo.getCategoryId());
			// If either id is null, no request is sent and the null result leads to the
			// network-error toast.
			if(customerId!=null && categoryId!=null){
				//获得Json
				String succeed = RequestUrl.sendData(GlobalProperty.allSubjectInformation, data,LoginActivity.this);
				if(succeed!=null){
					//解析
					ReturnData returnData = ParseJsonUtils.parseJson(succeed);
					//返回data
					String jsonData=returnData.getData();
					int c = returnData.getC();
					// Code 205 opens CityActivity instead of the main flow and returns null.
					if (c==205) {
						Intent intent=new Intent(LoginActivity.this,CityActivity.class);
						startActivity(intent);
						LoginActivity.this.finish();
						return null;
					}else{
						return FirstScreenJsonDataUtils.parseJson(jsonData);
					}
				}else{
					return null;
				}
			}else{
				return null;
			}
		}
		@Override
		protected void onPostExecute(
				List<FirstScreenJsonData> firstScreenJsonDatas) {
			super.onPostExecute(firstScreenJsonDatas);
			// The first subject in the list becomes the current one; setting the update flag makes
			// MainActivity.initDatas run the update check once.
			if(firstScreenJsonDatas!=null && firstScreenJsonDatas.size()>0){
				CustomerInfo.setSubjectId(firstScreenJsonDatas
						.get(0).getSubjectId());
				CustomerInfo.setSubjectName(firstScreenJsonDatas
						.get(0).getSubjectName());
				WelcomeActivity.setUpdata(true);
				Intent intent = new Intent(LoginActivity.this,CompositeActivity.class);
				startActivity(intent);
				LoginActivity.this.finish();
			}else{
				Toast.makeText(LoginActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	@Override
	public void onBackPressed() { 
		// Finishes the screen before the default back handling runs.
		finish();
		super.onBackPressed();
	}
}
