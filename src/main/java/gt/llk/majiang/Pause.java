/*
 * Pause menu with four buttons: resume, help, options, and leave the game. Each button first
 * clears main.bExitAboveActivity and calls System.gc twice. Help and Options open their screens
 * only while main.bExitAbove is true and clear it first, so a repeated tap opens nothing until it
 * is true again. Resume closes this screen and calls CUi.resumePause, and the last button closes
 * it and sets CGame.gameState to GS_BACK.
 */
package gt.llk.majiang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class Pause extends Activity {
	Context context = this;
	Button[] aMenuButton = new Button[4];
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.menulist);
        
        aMenuButton[0] = findViewById(R.id.button1);
        aMenuButton[1] = findViewById(R.id.button2);
        aMenuButton[2] = findViewById(R.id.button3);
        aMenuButton[3] = findViewById(R.id.button4);
        aMenuButton[0].setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		main.bExitAboveActivity = false;
        		System.gc();
        		System.gc();
        		finish();
        		// finish only schedules the close, so resumePause runs while this activity still
        		// exists.
        		CUi.resumePause();
        	}
    	});     
        
        aMenuButton[1].setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		main.bExitAboveActivity = false;
        		System.gc();
        		System.gc();
        		Intent iGameHelp = new Intent(context, Help.class);
        		if(main.bExitAbove){
        			main.bExitAbove = false;
        			startActivity(iGameHelp);
        		}	
        	}
    	});
        
        aMenuButton[2].setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		main.bExitAboveActivity = false;
        		System.gc();
        		System.gc();
        		Intent iGameOption = new Intent(context, COption.class);
        		if(main.bExitAbove){
        			main.bExitAbove = false;
        			startActivity(iGameOption);
        		}        		
        	}
    	});
        
        aMenuButton[3].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				main.bExitAboveActivity = false;
				System.gc();
        		System.gc();
				finish();
				// The game state changes only after finish has been requested, leaving the game to
				// act on GS_BACK once it is back in front.
				CGame.gameState = CData.GS_BACK;
			}
		});
        
    }

	
	/**
	 * Unlike the other screens, Back here returns false without clearing main.bExitAboveActivity,
	 * Home also returns false, and Menu goes to super.onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
	    boolean flag = true;
	    switch (keyCode)
	    {
		    case KeyEvent.KEYCODE_HOME:
		    	flag = false;
		    	break;
		    case KeyEvent.KEYCODE_DPAD_CENTER:
		    case KeyEvent.KEYCODE_DPAD_UP:
		    case KeyEvent.KEYCODE_DPAD_DOWN:
		    case KeyEvent.KEYCODE_DPAD_LEFT:
		    case KeyEvent.KEYCODE_DPAD_RIGHT:
		    	break;
		    case KeyEvent.KEYCODE_SPACE:
		    	flag = false;
		    	break;
		    case KeyEvent.KEYCODE_BACK:
		    	flag = false;
		    	break;
		    default:
		    	flag = super.onKeyDown(keyCode, msg);
	    }
	    
	    return flag;
	}

	
	/**
	 * These lifecycle methods only log each call after the superclass does its work.
	 */
	protected void onPause()
	{
	   super.onPause();
	   Log.i("onPause","onPause");
	}
	protected void onStop(){
		super.onStop();
		Log.i("onStop","onStop");
	}

	protected void onResume()
	{
	   super.onResume();
	   Log.i("onResume","onResume");
	}
	public void onDestroy() {
		super.onDestroy();
		
		Log.i("onDestroy","onDestroy");
	}
	
}
