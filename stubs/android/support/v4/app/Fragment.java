// Stand-in for android.support.v4.app.Fragment (support library support-fragment, not served here).
// A fragment lives in a FragmentManager (its activity's or its parent's child manager), which moves it through
// attach / create / view / activity-created / start / resume and back down, in the order of the support library.
package android.support.v4.app;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements ComponentCallbacks {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    Bundle mArguments;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    int mFragmentId;
    int mContainerId;
    String mTag;
    boolean mAdded;
    boolean mRemoving;
    boolean mHidden;
    boolean mDetached;
    boolean mRetainInstance;
    boolean mHasMenu;
    boolean mMenuVisible = true;
    boolean mUserVisibleHint = true;
    ViewGroup mContainer;
    View mView;

    public Fragment() {
    }

    // ---------------------------------------------------------------- identity and arguments

    public final int getId() {
        return mFragmentId;
    }

    public final String getTag() {
        return mTag;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{").append(Integer.toHexString(System.identityHashCode(this))).append("}");
        if (mFragmentId != 0) sb.append(" id=0x").append(Integer.toHexString(mFragmentId));
        if (mTag != null) sb.append(" ").append(mTag);
        return sb.toString();
    }

    // ---------------------------------------------------------------- host, managers

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager requireFragmentManager() {
        if (mFragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            if (mHost == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.moveToState(mState);
        }
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public LayoutInflater getLayoutInflater() {
        return requireActivity().getLayoutInflater().cloneInContext(mHost);
    }

    // ---------------------------------------------------------------- state

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isDetached() {
        return mDetached;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    /**
     * Always false in this stub. The support library returns true for a fragment inflated from a
     * fragment tag in a layout.
     */
    public final boolean isInLayout() {
        return false;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null
                && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void setRetainInstance(boolean retain) {
        mRetainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return mRetainInstance;
    }

    /**
     * Only stores the flag. The support library also asks the host to invalidate its options menu
     * when the flag changes while the fragment is added and not hidden.
     */
    public void setHasOptionsMenu(boolean hasMenu) {
        mHasMenu = hasMenu;
    }

    /**
     * Only stores the flag. The support library invalidates the host's options menu when the flag
     * changes while the fragment has a menu and is added and shown.
     */
    public void setMenuVisibility(boolean menuVisible) {
        mMenuVisible = menuVisible;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    // ---------------------------------------------------------------- activities started from the fragment

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        mHost.startActivityFromFragment(this, intent, -1, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        mHost.startActivityFromFragment(this, intent, requestCode, options);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // ---------------------------------------------------------------- lifecycle callbacks

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    @Override
    public void onLowMemory() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    // ---------------------------------------------------------------- driven by FragmentManager

    void performAttach(FragmentActivity host) {
        mHost = host;
        onAttach(host);
    }

    /**
     * There is no super-call check here or in the other perform methods. The support library
     * throws SuperNotCalledException when an override of onCreate, onStart, onResume or another
     * lifecycle callback skips super; here that omission goes unnoticed.
     */
    void performCreate(Bundle savedInstanceState) {
        mState = CREATED;
        onCreate(savedInstanceState);
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchCreate();
    }

    View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    void performActivityCreated(Bundle savedInstanceState) {
        mState = ACTIVITY_CREATED;
        onActivityCreated(savedInstanceState);
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchActivityCreated();
    }

    void performStart() {
        mState = STARTED;
        onStart();
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchStart();
    }

    void performResume() {
        mState = RESUMED;
        onResume();
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchResume();
    }

    void performPause() {
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchPause();
        mState = STARTED;
        onPause();
    }

    void performStop() {
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchStop();
        mState = ACTIVITY_CREATED;
        onStop();
    }

    void performDestroyView() {
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchDestroyView();
        mState = CREATED;
        onDestroyView();
    }

    void performDestroy() {
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchDestroy();
        mState = INITIALIZING;
        onDestroy();
        mChildFragmentManager = null;
    }

    void performDetach() {
        onDetach();
        mHost = null;
    }

    void performSaveInstanceState(Bundle outState) {
        onSaveInstanceState(outState);
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchSaveInstanceState();
    }
}
