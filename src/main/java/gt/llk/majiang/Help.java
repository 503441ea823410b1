/*
 * Shows the help layout and returns to the previous screen through the Resume button or the back
 * key. Both paths first set main.bExitAboveActivity to false and main.bExitAbove to true, so the
 * caller sees the same flags either way.
 */
package gt.llk.majiang;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class Help extends Activity{
	Button pResume;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {  

        super.onCreate(savedInstanceState);
        
        //音频控制
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        setContentView(R.layout.help);
        
        pResume = findViewById(R.id.Resume);
        pResume.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				main.bExitAboveActivity = false;
				main.bExitAbove = true;
				//返回主菜单
				finish();
			}
		});
        
    }
    

    
  //按下键盘时调用此方法
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
    	switch(keyCode) {
        case KeyEvent.KEYCODE_BACK:
       
            main.bExitAboveActivity = false;
            main.bExitAbove = true;
            //返回主菜单
            break;       
	    }
	    // For the back key the flags are set first and the default handling then closes the
	    // activity; other keys go straight to the default.
	    return super.onKeyDown(keyCode, msg);
    }
}
