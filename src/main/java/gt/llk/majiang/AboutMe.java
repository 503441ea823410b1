/*
 * Shows the about screen with two buttons. The first button closes the screen. The second closes
 * it and opens main.urlMobile through an ACTION_VIEW intent, so the system picks the app that
 * shows it. Both buttons clear main.bExitAboveActivity. The back key also clears it and sets
 * main.bExitAbove, both flags kept on the main class.
 */
package gt.llk.majiang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class AboutMe extends Activity {

	Context context=this;
    Button aConfirmButton[]=new Button[2];
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Lets the hardware volume keys adjust the music stream while this screen is showing.
        setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
        
        setContentView(R.layout.aboutme);
        aConfirmButton[0]=findViewById(R.id.button1);
        aConfirmButton[1]=findViewById(R.id.button2);
                

        aConfirmButton[0].setOnClickListener(new View.OnClickListener(){

			public void onClick(View arg0) {
		    	main.bExitAboveActivity=false;
		    	AboutMe.this.finish();
			}
        	
        });
        
        aConfirmButton[1].setOnClickListener(new View.OnClickListener(){

			public void onClick(View arg0) {
				AboutMe.this.finish();
				Uri uri=Uri.parse(main.urlMobile);
				Intent intent=new Intent(Intent.ACTION_VIEW,uri);
				AboutMe.this.startActivity(intent);
				
		    	main.bExitAboveActivity=false;
			}
        	
        });       

    }
    
    //按键事件
    public boolean onKeyDown(int keyCode, KeyEvent msg){
		   
    	switch (keyCode){
    		
    		case KeyEvent.KEYCODE_BACK:
    	    	main.bExitAboveActivity=false;
    	    	main.bExitAbove=true;
    	    break;	   
    	}
		return super.onKeyDown(keyCode, msg);
	}
}
