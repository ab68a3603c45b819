/*
 * Stored bookshelf row, also passed whole between screens as a Serializable intent extra. Room
 * keys it by id. OneQINovel fills it from JSON through the setters and stamps sourceType, which
 * ReadingActivity checks to decide where chapters and text come from.
 */
package com.teltavik.freereading.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 一本书; sourceType 0 = SAX, 1 = OneQINovel. 书架表的行。
 */
@Entity
public class NovelBean implements Serializable {
    /**
     * Primary key, so insertBook with an existing id replaces the stored book and getBookById
     * finds it.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String title;
    private String author;
    private String coverUrl;
    private String subTitle;
    private String intro;
    private String lastUpdateDesc;
    private String lastUpdateTime;
    /**
     * ReadingActivity loads chapters from SAX when this is 0 and from OneQINovel for any other
     * value.
     */
    private int sourceType;

    /**
     * Room and fastjson both build the bean through this constructor and then fill it with the
     * setters.
     */
    public NovelBean() {
    }

    /**
     * Ignored by Room so that rows are always built through the no-argument constructor.
     */
    @Ignore
    public NovelBean(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getId() { return id; }
    public void setId(@NonNull String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getLastUpdateDesc() { return lastUpdateDesc; }
    public void setLastUpdateDesc(String lastUpdateDesc) { this.lastUpdateDesc = lastUpdateDesc; }
    public String getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(String lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
}
