/*
 * Opens one shared SQLite database that ships inside the app and reads lesson, phrase, video and
 * option content from it. The first construction checks for the database file. If the file is
 * missing, it creates an empty file through the open helper, overwrites it with the zipped raw
 * resource and reopens it writable. Query methods all read through the shared database field,
 * decode stored columns through AppUtils and wrap rows into model objects. A few methods write
 * back the option flag, more-apps rows or clear a table. On error, readers print the exception and
 * return a default value, an empty list or null, depending on the method.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.App;
import com.gallelor.englishconversation.p.MoreAppEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

import app.lesson.listeners.LessonItem;
import app.model.Category;
import app.model.Lesson;
import app.model.Phrase;
import app.rating.AppUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
	public static String DB_NAME = "dt.sqlite";
	/**
	 * Created lazily by getInstance and reused afterwards, so every caller shares one open
	 * connection.
	 */
	public static DatabaseHelper instance;
	/**
	 * Set by openOrCopyDatabase during construction and used by every query and write below.
	 */
	public SQLiteDatabase database;
	public String storedText = "aGorPS5tw6BsIGnEkSBu4bqhYiBhxrD";

	public DatabaseHelper() {
		// Uses schema version 1, and onCreate and onUpgrade are empty, so the tables come only
		// from the copied file.
		super(App.getAppContext(), DB_NAME, null, 1);
		// A helper that finishes construction holds an open database; a copy failure escapes the
		// constructor as an Error.
		openOrCopyDatabase();
	}

	public static DatabaseHelper getInstance() {
		if (instance == null)
			instance = new DatabaseHelper();
		return instance;
	}

	/**
	 * Returns true in every case, even when the file was absent or could not be deleted.
	 */
	public static boolean deleteDatabase() {
		try {
			File dbFile = App.getAppContext().getDatabasePath(DB_NAME);
			if (dbFile != null) {
				if (dbFile.exists()) {
					dbFile.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Any exception while resolving the path counts as "no database", which makes
	 * openOrCopyDatabase copy again.
	 */
	public static boolean databaseExists() {
		try {
			File dbFile = App.getAppContext().getDatabasePath(DB_NAME);
			return dbFile.exists();
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

	}

	/**
	 * If several cm rows match, the last one wins; if none match, null is passed to decodeText.
	 */
	public String getLs(int cmId) {
		String data = null;
		try {
			String command = "select ls from cm where subid=" + cmId;
			Cursor cur = database.rawQuery(command, null);

			while (cur.moveToNext()) {
				data = cur.getString(0);
			}
			cur.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return AppUtils.decodeText(data);
	}

	// Unzips every entry of the bundled raw resource into the database file.
	public final boolean copyDatabase() {
		ZipInputStream zin;
		try {
			zin = new ZipInputStream(App.getAppContext().getResources()
					.openRawResource(R.raw.dt));
			while (zin.getNextEntry() != null) {

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int read = 0;
				// The stream opens without append, so it truncates the file and each entry
				// replaces what the previous entry wrote.
				FileOutputStream output = new FileOutputStream(App
						.getAppContext().getDatabasePath(DB_NAME));

				// Each chunk of up to 1024 bytes is written as soon as it is read, and reset stops
				// bos from accumulating earlier chunks.
				while ((read = zin.read(buffer)) != -1) {
					bos.write(buffer, 0, read);
					byte[] resultBuff = bos.toByteArray();
					output.write(resultBuff);
					bos.reset();
				}
				output.close();
				zin.closeEntry();
			}
			zin.close();
			return true;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean openOrCopyDatabase() {
		boolean exists = true;
		if (!databaseExists()) {
			try {
				exists = false;
				// Opening and closing once first makes the helper create the database file and its
				// directory, so the copy below has a path to write to.
				database = getWritableDatabase();
				database.close();
				if (!copyDatabase())
					throw new IOException("Error copying database");
				// Reopens so the connection sees the copied contents rather than the empty file
				// made above.
				database = getWritableDatabase();
			} catch (Exception ex) {
				// Any failure here stops construction, so getInstance never hands out a helper
				// without an open database. The file made so far goes, so the next start copies
				// again.
				deleteDatabase();
				throw new Error("Error copying database");
			}
		} else {
			database = getWritableDatabase();
			exists = true;
		}
		// Is false only when a copy took place, and true when the file already existed.
		return exists;
	}

	/**
	 * Returns the au blob of the first matching pd row, or null when there is no row or an error
	 * occurs.
	 */
	public byte[] getAudio(int phraseId) {
		byte[] data = null;
		try {
			String[] columns = new String[] { "au" };
			Cursor cur = database.query("pd", columns, "id = " + phraseId,
					null, null, null, null);

			if (cur.moveToNext()) {
				data = cur.getBlob(0);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * The last matching row wins; returns 0 when there is no row or an SQLException occurs.
	 */
	public int getSubjectAction(int subId) {
		int action = 0;
		try {
			String command = "select ac from cm where subid=" + subId;
			Cursor cur = database.rawQuery(command, null);
			while (cur.moveToNext()) {
				action = cur.getInt(0);
			}
			cur.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return action;
	}
	
	/**
	 * Any nonzero value in OP row 1 counts as enabled; a missing row or an error yields false.
	 */
	public boolean isOptionEnabled() {
		boolean check = false;
		try {
			String command = "SELECT value FROM OP where id = 1 limit 1";
			Cursor cur = database.rawQuery(command, null);
			while (cur.moveToNext()) {
				if(cur.getInt(0) == 0) {
					check = false;
				} else {
					check = true;
				}
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return check;
	}
	
	public ArrayList<Object> getVideoList(int type) {
		ArrayList<Object> list = new ArrayList<>();
		try {
			String[] colums = { "tt", "k"};
			Cursor cur;
			// A type of -1 lists every row, and any other value filters on column t.
			if(type != -1) {
				cur = database.rawQuery("SELECT tt, k, id FROM android_v WHERE t =" + type, null);	
			} else {
				cur = database.rawQuery("SELECT tt, k, id FROM android_v", null);
			}
			while (cur.moveToNext()) {
				Category category = new Category();
				category.setTitle(AppUtils.decodeTitle(cur.getString(0)));
				category.setId(cur.getInt(2));
				category.setSubtitle(AppUtils.decodeTitle(cur.getString(1)));
				list.add(category);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public ArrayList<Object> getPageList() {
		ArrayList<Object> list = new ArrayList<>();
		try {
			String[] colums = { "id", "gb", "lc" };
			// Orders count rows in id order regardless of the stored ids, so ids 5, 9 and 12 get
			// orders 1, 2 and 3.
			int order = 1;
			Cursor cur = database.query("p", colums, null, null, null, null,
					"id ASC");
			while (cur.moveToNext()) {
				Category category = new Category();
				category.setId(cur.getInt(0));
				category.setTitle(AppUtils.decodeScrambled(cur.getString(1), 4,
						2, 6, 4));
				category.setOrder(order);
				order += 1;
				list.add(category);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public ArrayList<Object> getLessonsByPage(int pageId) {
		ArrayList<Object> list = new ArrayList<>();
		try {
			String[] colums = { "id", "gb", "lc", "act", "t", "pr" };
			Cursor cur = database.query("lsd", colums, "pr=" + pageId, null,
					null, null, "id asc");
			while (cur.moveToNext()) {
				Lesson lesson = new Lesson();
				lesson.setId(cur.getInt(0));
				String title = AppUtils.decodeScrambled(cur.getString(1), 4, 2,
						6, 4);
				lesson.setOrder(cur.getInt(5));
				lesson.setTitle(title);
				lesson.setAction(cur.getString(3));
				// Reversing and then dropping the first character removes the stored string's last
				// character: "ABCD" becomes "DCBA" and then "CBA". A null t throws here, and the
				// catch returns null.
				String path = reverse(cur.getString(4));
				path = path.substring(1);
				lesson.setTime(new String(AppUtils.decodeBytes(path)));
				lesson.setSelected(false);
				list.add(lesson);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null instead of a partial list, so callers must handle null as
			// well as an empty list.
			list = null;
		}
		return list;
	}

	public ArrayList getMoreApps() {
		ArrayList list = new ArrayList();
		try {
			String query = "SELECT icon,package,des,title from MA";
			Cursor cur = database.rawQuery(query, null);
			while (cur.moveToNext()) {
				MoreAppEntity entity = new MoreAppEntity(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3));
				list.add(entity);
			}
			cur.close();
		} catch (SQLException e) {
			e.printStackTrace();
			// Only an SQLException gives null; other exceptions propagate to the caller.
			list = null;
		}

		return list;
	}

	public ArrayList<Object> getPhrases(int lessonId) {
		ArrayList<Object> list = new ArrayList<>();
		try {
			String[] colums = { "id", "gb", "lc", "m", "pr" };
			Cursor cur = database.query("pd", colums, "pr=" + lessonId, null,
					null, null, "id asc");
			while (cur.moveToNext()) {
				Phrase phrase = new Phrase();
				phrase.setId(cur.getInt(0));
				phrase.setLessonId(cur.getInt(4));
				phrase.setTitle(AppUtils.decodeScrambled(cur.getString(1), 4, 2,
						6, 4));
				// The subtitle uses scramble arguments 6, 2, 4, 6, the reverse of the title's 4,
				// 2, 6, 4.
				phrase.setSubtitle(AppUtils.decodeScrambled(cur.getString(2), 6,
						2, 4, 6));

				String au = cur.getString(3);
				// Column m goes through the same reverse, drop-first-character and decode steps as
				// a lesson's time, giving raw audio bytes.
				au = reverse(au);
				au = au.substring(1);
				phrase.setAudio(AppUtils.decodeBytes(au));
				phrase.setSelected(false);
				list.add(phrase);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	public final String reverse(String str) {
		// Null or empty input comes back unchanged; otherwise "abc" gives "cba".
		if ((str == null) || (str.isEmpty())) {
			return str;
		}
		String rs = "";
		for (int i = str.length() - 1; i >= 0; i--) {
			rs += str.charAt(i);
		}
		return rs;
	}

	public ArrayList getCategoryItems(int action) {
		ArrayList list = new ArrayList();
		try {
			Cursor cur = database
					.rawQuery(
							"select id,tt,act,st,lst,ac from cm where ciddt =" + action,
							null);
			while (cur.moveToNext()) {
				// Columns are passed in the order id, st, tt, act, lst, ac, which differs from the
				// SELECT order.
				LessonItem item = new LessonItem(cur.getInt(0),
						cur.getString(3), cur.getString(1), cur.getString(2),
						cur.getString(4), cur.getInt(5));
				list.add(item);
			}
			cur.close();
		} catch (SQLException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	public ArrayList getCmInRange(int from, int to) {
		ArrayList list = new ArrayList();
		try {
			int position = 0;
			// Both ends of the subid range are inclusive and subid 0 is excluded; for from=3 and
			// to=5 with rows 3, 4 and 5, positions are 1, 2 and 3.
			Cursor cur = database
					.rawQuery(
							"select ciddt,subid,cid,ls,lls from cm where subid !=0"
									+ " and subid >=" + from + " and subid <="
									+ to, null);
			while (cur.moveToNext()) {
				position += 1;
				app.lesson.listeners.Lesson entry = new app.lesson.listeners.Lesson(cur.getInt(0), cur.getInt(1),
						cur.getInt(2), cur.getString(3), cur.getString(4));
				entry.setPosition(position);
				list.add(entry);
			}
			cur.close();
		} catch (SQLException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Reads act from table ls; the last match wins, and the result is 0 when nothing matches.
	 */
	public int getLessonAct(int _id) {
		int act = 0;
		try {
			Cursor cur = database.rawQuery("select act from ls where id= "
					+ _id, null);
			while (cur.moveToNext()) {
				act = cur.getInt(0);
			}
			cur.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return act;
	}

	public int deleteTable(String tableName) {
		int result = 0;
		try {
			result = database.delete(tableName, null, null);
			// Any non-negative deleted count maps to 1, so 1 also means success for an empty
			// table; 0 means an exception was swallowed.
			if (result >= 0)
				result = 1;
		} catch (Exception e) {
		}

		return result;
	}

	public ArrayList<Object> getLessonRange(int from, int to) {
		ArrayList<Object> list = new ArrayList<Object>();
		try {
			String[] colums = { "id", "gb", "lc" };
			int position = 0;
			int order = 1;
			// There is no ORDER BY, so position and order, which always stay equal, follow the row
			// order SQLite returns.
			Cursor cur = database.query("ls", colums, "id>=" + from
					+ " and id<=" + to, null, null, null, null);
			while (cur.moveToNext()) {
				position += 1;
				Category category = new Category();
				category.setId(cur.getInt(0));
				category.setTitle(AppUtils.decodeScrambled(cur.getString(1), 4,
						2, 6, 4));
				category.setOrder(order);
				order += 1;
				category.setPosition(position);
				list.add(category);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public ArrayList<Object> getVideoFilters(Context context) {
		ArrayList<Object> list = new ArrayList<>();
		try {
			String[] lists = context.getResources().getStringArray(R.array.video_filer);
			// Builds filters from the string array without touching the database; ids 1, 0 and 2
			// get orders 1, 2 and 3. With fewer than three strings, indexing throws before any
			// add, and an empty list is returned.
			Category category0 = new Category(1, lists[0], "22 Videos", 1);
			Category category1 = new Category(0, lists[1], "15 Videos", 2);
			Category category2 = new Category(2, lists[2], "13 Videos", 3);
			list.add(category0);
			list.add(category1);
			list.add(category2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public boolean insertMoreApp(MoreAppEntity entity) {
		boolean check = false;
		try {
			ContentValues values = new ContentValues();
			values.put("icon", entity.getIcon());
			values.put("package", entity.getPkage());
			values.put("des", entity.getDes());
			values.put("title", entity.getTitle());

			// insert returns the new row id, or -1 on failure, so only a positive id counts as
			// success.
			long result = database.insert("MA", null, values);

			if (result > 0) {
				check = true;
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return check;
	}
	
	public boolean setOptionEnabled(Boolean isEnabled) {
		boolean check = false;
		try {
			ContentValues values = new ContentValues();
			values.put("value", isEnabled ? 1 : 0);
			// update returns the number of affected rows, so result > -1 holds even when no row
			// has id 1; only an SQLException gives false.
			long result = database.update("OP", values, "id = 1", null);

			if (result > -1) {
				check = true;
			}

		} catch (SQLException e) {
			e.printStackTrace();

		}

		return check;
	}
}
