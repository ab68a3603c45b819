/*
 * Chapter entry parsed from either source's chapter JSON. ReadingActivity uses id to fetch and
 * cache the text, and shows title in the drawer.
 */
package com.teltavik.freereading.model;

/**
 * 目录中的一章; position 是它在全书中的序号, maxPage 是分页目录的页数。
 */
public class NovelChapterBean {
    private String id;
    private String title;
    /**
     * For source 0, ReadingActivity overwrites this with the entry's list index.
     */
    private int position;
    private int maxPage;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getMaxPage() { return maxPage; }
    public void setMaxPage(int maxPage) { this.maxPage = maxPage; }
}
