/*
 * Keeps one provider per application context and opens the schedule database lazily, reopening it
 * if it was closed. When the file did not exist before opening, the bundled schedule_schema.sql
 * script creates the schema in one transaction.
 */
package com.allevan.android.goevent.goframework.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.allevan.android.goevent.derivation.Version;
import com.allevan.android.goevent.goframework.util.GOWebServiceUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Opens the schedule database of the app. A missing file is created from the schema that ships with
 * the app; its content arrives by the schedule update.
 */
public class GOSQLiteProvider {

	private static GOSQLiteProvider instance;

	private final Context context;
	private SQLiteDatabase database;

	private GOSQLiteProvider(Context context) {
		this.context = context;
	}

	public static synchronized GOSQLiteProvider getInstance(Context context) {
		Context application = context.getApplicationContext();
		// A different application context replaces the singleton, and the old provider's database
		// is closed first.
		if (instance == null || instance.context != application) {
			if (instance != null && instance.database != null) {
				instance.database.close();
			}
			instance = new GOSQLiteProvider(application);
		}
		return instance;
	}

	public synchronized SQLiteDatabase getDatabase() {
		if (database == null || !database.isOpen()) {
			File file = context.getDatabasePath(String.format(Locale.US, GOWebServiceUtils.OTA_FILE_SCHEDULE_SQLIT_FORMAT, Version.SCHEDULE));
			// Existence must be checked before openOrCreateDatabase, which creates the file.
			// Checked afterwards it would always be true, and the schema would never run.
			boolean exists = file.exists();
			file.getParentFile().mkdirs();
			database = SQLiteDatabase.openOrCreateDatabase(file, null);
			if (!exists) {
				createSchema(database);
			}
		}
		return database;
	}

	private static void createSchema(SQLiteDatabase db) {
		String schema;
		try (InputStream in = GOSQLiteProvider.class.getResourceAsStream("/schedule_schema.sql")) {
			schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("The schedule schema cannot be read", e);
		}
		runScript(db, schema);
	}

	/**
	 * Runs the statements of an SQL script, split on ';', in one transaction.
	 */
	public static void runScript(SQLiteDatabase db, String script) {
		db.beginTransaction();
		try {
			// Blank pieces, such as the one after the last ';', are skipped. A failing statement
			// throws before setTransactionSuccessful, so endTransaction rolls back every
			// statement.
			for (String statement : script.split(";")) {
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
