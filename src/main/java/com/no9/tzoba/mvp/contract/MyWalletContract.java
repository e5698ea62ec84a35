/*
 * Marker view contract for the wallet screen; it declares no callbacks.
 */
package com.no9.tzoba.mvp.contract;

public interface MyWalletContract {
    interface View{
    }
}
