/*
 * Settings screen built in code, with two checkboxes for sound effects and vibration and one save
 * item. onCreate goes full screen, builds the hierarchy, sets the boxes from CData's current flags
 * and starts its own CSfxManager. Switching a box on gives a sample: the press sound or a short
 * vibration. Leaving through the save item or the back key writes both choices to
 * main.saveManager, rereads them into CData.bSoundEffect and bVibrateEffect, sets main's exit
 * flags and finishes.
 */
package gt.llk.majiang;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.WindowManager;

import engine.sound.CSfxManager;

public class COption extends PreferenceActivity {
 
	
	CheckBoxPreference radioPref1;
	CheckBoxPreference radioPref2;
	CheckBoxPreference radioPref3;
	
    CheckBoxPreference togglePref;
    CheckBoxPreference togglePref1;
    CheckBoxPreference togglePref2;

    Preference Preference0;
    Preference Preference1;
    
    Preference.OnPreferenceClickListener onPreferenceClickListener1;
    
    CSfxManager sfx;
    
	Context context=this;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(
                 WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
        
 
        // Must be assigned before createPreferenceHierarchy, which attaches it to Preference1;
        // built later, the item would get a null listener.
        onPreferenceClickListener1=new CheckPreferenceClickListener();
        
        setPreferenceScreen(createPreferenceHierarchy());
        
        
        
        // The boxes show the flags the game is using right now.
        if(CData.bSoundEffect)
        	 togglePref.setChecked(true);
        else
        	 togglePref.setChecked(false);
        
        
        if(CData.bVibrateEffect)
        	 togglePref1.setChecked(true);
        else
        	 togglePref1.setChecked(false);

        // This screen's own pool of up to 10 streams, used for the toggle sample and freed in
        // onDestroy.
        sfx=new CSfxManager(this,10);
        sfx.init();
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sfx.release();
    }

    private PreferenceScreen createPreferenceHierarchy() {
        
        // Root
        PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
        
        // Inline preferences
        PreferenceCategory inlinePrefCat = new PreferenceCategory(this);
        inlinePrefCat.setTitle(R.string.option_title1);
        root.addPreference(inlinePrefCat);
        
		/*
		 * Check Button - toggle
		 */
        togglePref = new CheckBoxPreference(this);
        togglePref.setKey("toggle_preference1");
        togglePref.setTitle(R.string.option_effects1);
        togglePref.setSummary(R.string.option_effects1_summary);
        inlinePrefCat.addPreference(togglePref);
        togglePref.setOnPreferenceChangeListener(
        		new Preference.OnPreferenceChangeListener()
        		  {  
				
				// Runs before the box's state changes, so isChecked still reports the old value.
				// False therefore means sound is being turned on, and the press sound plays as a
				// sample. Returning true accepts the change.
				public boolean onPreferenceChange(Preference preference,Object newValue) 
						{  
                            //检验CheckBoxPreference的状态 
                            if (!togglePref.isChecked()) 
                               {      
                            	sfx.play(CSfxManager.SFX_PRESS);
                               }     
                            return true;     
						
						}
						});
        
        
        
        /*
		 * Check Button - toggle
		 */
        togglePref1 = new CheckBoxPreference(this);
        togglePref1.setKey("toggle_preference2");
        togglePref1.setTitle(R.string.option_effects2);
        togglePref1.setSummary(R.string.option_effects2_summary);
        inlinePrefCat.addPreference(togglePref1);
        
        togglePref1.setOnPreferenceChangeListener(
        		new Preference.OnPreferenceChangeListener()
        		  {  		
				
				// Same pattern as the sound box: a 50 ms vibration plays only when vibration is
				// being turned on.
				public boolean onPreferenceChange(Preference preference,Object newValue) 
						{  
                            //检验CheckBoxPreference的状态 
                            if (!togglePref1.isChecked()) 
                            { 
                            	main.vibrator.vibrate(50);
                            } 
                            
                            return true;     
						
						}
						});
        
        PreferenceCategory dialogBasedPrefCat = new PreferenceCategory(this);
        dialogBasedPrefCat.setTitle(R.string.option_title2);
        root.addPreference(dialogBasedPrefCat);
                
        Preference1 = new Preference(this);
        Preference1.setTitle(R.string.favor2);
        Preference1.setKey("preference1");
        Preference1.setSummary(R.string.favor2_summary);
        
        // All clicks on this item go through CheckPreferenceClickListener, which saves the
        // settings and closes the screen.
        Preference1.setOnPreferenceClickListener(onPreferenceClickListener1);
        dialogBasedPrefCat.addPreference(Preference1);
        
        return root;
    }
    
    //保存设置并退出
    class CheckPreferenceClickListener implements 
      Preference.OnPreferenceClickListener   
    {  
    	public boolean onPreferenceClick(Preference preference) 
      {  
         if(preference==Preference0)  
           {  
                
         }  
         else if(preference==Preference1)  
          {  
                	// Both values are reset to 0 and set to 1 only for checked boxes, then written
                	// to file. The CData flags start true and turn false where getData reads 0; an
                	// unchecked vibration box, for example, stores 0 and turns bVibrateEffect off.
                	main.saveManager.updateData("soundEffects", 0);
                	main.saveManager.updateData("vibrateEffects", 0);
                	
                	if(togglePref.isChecked())
                		main.saveManager.updateData("soundEffects", 1);
                	
                	if(togglePref1.isChecked())
                		main.saveManager.updateData("vibrateEffects", 1);
                	
                	
                	
                    main.saveManager.writeDataToFile();
                    
                	CData.bSoundEffect=true;
                    CData.bVibrateEffect=true;
                    
                    if(main.saveManager.getData("soundEffects", 0)==0)
                    	CData.bSoundEffect=false;
                    
                    if(main.saveManager.getData("vibrateEffects", 0)==0)
                    	CData.bVibrateEffect=false;
                	System.gc();
                    System.gc();
                    System.gc();
                	// Sets the same exit-flag pair as the about screen's back key.
                	main.bExitAboveActivity=false;
                	main.bExitAbove=true;
                	
                finish();
               return true;
				
			}	   
      	// A click on any other preference is reported as handled and does nothing.
      	return true;
      }
    } 
    
	//按键事件
    public boolean onKeyDown(int keyCode, KeyEvent msg){
		   
    	boolean _return = false;
    	switch (keyCode){
    		case KeyEvent.KEYCODE_BACK:

            	// The back key runs the same save-and-reload sequence as the save item.
            	main.saveManager.updateData("soundEffects", 0);
            	main.saveManager.updateData("vibrateEffects", 0);
            	
            	if(togglePref.isChecked())
            		main.saveManager.updateData("soundEffects", 1);
            	
            	if(togglePref1.isChecked())
            		main.saveManager.updateData("vibrateEffects", 1);
            	
            	
            	
                main.saveManager.writeDataToFile();
                
            	CData.bSoundEffect=true;
                CData.bVibrateEffect=true;
                
                if(main.saveManager.getData("soundEffects", 0)==0)
                	CData.bSoundEffect=false;
                
                if(main.saveManager.getData("vibrateEffects", 0)==0)
                	CData.bVibrateEffect=false;
                
                System.gc();
                System.gc();
                System.gc();
                
                main.bExitAboveActivity=false;
                main.bExitAbove=true;
                
    			// There is no break after finish, so back falls into the default case and
    			// super.onKeyDown still runs.
    			finish();
    			// 继续交给默认处理
    		default:
    			// Reached by back after saving and by every key without its own case; its result
    			// becomes the return value.
    			_return = super.onKeyDown(keyCode, msg);
    			break;
    		// The D-pad keys skip the default handler and report the event as handled.
    		case KeyEvent.KEYCODE_DPAD_CENTER:
    			_return = true;
    			break;
    		case KeyEvent.KEYCODE_DPAD_LEFT:
    			_return = true;
    			break;
    		case KeyEvent.KEYCODE_DPAD_UP:
    			_return = true;
    			break;
    		case KeyEvent.KEYCODE_DPAD_RIGHT:
    			_return = true;
    			break;
    		case KeyEvent.KEYCODE_DPAD_DOWN:
    			_return = true;
    			break;
    	}
		return _return;
	}
}
