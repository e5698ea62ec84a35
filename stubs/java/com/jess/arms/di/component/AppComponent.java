/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls. */
package com.jess.arms.di.component;

/** What the Application hands to every screen's setupActivityComponent / setupFragmentComponent. */
public interface AppComponent {
}
