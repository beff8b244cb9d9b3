package com.allevan.android.goevent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * README's start command: fills the app's database from -Dschedule (README's example by default),
 * starts the launcher under Robolectric, prints the texts that the screen shows and saves its
 * picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws IOException {
		ExampleSchedule.load(RuntimeEnvironment.getApplication(), System.getProperty("schedule", "example/schedule.sql"));
		MainActivity activity = Screens.launch();
		View screen = activity.getWindow().getDecorView();
		for (String text : Screens.texts(screen)) {
			System.out.println(text);
		}
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}
}
