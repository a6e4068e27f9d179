/*
 * Maps annotated entity classes to SQLite tables by reflection and runs queries, inserts and
 * updates on them. create hands out one TxDb per database file path, opened writable by
 * SqliteDbHelper, which leaves upgrades to the configured listener. getTableInfo builds and caches
 * per class a table name plus a Property for each persisted field. Writes go entity to
 * ContentValues through toValues and put; reads build a new entity per cursor row through
 * toEntity, matching columns by name.
 */
package com.belnorex.frame.dao.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belnorex.frame.dao.orm.annotation.Id;
import com.belnorex.frame.dao.orm.annotation.Table;
import com.belnorex.frame.dao.orm.annotation.Transient;
import com.belnorex.frame.dao.orm.exception.AfinalException;
import com.belnorex.frame.dao.orm.table.Property;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单 ORM（afinal FinalDb 风格）：注解映射实体与表，按条件查询、保存、更新
 */
public class TxDb {

	private static final String TAG = "TxDb";
	/**
	 * Keyed by the resolved database file path, so configs naming the same file share one
	 * connection.
	 */
	private static final Map<String, TxDb> DAO_MAP = new HashMap<String, TxDb>();
	private static final Map<Class<?>, TableInfo> TABLE_MAP = new HashMap<Class<?>, TableInfo>();

	private final SQLiteDatabase db;
	private final DaoConfig config;

	private TxDb(DaoConfig config) {
		if (config == null || config.context == null)
			throw new AfinalException();
		this.config = config;
		this.db = new SqliteDbHelper(config.context.getApplicationContext(), config.dbName,
				config.dbVersion, config.dbUpdateListener).getWritableDatabase();
	}

	/** 同一数据库文件共用一个实例 */
	public static synchronized TxDb create(DaoConfig config) {
		String path = config.context.getDatabasePath(config.dbName).getPath();
		TxDb dao = DAO_MAP.get(path);
		// A cached instance whose database was closed is replaced by a newly opened one.
		if (dao == null || !dao.db.isOpen()) {
			dao = new TxDb(config);
			DAO_MAP.put(path, dao);
		}
		return dao;
	}

	public SQLiteDatabase getOriginDb() {
		return db;
	}

	public void execSql(String sql) {
		debugSql(sql);
		db.execSQL(sql);
	}

	/** 按条件（可带 ? 参数）查询，where 为空时查询全部 */
	public <T> List<T> findForList(Class<T> clazz, String where, String... args) {
		TableInfo table = getTableInfo(clazz);
		// where is appended verbatim; null or empty selects every row. Example: where "userId=?"
		// with args {"7"} gives SELECT * FROM user WHERE userId=? bound to 7.
		String sql = "SELECT * FROM " + table.name + (where == null || where.length() == 0 ? "" : " WHERE " + where);
		debugSql(sql);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, args);
		// The cursor is closed even when building an entity throws.
		try {
			while (cursor.moveToNext()) {
				list.add(toEntity(clazz, table, cursor));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public <T> T findForObject(Class<T> clazz, String where, String... args) {
		List<T> list = findForList(clazz, where, args);
		// Loads every matching row and returns only the first, or null when none match.
		return list.isEmpty() ? null : list.get(0);
	}

	/** 插入一行（主键自增） */
	public void save(Object entity) {
		TableInfo table = getTableInfo(entity.getClass());
		// The @Id field is not in table.properties, so no key value is written on insert.
		db.insert(table.name, null, toValues(table, entity));
	}

	/** 按条件更新（主键不变），返回更新行数 */
	public int update(Object entity, String where, String... args) {
		TableInfo table = getTableInfo(entity.getClass());
		// Writes every non-key property, nulls included, to each row matching where; 0 is returned
		// when none match.
		return db.update(table.name, toValues(table, entity), where, args);
	}

	private void debugSql(String sql) {
		if (config.debug)
			Log.d(TAG, sql);
	}

	private static ContentValues toValues(TableInfo table, Object entity) {
		ContentValues values = new ContentValues();
		for (Property p : table.properties) {
			put(values, p.getColumn(), p.getValue(entity));
		}
		return values;
	}

	/**
	 * Picks the ContentValues overload by runtime type: Integer, Short and Byte widen to int, Long
	 * stays long, Float and Double become double, and anything else, such as a String or boolean
	 * text, is stored as toString().
	 */
	private static void put(ContentValues values, String column, Object value) {
		if (value == null)
			values.putNull(column);
		else if (value instanceof Integer || value instanceof Short || value instanceof Byte)
			values.put(column, ((Number) value).intValue());
		else if (value instanceof Long)
			values.put(column, (Long) value);
		else if (value instanceof Float || value instanceof Double)
			values.put(column, ((Number) value).doubleValue());
		else
			values.put(column, value.toString());
	}

	private static <T> T toEntity(Class<T> clazz, TableInfo table, Cursor cursor) {
		try {
			// Needs a no-argument constructor; it may be private since it is made accessible.
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			T entity = constructor.newInstance();
			// Only columns with a known Property are filled; other columns are ignored and
			// unfilled fields keep their initial values.
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				Property p = table.columns.get(cursor.getColumnName(i));
				if (p != null)
					p.setValue(entity, cursor, i);
			}
			return entity;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * synchronized because TABLE_MAP is a plain HashMap shared by all threads and instances.
	 */
	private static synchronized TableInfo getTableInfo(Class<?> clazz) {
		TableInfo info = TABLE_MAP.get(clazz);
		if (info != null)
			return info;
		info = new TableInfo();
		Table table = clazz.getAnnotation(Table.class);
		// Without @Table the simple class name is used; UserModel's @Table makes its table user.
		info.name = table != null ? table.value() : clazz.getSimpleName();
		// Climbs the class hierarchy so inherited fields are mapped too, stopping before Object;
		// static, transient, synthetic and @Transient fields are skipped.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
						|| field.getAnnotation(Transient.class) != null)
					continue;
				Id id = field.getAnnotation(Id.class);
				com.belnorex.frame.dao.orm.annotation.Property pa =
						field.getAnnotation(com.belnorex.frame.dao.orm.annotation.Property.class);
				Property p = new Property();
				String column = field.getName();
				// The @Id field goes into columns so reads fill it, but not into properties, so
				// writes never send it.
				if (id != null) {
					if (id.column().length() > 0)
						column = id.column();
				} else {
					if (pa != null) {
						if (pa.column().length() > 0)
							column = pa.column();
						p.setDefaultValue(pa.defaultValue());
					}
					info.properties.add(p);
				}
				p.setColumn(column);
				p.setField(field);
				// Subclass fields are visited first, so a superclass field with the same column
				// name replaces the earlier entry for reads.
				info.columns.put(column, p);
			}
		}
		TABLE_MAP.put(clazz, info);
		return info;
	}

	/**
	 * properties drives writes; columns, keyed by column name, drives reads.
	 */
	private static class TableInfo {
		String name;
		List<Property> properties = new ArrayList<Property>();
		Map<String, Property> columns = new HashMap<String, Property>();
	}

	private static class SqliteDbHelper extends SQLiteOpenHelper {

		private final DbUpdateListener listener;

		SqliteDbHelper(Context context, String name, int version, DbUpdateListener listener) {
			super(context, name, null, version);
			this.listener = listener;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Schema changes are left entirely to the listener; with none set, raising the version
			// changes nothing.
			if (listener != null)
				listener.onUpgrade(db, oldVersion, newVersion);
		}
	}

	/**
	 * Settings read by create and the constructor: context must be set, dbName defaults to
	 * afinal.db, dbVersion to 1, debug logging off.
	 */
	public static class DaoConfig {
		private Context context;
		private String dbName = "afinal.db";
		private boolean debug;
		private int dbVersion = 1;
		private DbUpdateListener dbUpdateListener;

		public void setContext(Context context) {
			this.context = context;
		}

		public void setDbName(String dbName) {
			this.dbName = dbName;
		}

		public void setDebug(boolean debug) {
			this.debug = debug;
		}

		public void setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
		}

		public void setDbUpdateListener(DbUpdateListener dbUpdateListener) {
			this.dbUpdateListener = dbUpdateListener;
		}
	}

	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}
}
