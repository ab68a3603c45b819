/*
 * Room access object for the bookshelf and reading records. Books and records are written with
 * replacing inserts and read back by their key, and the shelf can be listed whole or by the source
 * that supplied each book.
 */
package com.teltavik.freereading.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class BookDao {
    /**
     * A book whose id is already stored replaces that row, so saving a book again updates it
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertBook(NovelBean book);

    @Delete
    public abstract void delBook(NovelBean book);

    @Query("SELECT * FROM NovelBean WHERE id = :id")
    public abstract NovelBean getBookById(String id);

    @Query("SELECT * FROM NovelBean")
    public abstract List<NovelBean> bookshelf();

    /**
     * Backs the two fixed-source shelf methods below, which pass 0 and 1.
     */
    @Query("SELECT * FROM NovelBean WHERE sourceType = :sourceType")
    abstract List<NovelBean> bookshelfOf(int sourceType);

    public List<NovelBean> bookshelfONLY_ONE() {
        return bookshelfOf(0);
    }

    public List<NovelBean> bookshelfONLY_TWO() {
        return bookshelfOf(1);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertBookRecordBean(ReadRecordBean record);

    @Query("SELECT * FROM ReadRecordBean WHERE bookId = :bookId")
    public abstract ReadRecordBean getBookRecordBean(String bookId);
}
