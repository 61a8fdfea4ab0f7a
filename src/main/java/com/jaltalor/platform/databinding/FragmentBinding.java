/*
 * Keeps the view a binding is built from; subclasses pass it up before finding their own views
 * under it, and getRoot returns it unchanged.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

/**
 * Base of the bindings of the platform's layouts: the root view and, in each subclass, its views
 * by id.
 */
public abstract class FragmentBinding {
    private final View root;

    protected FragmentBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
