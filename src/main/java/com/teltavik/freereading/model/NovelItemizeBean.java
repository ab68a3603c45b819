/*
 * Category entry built by fastjson from classify JSON through the no-argument constructor and
 * setters. OneQINovel.getAllClassify then marks each entry with sourceType 1.
 */
package com.teltavik.freereading.model;

/**
 * 一个分类 (字段名同 SAX 的 category_list)。
 */
public class NovelItemizeBean {
    private String category_id;
    private String category_type;
    private String title;
    private int sourceType;

    public NovelItemizeBean() {
    }

    /**
     * Leaves title null and sourceType 0 until their setters are called.
     */
    public NovelItemizeBean(String category_id, String category_type) {
        this.category_id = category_id;
        this.category_type = category_type;
    }

    public String getCategory_id() { return category_id; }
    public void setCategory_id(String category_id) { this.category_id = category_id; }
    public String getCategory_type() { return category_type; }
    public void setCategory_type(String category_type) { this.category_type = category_type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
}
