/*
 * Test helper that loads a schedule into the app's SQLite database by running an SQL script read
 * from a file.
 */
package com.allevan.android.goevent;

import android.content.Context;

import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Fills the app's database from an SQL file, README's example by default.
 */
public class ExampleSchedule {

	public static void load(Context context, String file) {
		try {
			// The path is resolved against the working directory, and the whole file is read as
			// UTF-8.
			String sql = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
			GOSQLiteProvider.runScript(GOSQLiteProvider.getInstance(context).getDatabase(), sql);
		} catch (IOException e) {
			// An unreadable file stops the test with an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	public static void load(Context context) {
		// Loads the default example script.
		load(context, "example/schedule.sql");
	}
}
