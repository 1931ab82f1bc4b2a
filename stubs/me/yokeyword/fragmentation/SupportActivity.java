// Stand-in for me.yokeyword.fragmentation.SupportActivity (YoKeyword's Fragmentation 1.x, not served here):
// the activity holding the page stack. Back goes to the page showing to the user first, then its parents; when none
// handles it, onBackPressedSupport() pops the stack, or finishes the activity on its root page.
// Like the AppCompatActivity it extends in the library, it applies AppCompatDelegate's default night mode.
package me.yokeyword.fragmentation;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDelegate;

public class SupportActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES || mode == AppCompatDelegate.MODE_NIGHT_NO) {
            Resources res = getResources();
            Configuration conf = new Configuration(res.getConfiguration());
            int night = mode == AppCompatDelegate.MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            if ((conf.uiMode & Configuration.UI_MODE_NIGHT_MASK) != night) {
                conf.uiMode = (conf.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
                res.updateConfiguration(conf, res.getDisplayMetrics());
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        getSupportFragmentManager().executePendingTransactions();
        ISupportFragment active = TransactionDelegate.getActiveFragment(getSupportFragmentManager(), null);
        if (TransactionDelegate.dispatchBackPressedEvent(active)) return;
        onBackPressedSupport();
    }

    /** Pops the page stack, or finishes the activity when only the root page is left. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    /** Loads the root page into the container (replacing what is there), as the first back stack entry. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRootTransaction(getSupportFragmentManager(), containerId, toFragment);
    }

    /** start(to): shows `to` on top of the top page (which gets hidden), on the back stack. */
    public void start(ISupportFragment toFragment) {
        TransactionDelegate.dispatchStartTransaction(getSupportFragmentManager(), getTopFragment(), toFragment,
                TransactionDelegate.TYPE_ADD);
    }

    public void pop() {
        TransactionDelegate.pop(getSupportFragmentManager());
    }

    public ISupportFragment getTopFragment() {
        return TransactionDelegate.getTopFragment(getSupportFragmentManager(), 0);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return TransactionDelegate.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
