/*
 * Serializable data holder for one category: an image reference, a display name and a list of
 * ClassifySubCategory entries, each read and written through a plain getter and setter that does
 * no validation.
 */
package com.quavador.companionapp.module.home.entity;

import java.io.Serializable;
import java.util.List;

public class ClassifyCategory implements Serializable {
    private String categoryImage;
    private String categoryName;
    /**
     * Holds whatever list reference setSubCategory was given, with no copy made; it stays null
     * until that setter runs.
     */
    private List<ClassifySubCategory> subCategory;

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ClassifySubCategory> getSubCategory() {
        return subCategory;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSubCategory(List<ClassifySubCategory> subCategory) {
        this.subCategory = subCategory;
    }
}
