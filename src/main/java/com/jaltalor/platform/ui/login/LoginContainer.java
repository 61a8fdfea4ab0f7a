/*
 * Declares how a login page asks its host to swap in another page, with or without a back stack
 * entry.
 */
package com.jaltalor.platform.ui.login;

import androidx.fragment.app.Fragment;

/**
 * A host that shows one login page at a time and switches between them.
 */
public interface LoginContainer {
    void replaceFragment(Fragment fragment, boolean addToBackStack);
}
