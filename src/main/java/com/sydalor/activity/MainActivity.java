/*
 * Runs the home screen after login: it registers for push, runs a one-time update check when
 * WelcomeActivity's flag is set, and sends each tile to its feature screen. The back key opens a
 * custom two-button dialog that offers to leave the app. On restart, a stored counter of 20 or
 * more reuses the same dialog as a rating prompt, and the static isGrade flag decides what each
 * button does. The showDialog method fills the dialog, inflater and layout fields before
 * DialogClick wires the buttons.
 */
package com.sydalor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydalor.categoryId_1.R;
import com.sydalor.method.GradeEncourage;
import com.sydalor.method.UpData;
import com.sydalor.utils.CrashApplication;
import com.tencent.android.tpush.XGPushManager;

import java.util.Properties;

public class MainActivity extends FragmentActivity {

	private ImageButton imageButton_tab;
	private Button btn_error,btn_save,btn_jl;
	private LinearLayout btn_zj,btn_ln,btn_zujuan,btn_yt;

	/**
	 * These three are set by showDialog and read by DialogClick's listeners, so DialogClick must
	 * run after showDialog.
	 */
	private Dialog dialog;
	private LayoutInflater inflater;
	private RelativeLayout layout;
	//评价
	public static boolean isGrade;
	
	/**
	 * Must run before initOnClick, which attaches listeners to these fields.
	 */
	public void initViews(){
		imageButton_tab = (ImageButton) findViewById(R.id.imageButton_tab);
		btn_error = (Button) findViewById(R.id.btn_error);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_zj = (LinearLayout) findViewById(R.id.btn_zj);
		btn_ln = (LinearLayout) findViewById(R.id.btn_ln);
		btn_zujuan = (LinearLayout) findViewById(R.id.btn_zujuan);
		btn_yt = (LinearLayout) findViewById(R.id.btn_yt);
		btn_jl = (Button) findViewById(R.id.btn_jl);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		CrashApplication.addActivity(this);
		//信鸽
		// 如果需要知道注册是否成功，请使用registerPush(getApplicationContext(), XGIOperateCallback)带callback版本
		// 如果需要绑定账号，请使用registerPush(getApplicationContext(),account)版本
		// 传递的参数为ApplicationContext
		Context context = getApplicationContext();
		// Push registration uses the application context, not the activity.
		XGPushManager.registerPush(context);
		initViews();
		initDatas();
		initOnClick();
	}
	
	@Override
	protected void onRestart() {
		// The rating check runs only when the activity comes back to the front, not on its first
		// creation.
		super.onRestart();
		//判断是否弹出评价提示
		GradeMethod();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void initDatas(){
		//是否升级
		if (WelcomeActivity.isUpdata()) {
			// The flag is cleared right after the check, so the update runs once per time
			// LoginActivity sets it.
			new UpData(this).initDatas();
			WelcomeActivity.setUpdata(false);
		}
	}
	
	/**
	 * Each view gets its own ClickListener, but all of them share one switch on the view id.
	 */
	public void initOnClick(){
		//我的科目
		imageButton_tab.setOnClickListener(new ClickListener());
		//错题
		btn_error.setOnClickListener(new ClickListener());
		//收藏
		btn_save.setOnClickListener(new ClickListener());
		//章节
		btn_zj.setOnClickListener(new ClickListener());
		//历年真题
		btn_ln.setOnClickListener(new ClickListener());
		//智能组卷
		btn_zujuan.setOnClickListener(new ClickListener());
		//押题卷
		btn_yt.setOnClickListener(new ClickListener());
		//精练
		btn_jl.setOnClickListener(new ClickListener());
	}

	@Override
	public void onBackPressed() { 
		finish();
		super.onBackPressed();
	}
	
	class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				//我的科目
				case R.id.imageButton_tab:
					Intent in=new Intent(MainActivity.this,MySubjectActivity.class);
					startActivity(in);
					break;
				//错题
				case R.id.btn_error:
					Intent iterror=new Intent(MainActivity.this,ErrorRecognitionActivity.class);
					startActivity(iterror);
					break;
				//收藏
				case R.id.btn_save:
					Intent intsave=new Intent(MainActivity.this,FlagRecognitionActivity.class);
					startActivity(intsave);
					break;
					//练习
				case R.id.btn_zj:
					// The four practice tiles open CompositeActivity with a tab index and exactly
					// one static mode flag set: zj is tab 0 with section, ln is 1 with topic, yt
					// is 2 with pay, and zujuan is 3 with scroll.
					Intent intent=new Intent(MainActivity.this,CompositeActivity.class);
					intent.putExtra("onTabSelected", 0);
					CompositeActivity.setSection(true);
					CompositeActivity.setTopic(false);
					CompositeActivity.setScroll(false);
					CompositeActivity.setPay(false);
					startActivity(intent);
					break;
				case R.id.btn_ln:
					Intent intents=new Intent(MainActivity.this,CompositeActivity.class);
					intents.putExtra("onTabSelected", 1);
					CompositeActivity.setSection(false);
					CompositeActivity.setTopic(true);
					CompositeActivity.setScroll(false);
					CompositeActivity.setPay(false);
					startActivity(intents);
					break;
				case R.id.btn_zujuan:
					Intent intentz=new Intent(MainActivity.this,CompositeActivity.class);
					intentz.putExtra("onTabSelected", 3);
					CompositeActivity.setSection(false);
					CompositeActivity.setTopic(false);
					CompositeActivity.setScroll(true);
					CompositeActivity.setPay(false);
					startActivity(intentz);
					break;
				case R.id.btn_yt:
					Intent intze=new Intent(MainActivity.this,CompositeActivity.class);
					intze.putExtra("onTabSelected", 2);
					CompositeActivity.setSection(false);
					CompositeActivity.setTopic(false);
					CompositeActivity.setScroll(false);
					CompositeActivity.setPay(true);
					startActivity(intze);
					break;
				case R.id.btn_jl:
					Intent intjl=new Intent(MainActivity.this,ExerciseActivity.class);
					startActivity(intjl);
					break;
			}
		}
	}
	//返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed by returning true, so the screen closes only through the dialog's
		// buttons.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showDialog("亲，不再学习一会儿吗？", "继续学习","休息一会");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//自定义dailog
	private void showDialog(String hint,String okName,String cancelName) {
		// 获取LayoutInflater对象
		inflater = LayoutInflater.from(this);
		// 由question_bank_pay_dialog.xml文件创建一个View对象
		layout = (RelativeLayout) inflater.inflate(
				R.layout.question_bank_pay_dialog, null);
		TextView tv_reminderContent = (TextView) layout
				.findViewById(R.id.textview_QuestionBankPay_dialog_reminder_content);
		tv_reminderContent.setText(hint);
		// The dialog cannot be cancelled, so only its two buttons close it.
		dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(false);
		dialog.show();
		
		// 注意此处要放在show之后 否则会报异常
		dialog.getWindow().setContentView(layout);
		// The buttons are wired only after the layout is set as the dialog's content, because they
		// are looked up in that layout.
		DialogClick(okName, cancelName);
	}

	public void DialogClick(String okName,String cancelName) {
		Button btnCancel = (Button) layout
				.findViewById(R.id.button_QuestionBankPay_dialog_Cancel);
		Button btnOK = (Button) layout
				.findViewById(R.id.button_QuestionBankPay_dialog_OK);
		// In the exit dialog the cancel button leaves the app; in the rating dialog the cancel
		// button carries the label that asks to rate.
		btnCancel.setText(cancelName);
		btnOK.setText(okName);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout= (RelativeLayout) inflater.inflate(
						R.layout.question_bank_pay_dialog, null);
				// In rating mode the cancel button opens the rating dialog and resets the stored
				// counter to "0", so the prompt does not return until the value reaches 20 again.
				if (isGrade) {
					GradeEncourage.GradeDialog(MainActivity.this);
					//保存评价
					GradeEncourage.saveGradeNumber(MainActivity.this, "0");
					isGrade=false;
				}else{
					// Outside rating mode, cancel sends the app to the home screen and finishes
					// this activity.
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
					MainActivity.this.finish();
				}
				dialog.dismiss();
			}
		});
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout= (RelativeLayout) inflater.inflate(
						R.layout.question_bank_pay_dialog, null);
				// In rating mode OK also resets the counter to "0" but skips the rating dialog.
				if (isGrade) {
					//保存评价
					GradeEncourage.saveGradeNumber(MainActivity.this, "0");
					isGrade=false;
				}
				dialog.dismiss();
			}
		});
	}

	//评价
	private void GradeMethod() {
		// If the properties are missing or the key is empty, nothing is shown; for example "25"
		// parses to 25, which is at least 20 and opens the prompt, while "19" shows nothing.
		Properties pro=GradeEncourage.getGradeNumber(this);
		if (pro!=null) {
			String GradeNumber=pro.getProperty("GradeNumber");
			if(!TextUtils.isEmpty(GradeNumber)){
				if (Integer.parseInt(GradeNumber)>=20) {
					isGrade=true;
					showDialog("如果您觉得我们做的还不错，请给我们评分鼓励一下吧 :）", "以后再说","鼓励一下");
				}
			}
		}
	}
	
}
