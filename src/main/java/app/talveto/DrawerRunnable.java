/*
 * When run, re-syncs the fragment's drawer toggle icon with the drawer's current open or closed
 * state, using a static accessor on the fragment.
 */
package app.talveto;

import com.gallelor.englishconversation.m.NavigationDrawerFragment;

 public class DrawerRunnable implements Runnable {
    public final NavigationDrawerFragment fragment;

     public DrawerRunnable(NavigationDrawerFragment fragment) {
         this.fragment = fragment;
     }

     @Override
    public void run() {
        NavigationDrawerFragment.getDrawerToggle(fragment).syncState();
    }
}
