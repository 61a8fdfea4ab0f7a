/*
 * Four public fields set directly; nothing here checks them or gives them defaults.
 */
package com.jaltalor.platform.common.cache;

/**
 * What a new child profile is made with.
 */
public class BabyProfileParams {
    public String name;
    public int gender;
    public int relation;
    public String birthday;
}
