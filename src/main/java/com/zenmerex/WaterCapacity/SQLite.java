package com.zenmerex.WaterCapacity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SQLite extends SQLiteOpenHelper {
	
	public SQLite(Context context) {
		super(context, "water.db", null, 1);
	}
	
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		public int SelectIntQuery(SQLiteDatabase db, String value) {
			int result = 0;
			Cursor cur = db.rawQuery(value, null);
			if (cur.getCount() == 0) {
				cur.close();
			} else {
				cur.moveToFirst();
				result = cur.getInt(0);
				cur.close();
			}
			return result;
		}

		public String SelectStringQuery(SQLiteDatabase db, String value) {
			String result;
			Cursor cur = db.rawQuery(value, null);
			if (cur.getCount() == 0) {
				result = " ";
				cur.close();
			} else {
				cur.moveToFirst();
				result = cur.getString(0);
				cur.close();
			}
			return result;
		}

		public void PutData(SQLiteDatabase db,String m_Nick){
			String q;
			q = "INSERT INTO IDData values(null,?)";
			db.execSQL(q, new Object[] { m_Nick });
		}
		public void PutDataReply(SQLiteDatabase db){
			String q;
			q = "INSERT INTO ReplyOnOff values(null,1)";
			db.execSQL(q);
		}
}
