/*
 * Hosts the login flow in a single container: setFragment swaps fragments there and records the
 * tag of the one on screen. Nothing is added to the back stack, so onBackPressed reads that tag to
 * choose between returning to the form and closing the activity.
 */
package com.net.netkumanda.UI.Activity;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.net.netkumanda.R;
import com.net.netkumanda.UI.Fragment.FragmentLoginForm;
import com.net.netkumanda.Util.ApplicationUtils;
import com.net.netkumanda.Util.Constants;

public class LoginActivity extends AppCompatActivity {
    private ApplicationUtils mApplicationUtils;
    private String showingFragment;

    public void setFragment(Fragment fragment, String fragmentTag, int enter, int exit) {
        showingFragment = fragmentTag;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The first form, shown from onCreate under the main tag, appears without animation; every
        // other tag gets the given enter and exit animations.
        if (!fragmentTag.equals(Constants.FRAGMENT_BACK_STACK_MAIN)) {
            transaction.setCustomAnimations(enter, exit);
        }
        transaction.replace(R.id.flContainerLogin, fragment);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    public void onBackPressed() {
        if (showingFragment.equals(Constants.FRAGMENT_BACK_STACK_VERIFICATION)) {
            // The form comes back under the back tag, so a second back press finishes the
            // activity.
            setFragment(new FragmentLoginForm(), Constants.FRAGMENT_BACK_STACK_BACK, R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            finish();
        }
    }

    /**
     * Runs only for touches that no view consumed, so tapping empty space hides the keyboard.
     */
    public boolean onTouchEvent(MotionEvent event) {
        mApplicationUtils.closeKeyboard(this);
        return true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mApplicationUtils = new ApplicationUtils();
        showingFragment = Constants.FRAGMENT_BACK_STACK_MAIN;
        setFragment(new FragmentLoginForm(), showingFragment, 0, 0);
    }
}
