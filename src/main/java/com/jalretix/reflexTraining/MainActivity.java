/*
 * Shows the start menu and, when either button is clicked, opens ReflexTrainingActivity with a
 * Level extra of "RESUME" for btn_resume and "NEW" otherwise; the game reads that string to choose
 * its starting level.
 */
package com.jalretix.reflexTraining;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The start menu: "New game" opens the game at level 1, "Resume" at the level it saved.
 */
public class MainActivity extends Activity implements View.OnClickListener{
	Button btn_new;
	Button btn_resume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity2_main);
		btn_new = findViewById(R.id.button2);
		btn_resume = findViewById(R.id.button3);
		btn_new.setOnClickListener(this);
		btn_resume.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, ReflexTrainingActivity.class);
		// Any clicked view other than btn_resume, btn_new included, sends "NEW".
		intent.putExtra("Level", v==btn_resume ? "RESUME" : "NEW");
		startActivity(intent);
	}
}
