/*
 * Room row recording where a book was left. It is keyed by bookId, so BookDao's replacing insert
 * keeps one record per book, which ReadingActivity writes as the reader moves and reads back when
 * the book opens.
 */
package com.teltavik.freereading.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 阅读记录: 一本书读到的章节序号和页码。
 */
@Entity
public class ReadRecordBean {
    @PrimaryKey
    @NonNull
    private String bookId;
    private int position;
    private int page;

    /**
     * The only constructor, so Room builds rows through it and matches its parameters to the
     * fields by name.
     */
    public ReadRecordBean(@NonNull String bookId, int position, int page) {
        this.bookId = bookId;
        this.position = position;
        this.page = page;
    }

    @NonNull
    public String getBookId() { return bookId; }
    public void setBookId(@NonNull String bookId) { this.bookId = bookId; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
}
