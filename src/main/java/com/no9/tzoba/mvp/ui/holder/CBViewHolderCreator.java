/*
 * Factory contract whose createHolder supplies an object of the Holder type.
 */
package com.no9.tzoba.mvp.ui.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
