/*
 * Each implementer returns its tap request as a ParamsBuilder.
 */
package com.jaltalor.platform.dynamicpage.model;

/**
 * Something on a page that opens a target when tapped.
 */
public interface ItemLink {
    ParamsBuilder getLink();
}
