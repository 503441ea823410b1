/*
 * Lets the player edit the stored user name and accepts it only if every character is an ASCII
 * letter or digit. Once accepted, it saves the name and, on a background thread, sends the stored
 * best score with that name to a score server, then opens LinkWeb. onCreate fills the field from
 * saveManager and routes both the submit button and the Enter key to judgeName. judgeName either
 * saves and starts SubmitScore or shows dialog 0. SubmitBestScore reads the name back from
 * saveManager, so it must be saved before the thread starts.
 */
package gt.llk.majiang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class InputName extends Activity{
	Context context = this;
	Button[] aMenuButton = new Button[2];
	EditText mTextView1;
	boolean bNameFull = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.inputname);
		this.getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);

		aMenuButton[0] = findViewById(R.id.submit);
		aMenuButton[1] = findViewById(R.id.cancel);
		mTextView1 = findViewById(R.id.newName);
		// Pre-fills the field with the saved name, or an empty string when none is stored.
		mTextView1.setText(main.saveManager.getData("userName", ""));
		aMenuButton[0].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Both buttons and the Back key clear main.bExitAboveActivity before this screen
				// acts.
				main.bExitAboveActivity = false;
				judgeName();	
			}
		});
		aMenuButton[1].setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				main.bExitAboveActivity = false;
				finish();	
			}
		});
		
		mTextView1.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
			    switch (keyCode){
			    case KeyEvent.KEYCODE_ENTER:
			    		// Enter is consumed on both key down and key up, so no newline reaches the
			    		// field, but judgeName runs once, on ACTION_DOWN.
			    		if(event.getAction() == KeyEvent.ACTION_DOWN) judgeName();
			    		return true;
			    case KeyEvent.KEYCODE_DEL:
			    		// Delete clears the full flag and then falls through to return false, so
			    		// the field still performs the deletion.
			    		bNameFull = false;
			    		break;
			    default:
			    	// the name is capped at 20 characters; only delete and arrow keys pass then
			    	if(mTextView1.getText().length() == 20 && keyCode != KeyEvent.KEYCODE_DEL 
				    			&& keyCode != KeyEvent.KEYCODE_DPAD_UP
				    			&& keyCode != KeyEvent.KEYCODE_DPAD_DOWN
				    			&& keyCode != KeyEvent.KEYCODE_DPAD_LEFT
				    			&& keyCode != KeyEvent.KEYCODE_DPAD_RIGHT){
			    		// Returning true swallows the key, so at 20 characters a typed 'a' is
			    		// dropped while DPAD_LEFT still moves the cursor.
			    		bNameFull = true;
			    		return true;
			    	}
			    }
			    return false;
			}
		});
		
    }

    public void judgeName(){
    	// Empty input does nothing: no save, no dialog.
    	if(mTextView1.getText().length() == 0){
			return;
		}
		boolean bNameErr = false;
		String sCheckName = mTextView1.getText().toString();
		for(int i=0;i<sCheckName.length();i++){
			// The bounds are ASCII ranges, so "Player1" passes, while "Pl ayer" or any accented or
			// non-Latin letter fails at its first bad index, which sets bNameErr and ends the
			// scan.
			if((sCheckName.codePointAt(i)>='0' && sCheckName.codePointAt(i) <= '9')
    				|(sCheckName.codePointAt(i)>='A' && sCheckName.codePointAt(i) <= 'Z')
    				|(sCheckName.codePointAt(i)>='a' && sCheckName.codePointAt(i) <= 'z')
	    		){
			}
			else{
				bNameErr = true;
    			break;
			}
		}
    	if(!bNameErr){
    		// finish only schedules the close, so the save below still runs. The name is written
    		// to file before SubmitScore starts because SubmitBestScore reads it from saveManager.
    		finish();
    		main.saveManager.updateData("userName", sCheckName);
    		main.saveManager.writeDataToFile();

    		SubmitScore submitScore = new SubmitScore();
			submitScore.start();
			
    	}else{
    		// Dialog id 0 is built by onCreateDialog.
    		showDialog(0);
    	}
    	

    }
    /**
     * Sends the device's ANDROID_ID, passed through main.GetJiaMi, together with the best score (0
     * if none is saved) and the name in a GET request. Returns 1 only when the reply body is
     * exactly "1"; a "-1", a null reply, an exception or any other body all give -1.
     */
    int SubmitBestScore() {
		int iResult = -1;
		String mid_yuan = null;
		String mid;
		
		mid_yuan = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID); 
		String userName = main.saveManager.getData("userName", "");
		int bestScore = main.saveManager.getData("bestScore", 0);
		mid = main.GetJiaMi(mid_yuan);

		String URL = "http://game.example:8080/webgame/score_up.php?gid="+CData.GID+"&mid="+mid+"&score="+bestScore+"&name="+userName;

		Log.i("---","---url"+URL);
		String sendResult = null;
		try{
			// This network call runs on the SubmitScore thread, not on the UI thread.
			sendResult = GT_Http.sendToServer(URL);
			if(sendResult == null)
				return -1;
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		if(sendResult.equals("-1")){
			Log.i("---","---sendToserverError:"+sendResult);
			iResult = -1;
		}else if(sendResult.equals("1")){
			Log.i("---","---sendToserverSuccess:"+sendResult);
			iResult = 1;
		}
		return iResult;
	}

	/**
	 * D-pad keys return true without doing anything. Menu, Space and Back return false without
	 * reaching super.onKeyDown, and Back also clears main.bExitAboveActivity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
	    boolean flag = true;
	    switch (keyCode)
	    {
		    case KeyEvent.KEYCODE_DPAD_CENTER:
		    case KeyEvent.KEYCODE_DPAD_UP:
		    case KeyEvent.KEYCODE_DPAD_DOWN:
		    case KeyEvent.KEYCODE_DPAD_LEFT:
		    case KeyEvent.KEYCODE_DPAD_RIGHT:
		    	break;
		    case KeyEvent.KEYCODE_MENU:
		    	flag = false;
		    	break;
		    case KeyEvent.KEYCODE_SPACE:
		    	flag = false;
		    	break;
		    case KeyEvent.KEYCODE_BACK:
		    	main.bExitAboveActivity = false;
		    	flag = false;
		    	break;
		    default:
		    	flag = super.onKeyDown(keyCode, msg);
	    }
	    
	    return flag;
	}
	
	protected void onPause()
	{
	   super.onPause();
	}
	protected void onResume()
	{
	   super.onResume();
	   
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
			// Built for rejected names and not cancelable, so the player must press Ok, which
			// empties the field for a new try.
			return new AlertDialog.Builder(InputName.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Input error!")
                .setMessage("The name limited (a..z)  (A..Z)  (0..9)")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	mTextView1.setText("");
                    }
                })
                .create();
	}
	
	/**
	 * Runs the upload off the UI thread. Both -1 and 1 open LinkWeb, so the ranking page appears
	 * whether or not the upload succeeded.
	 */
	class SubmitScore extends Thread {
		public void run() {
			int sendResult = SubmitBestScore();
			switch (sendResult)
			{
			case -1:
				startActivity(new Intent(context, LinkWeb.class));				
				break;
			case 1:
				startActivity(new Intent(context, LinkWeb.class));
				break;
			default:
			}
		}
	}
	
}
