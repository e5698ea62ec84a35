/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls. */
package com.jess.arms.mvp;

public interface IModel {
    default void onDestroy() {
    }
}
