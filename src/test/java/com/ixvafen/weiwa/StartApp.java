/*
 * Starts the main screen, prints the text of every shown TextView depth-first, and draws the
 * window's decor view into an ARGB bitmap saved as a PNG.
 */
package com.ixvafen.weiwa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.weiwa.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher against the stub server, prints the texts on screen and draws it to
 * target/screens/start.png. Run with: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ScreenBase {

	@Test
	public void start() throws Exception {
		MainActivity main = start(MainActivity.class);
		waitFor(() -> true);
		View screen = main.getWindow().getDecorView();
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The output folder comes from the weiwa.buildDir property and falls back to "target".
		File file = new File(System.getProperty("weiwa.buildDir", "target"), "screens/start.png");
		// The folders are created first because FileOutputStream fails when the parent directory
		// is missing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen drawn to " + file);
	}

	/**
	 * A hidden ViewGroup is still walked, but its TextViews fail isShown() and are skipped.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
