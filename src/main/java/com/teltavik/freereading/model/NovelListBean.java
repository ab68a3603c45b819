/*
 * List row for BaseQuickAdapter lists, told apart by itemType through MultiItemEntity. OneQINovel
 * builds book rows with the five-argument constructor and then sets sourceType. NovelAdapter binds
 * the title, the author or intro, the subtitle and the cover.
 */
package com.teltavik.freereading.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 列表的一行: itemType 0 是书, 1 是书架末尾的"添加"格。
 */
public class NovelListBean implements MultiItemEntity {
    private String id;
    private String author;
    private String coverUrl;
    private String title;
    private String subTitle;
    private String intro;
    private int sourceType;
    /**
     * Fixed at construction, so a row can't switch between book and tile later.
     */
    private final int itemType;

    /**
     * Always gives itemType 0. intro and sourceType stay at null and 0 until their setters are
     * called.
     */
    public NovelListBean(String id, String author, String coverUrl, String title, String subTitle) {
        this.id = id;
        this.author = author;
        this.coverUrl = coverUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.itemType = 0;
    }

    /**
     * Rows made this way have every book field null, so NovelAdapter, which needs a title, leaves
     * them unbound.
     */
    public NovelListBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() { return itemType; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
}
