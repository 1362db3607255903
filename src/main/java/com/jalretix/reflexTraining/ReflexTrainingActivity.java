/*
 * Runs a reflex game in which the player taps the screen half or quadrant matching each arrow
 * shown. The start button shows the level summary, and clicking it calls startLevel. startLevel
 * runs a CountDownTimer whose ticks step CurrentState: three lead-in ticks, then three ticks per
 * arrow. onTouchEvent scores each arrow against Score and Count, which the timer shares. A miss or
 * wrong tap calls onFinish early. showResult then either advances Level, which drawSummary saves
 * to preferences, or offers a retry.
 */
package com.jalretix.reflexTraining;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ReflexTrainingActivity extends Activity implements View.OnClickListener{
	/**
	 * Tick interval in milliseconds per level. Speeds, Ranges and Items each have 20 entries, as
	 * backgrounds does, so any Level below backgrounds.length indexes all of them.
	 */
	int[] Speeds         = {500,500,500,480,460,440,420,400,500,480,460,440,420,400,350,300,300,300,300,300};
	/**
	 * onTick picks a random index in [0, Ranges[Level]), so 4 limits play to the first four
	 * arrows, 8 to the first eight and 16 to all of them.
	 */
	int[] Ranges         = {4,8,8,8,8,8,8,8,16,16,16,16,16,16,16,16,16,16,16,16};
	/**
	 * Number of arrows that must all be answered correctly to pass the level.
	 */
	int[] Items          = {4,6,8,10,12,14,16,20,10,12,14,16,18,20,10,15,20,25,35,50};
	/**
	 * Compared with CurrentItem in onTouchEvent to choose which screen half or quadrant counts as
	 * correct.
	 */
	int RED_LEFT=0;
	int RED_RIGHT=1;
	int GREEN_LEFT=2;
	int GREEN_RIGHT=3;
	int RED_UP=4;
	int GREEN_UP=5;
	int RED_DOWN=6;
	int GREEN_DOWN=7;
	int RED_LEFTDOWN = 8;
	int RED_RIGHTDOWN = 9;
	int GREEN_LEFTDOWN =10;
	int GREEN_RIGHTDOWN = 11;
	int RED_RIGHTUP = 12;
	int RED_LEFTUP = 13;
	int GREEN_RIGHTUP = 14;
	int GREEN_LEFTUP = 15;
	
	int[] arrows         = {R.drawable.red_left,R.drawable.red_right,R.drawable.green_left,R.drawable.green_right,
			                R.drawable.red_up,R.drawable.red_down,R.drawable.green_up,R.drawable.green_down,
			                R.drawable.red_leftdown,R.drawable.red_rightdown,R.drawable.green_leftdown,R.drawable.green_rightdown,R.drawable.red_rightup,R.drawable.red_leftup,R.drawable.green_rightup,R.drawable.green_leftup};
	/**
	 * One background per level; its length is also the level count that ends the game in
	 * showResult.
	 */
	int[] backgrounds    = {R.drawable.road2,R.drawable.nightroad,R.drawable.racecourse,R.drawable.pyramid,
			                R.drawable.maya,R.drawable.volcano,R.drawable.wave,R.drawable.tornado,R.drawable.whirlpool,R.drawable.storm,
			                R.drawable.river,R.drawable.glacier,R.drawable.mammoth,R.drawable.forest,R.drawable.jupiter,R.drawable.dinosaur,
			                R.drawable.milkyway,R.drawable.spacecity,R.drawable.explosion,R.drawable.tron};
	MediaPlayer mp_wrong;
	MediaPlayer mp_correct;
	
	int Score; //correct item numbers
	int CurrentState; //0:show a new arrow, 1-2:arrow visible, 3-5:lead-in ticks before the first arrow
	int CurrentItem; //current item
	/**
	 * Set by the first accepted touch on the current arrow, so further touches on it are ignored
	 * until the next arrow appears.
	 */
	boolean TAPPED;
	TextView tv_level_label;
	TextView tv_items_text;
	TextView tv_score_label;
	CountDownTimer aCounter;
	SharedPreferences spf;
	SharedPreferences.Editor editor;
	/**
	 * Copy of the touch-effect view's params, reused to move that view to each touch point.
	 */
	RelativeLayout.LayoutParams layout;
	ImageView iv_arrow_image;
	ImageView iv_touch_effect;
	RelativeLayout relativelayout;
	Button btn_start;
	
	int Count; //items shown so far
	int Level;
	int PreLevel;
	boolean GAMEOVER;
	boolean FAILED;

	float x1,x2;
	float y1, y2;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mp_wrong = MediaPlayer.create(this, R.raw.wrong);
		mp_correct = MediaPlayer.create(this, R.raw.correct);
		tv_items_text = findViewById(R.id.textView03);
		tv_score_label = findViewById(R.id.textView2);
		tv_level_label = findViewById(R.id.textView1);
		iv_arrow_image = findViewById(R.id.ImageView0);
		iv_touch_effect = findViewById(R.id.imageView1);
		relativelayout = findViewById(R.id.RelativeLayout);
		btn_start = findViewById(R.id.button1);
		
		btn_start.setOnClickListener(this);	
		tv_level_label.setVisibility(View.INVISIBLE);
		tv_items_text.setVisibility(View.INVISIBLE);
		iv_arrow_image.setVisibility(View.INVISIBLE);
		iv_touch_effect.setVisibility(View.INVISIBLE);
		tv_score_label.setVisibility(View.INVISIBLE);
		layout = new RelativeLayout.LayoutParams(iv_touch_effect.getLayoutParams());
		// Activity-private preferences holding the last reached level under the key "Level".
		spf = getPreferences(MODE_PRIVATE);
		editor = spf.edit();
		// Only a "RESUME" Level extra restores the saved level; any other, or none, leaves Level 0 and
		// play starts from the first level.
		if ("RESUME".equals(getIntent().getStringExtra("Level"))){
			Level = spf.getInt("Level", 0);
		}
		initSetUp();
		// Also writes the restored or default Level back to preferences.
		drawSummary();
	}
	
	public void drawSummary(){
		// With Level 0 this gives %L=1, %D=4/2=2 and %A=4.
		btn_start.setText(getResources().getString(R.string.summary_text).replaceAll("%L",String.valueOf(Level+1)).replaceAll("%D", String.valueOf(Ranges[Level]/2)).replaceAll("%A",String.valueOf(Items[Level])));
		// commit writes synchronously, so a newly reached level is stored before the player can
		// start it.
		editor.putInt("Level", Level).commit();
	}
	
	public void startLevel(){
		clearScore();
		tv_items_text.setText("0/"+Items[Level]);
		tv_level_label.setText(getResources().getString(R.string.level_label_text).replaceAll("%L", String.valueOf(Level+1)));
		tv_level_label.setVisibility(View.VISIBLE);
		tv_items_text.setVisibility(View.VISIBLE);
		tv_score_label.setVisibility(View.VISIBLE);
		relativelayout.setBackgroundResource(backgrounds[Level]);
		// For Level 0 this is (4*3+3)*500 = 7500 ms at 500 ms per tick.
		aCounter = new CountDownTimer(((Items[Level]*3)+3)*Speeds[Level],Speeds[Level]){ //3 ticks for each item, plus 3 lead-in ticks
			@Override
			public void onTick(long millisUntilFinished) {
				tv_items_text.setText(Score+"/"+Items[Level]);
				if(CurrentState==0){
					// Math.random() is below 1, so the index is at most Ranges[Level]-1.
					CurrentItem = (int) (Math.random()*Ranges[Level]);
					iv_arrow_image.setImageResource(arrows[CurrentItem]);
					iv_arrow_image.setVisibility(View.VISIBLE);
					iv_touch_effect.setVisibility(View.INVISIBLE);
					TAPPED = false;
					Count++;
					CurrentState=1;
				}
				else if(CurrentState==1){
					CurrentState=2;
				}
				else if(CurrentState==2){
					iv_arrow_image.setVisibility(View.INVISIBLE);
					CurrentState=0;
					// Score equals Count only if every shown arrow got a correct tap. An untapped
					// arrow leaves Score one behind and ends the level here; a wrong tap has
					// already ended it from onTouchEvent.
					if(Score != Count){
						mp_wrong.start();
						this.onFinish();
					}
				}
				else if(CurrentState==3){
					iv_arrow_image.setVisibility(View.INVISIBLE);
					CurrentState = 4;
				}
				else if(CurrentState==4){
					iv_arrow_image.setVisibility(View.INVISIBLE);
					CurrentState = 5;
				}
				else if(CurrentState==5){
					iv_arrow_image.setVisibility(View.INVISIBLE);
					CurrentState = 0;
				}
			}
			@Override
			public void onFinish(){
				// Needed because onFinish is also called early from onTick and onTouchEvent;
				// without cancel the remaining ticks would keep showing arrows after the result.
				this.cancel();
				showResult();
			}
		};
		aCounter.start();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent touchevent){
		// Display size in pixels; its halves divide the screen into the answer regions.
		int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels; 
		int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels; 
		switch (touchevent.getAction()){
		case MotionEvent.ACTION_DOWN:
		{
			x1=touchevent.getX();
			y1=touchevent.getY();
			// Count>0 excludes the lead-in and states 1-2 mean an arrow is visible, so only the
			// first touch on each visible arrow is judged.
			if(Count>0 && CurrentState>0 && CurrentState<3 && !TAPPED){
				//show touch effect
				iv_touch_effect.setVisibility(View.VISIBLE);
				// Places the effect's top-left corner 120 px left of and 108 px above the touch
				// point.
				layout.setMargins((int)(x1)-120, (int)(y1)-108, 0, 0);
				iv_touch_effect.setLayoutParams(layout);
				if(CurrentItem == RED_LEFT || CurrentItem == GREEN_RIGHT){
					// With a width of 1080, a touch at x=700 (above 540) is correct; x of 540 or
					// less plays the wrong sound and ends the level.
					if(x1>(screenWidth/2)){
						Score++;
						mp_correct.start();
					}else{
						mp_wrong.start();
						aCounter.onFinish();
					}
				}
				else if(CurrentItem == GREEN_LEFT || CurrentItem == RED_RIGHT){
					if(x1<(screenWidth/2)){
						Score++;
						mp_correct.start();
					}else{
						mp_wrong.start();
						aCounter.onFinish();
					}
				}
				else if(CurrentItem == GREEN_UP || CurrentItem == RED_DOWN){
					if(y1<(screenHeight/2)){
						Score++;
						mp_correct.start();
					}else{
						mp_wrong.start();
						aCounter.onFinish();
					}
				}
				else if(CurrentItem == RED_UP || CurrentItem == GREEN_DOWN){
					if(y1>(screenHeight/2)){
						Score++;
						mp_correct.start();
					}else{
						mp_wrong.start();
						aCounter.onFinish();
					}
				}
				else if(CurrentItem == RED_RIGHTUP || CurrentItem == GREEN_LEFTDOWN){
					// Diagonals require one quadrant; y grows downward, so this one is the
					// lower-left.
					if(y1>(screenHeight/2)&&x1<(screenWidth/2)){
						Score++;
						mp_correct.start();
					}else{
						mp_wrong.start();
						aCounter.onFinish();
					}
				}
				else if(CurrentItem == RED_RIGHTDOWN || CurrentItem == GREEN_LEFTUP){
					// Upper-left quadrant.
					if(y1<(screenHeight/2)&&x1<(screenWidth/2)){
						Score++;
						mp_correct.start();
					}else{
						mp_wrong.start();
						aCounter.onFinish();
					}
				}
				else if(CurrentItem == RED_LEFTDOWN || CurrentItem == GREEN_RIGHTUP){
					// Upper-right quadrant.
					if(y1<(screenHeight/2)&&x1>(screenWidth/2)){
						Score++;
						mp_correct.start();
					}else{
						mp_wrong.start();
						aCounter.onFinish();
					}
				}
				else if(CurrentItem == RED_LEFTUP || CurrentItem == GREEN_RIGHTDOWN){
					// Lower-right quadrant.
					if(y1>(screenHeight/2)&&x1>(screenWidth/2)){
						Score++;
						mp_correct.start();
					}else{
						mp_wrong.start();
						aCounter.onFinish();
					}
				}
				
				tv_items_text.setText(Score+"/"+Items[Level]);
				// Set after wrong taps too, so the ended level ignores further touches on this
				// arrow.
				TAPPED = true;
			}
			break;
		}
		case MotionEvent.ACTION_UP: 
		{
			x2=touchevent.getX();
			y2=touchevent.getY();
			break;
		}
		}
		return false;
	}
	
	public void initSetUp(){
		Count = 0;
		// 3 begins the three lead-in ticks before the first arrow.
		CurrentState = 3; //invisible
		TAPPED = false;
		GAMEOVER = false;
		FAILED = false;
	}
	
	public void showResult(){
		// Reached only when every arrow was answered correctly, since any miss stops the timer
		// early.
		if(Score==Items[Level]){
			Level++;
			// After the last level Level equals 20; drawSummary is skipped there, so the tables
			// are never indexed past their end.
			if(Level>=backgrounds.length){
				btn_start.setText(R.string.game_over);
				GAMEOVER = true;
			}
			else{
				drawSummary();
			}
			iv_arrow_image.setVisibility(View.INVISIBLE);
		}
		else{
			mp_wrong.start();
			btn_start.setText(R.string.try_again);
		}
		btn_start.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Unlike initSetUp, also zeroes Score; startLevel calls it before every run.
	 */
	public void clearScore(){
		Count = 0; 
		Score = 0;
		CurrentState = 3; //invisible/idle
		TAPPED = false;
		GAMEOVER = false;
		FAILED = false;
	}
	@Override
	public void onStart(){
		super.onStart();
	}
	@Override
	public void onRestart(){
		super.onRestart();
	}
	@Override
	public void onResume(){
		super.onResume();
	}
	@Override
	public void onPause(){
		super.onPause();
	}	
	@Override
	public void onStop(){
		super.onStop();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// aCounter stays null until the first level starts.
		if(aCounter!=null) aCounter.cancel();
		mp_wrong.release();
		mp_correct.release();
	}
	@Override
	public void onClick(View v) {
		if(v==btn_start){
			// GAMEOVER stays true after the last level, so the button no longer starts play.
			if(!GAMEOVER){
				btn_start.setVisibility(View.INVISIBLE);
				iv_touch_effect.setVisibility(View.INVISIBLE);
				startLevel();
			}
		}
	}
	
}
