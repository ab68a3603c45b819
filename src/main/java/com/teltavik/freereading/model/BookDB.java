/*
 * Room database holding the NovelBean and ReadRecordBean tables, reached through the one shared
 * getDao.
 */
package com.teltavik.freereading.model;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {NovelBean.class, ReadRecordBean.class}, version = 1, exportSchema = false)
public abstract class BookDB extends RoomDatabase {
    public abstract BookDao getDao();
}
