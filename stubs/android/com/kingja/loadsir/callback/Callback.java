// Stand-in for LoadSir's Callback: a page, given by its layout.
package com.kingja.loadsir.callback;

public abstract class Callback {
    public abstract int onCreateView();
}
