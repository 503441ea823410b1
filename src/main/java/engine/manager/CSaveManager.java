package engine.manager;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps every saved key in one private file of the app; the constructor reads back what the last
 * writeDataToFile() wrote.
 */
public class CSaveManager {
	static final String FILE_NAME = "save.dat";
	Context mcontext;
	Properties data = new Properties();

	public CSaveManager(Context context) {
		mcontext = context;
		try (InputStream in = mcontext.openFileInput(FILE_NAME)) {
			data.load(in);
		} catch (IOException e) {
			// nothing saved yet
		}
	}

	public int getData(String key, int value) {
		String s = data.getProperty(key);
		return s == null ? value : Integer.parseInt(s);
	}

	public String getData(String key, String value) {
		return data.getProperty(key, value);
	}

	public void updateData(String key, int value) {
		data.setProperty(key, String.valueOf(value));
	}

	public void updateData(String key, String value) {
		data.setProperty(key, value);
	}

	public void writeDataToFile() {
		try (OutputStream out = mcontext.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
			data.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
