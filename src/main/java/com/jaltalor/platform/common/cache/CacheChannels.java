/*
 * Serializable with no serialVersionUID, so changing its fields can stop a copy saved before the
 * change from being read back.
 */
package com.jaltalor.platform.common.cache;

import java.io.Serializable;

/**
 * The channel list of the last run, kept so the home can show it before the fresh list arrives.
 */
public class CacheChannels implements Serializable {
    public String channelList;
    public boolean showXmlyCategory;
    public int industryId;
    public int hotWordCategoryId;
    public String showModelList;
}
