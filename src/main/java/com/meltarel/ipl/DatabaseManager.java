/*
 * Keeps the app's SQLite database files in the context's database directory: it copies a bundled
 * asset there if none exists, deletes one, or replaces one with a copy fetched over HTTP. The
 * static open method reads the static directory field, and each constructor call rewrites that
 * field, so building a manager before calling open makes it use the context's real path. Copy and
 * download create the directory and file first, and wrap IOException in RuntimeException.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public final class DatabaseManager {
	private final Context context;
	/**
	 * Shared by all instances and by the static open; holds this default until a constructor
	 * replaces it.
	 */
	private static String databaseDirectory = "/data/data/com.meltarel.ipl/databases/";

	public DatabaseManager(final Context ctx) {
		context = ctx;
		// The file name only serves to ask the context for a path inside its database directory;
		// the parent of that path plus a separator gives the directory.
		databaseDirectory = ctx.getDatabasePath("alert1.mp3").getParent() + File.separator;
	}

	public static SQLiteDatabase open(final String fileName) {
		// Opens read-write, so the file must already exist from an earlier copy or download.
		return SQLiteDatabase.openDatabase(databaseDirectory + fileName, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public synchronized void closeDatabase(final SQLiteDatabase db) {
		if (db != null) {
			db.close();
		}
	}

	public void copyFromAssets(final String strFileNameWithExt) throws IOException {
		final File db = context.getDatabasePath(strFileNameWithExt);
		// An existing file is kept, so assets are only copied when the database is absent.
		final boolean dbExist = db.exists();
		if (!dbExist) {
			try {
				final InputStream in = context.getAssets().open(strFileNameWithExt);
				final File file = new File(databaseDirectory);
				file.mkdir();
				db.createNewFile();
				final OutputStream out = new FileOutputStream(db);
				final byte[] buf = new byte[1024];
				int length;
				// Copies in 1024-byte chunks; read returns -1 at end of stream, which stops the
				// loop.
				while ((length = in.read(buf)) > 0) {
					out.write(buf, 0, length);
				}
				out.flush();
				out.close();
				in.close();
			} catch (final IOException e) {
				throw new RuntimeException("Error creating source database", e);
			}
		}
	}

	public void deleteDatabase(final String fileName) throws IOException {
		final File db = context.getDatabasePath(fileName);
		if (db.exists()) {
			db.delete();
		}
	}

	public void downloadDatabase(final String fileName) throws IOException {
		final File db = context.getDatabasePath(fileName);
		// Any old copy is removed first so the download always writes a fresh file.
		if (db.exists()) {
			db.delete();
		}
		try {
			final File file = new File(databaseDirectory);
			file.mkdir();
			db.createNewFile();
			final OutputStream out = new FileOutputStream(db);
			try {
				final InputStream in = new URL("http://data.example/app_data/ipl/" + fileName).openConnection().getInputStream();
				final BufferedInputStream bis = new BufferedInputStream(in);
				final ByteArrayBuffer baf = new ByteArrayBuffer(1024);
				int current = 0;
				// Reads one byte at a time into a growing buffer, so the whole file is held in
				// memory before one write.
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
				out.write(baf.toByteArray());
				out.flush();
				out.close();
				bis.close();
				in.close();
			} catch (final Exception e) {
				// a failed download leaves no database file, so the bundled one is copied again
				out.close();
				// Closes and removes the partial file before rethrowing; an IOException is then
				// wrapped below.
				db.delete();
				throw e;
			}
		} catch (final IOException e) {
			throw new RuntimeException("Error creating source database", e);
		}
	}

}
