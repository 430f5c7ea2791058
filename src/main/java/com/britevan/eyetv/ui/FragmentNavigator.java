package com.britevan.eyetv.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.britevan.eyetv.AnimationResources;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.util.StringUtils;

/**
 * Wraps one FragmentManager so screens can swap, push and pop BaseDeviceFragment instances without
 * building transactions themselves.
 */
public class FragmentNavigator
{
    protected FragmentManager fragmentManager;

    private FragmentNavigator(FragmentManager manager)
    {
        fragmentManager = manager;
    }

    static public FragmentNavigator forActivity(FragmentActivity activity)
    {
        return new FragmentNavigator(activity.f());
    }

    static public FragmentNavigator forFragment(BaseDeviceFragment fragment)
    {
        return new FragmentNavigator(fragment.l());
    }

    /**
     * Returns null both when the container is empty and when the fragment in it is not a
     * BaseDeviceFragment.
     */
    public BaseDeviceFragment findFragment(int fragmentId)
    {
        Fragment object = fragmentManager.findFragmentById(fragmentId);
        if ( object instanceof BaseDeviceFragment )
            return (BaseDeviceFragment)object;
        return null;
    }

    public void flushTransactions()
    {
        fragmentManager.c();
    }

    public void replaceFragment(int containerId, BaseDeviceFragment newFragment)
    {
        FragmentTransaction transaction = beginTransaction();
        transaction.a(containerId, newFragment);
        transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.a();
    }

    /**
     * This adds a back stack entry, so going back returns to the previous fragment. Non-legacy
     * devices use the platform close transition. Legacy devices get slide animations, with
     * separate pairs for entering and for popping.
     */
    public void showFragment(int containerId, BaseDeviceFragment newFragment, boolean animated)
    {
        FragmentTransaction transaction = beginTransaction();
        if ( animated )
        {
            if ( true == AppConfig.isNotLegacyDevice() )
                transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            else
                transaction.setCustomAnimations(AnimationResources.slideleftshow, AnimationResources.slidelefthide,
                                                AnimationResources.sliderightshow, AnimationResources.sliderighthide);
        }
        transaction.a(containerId, newFragment);
        transaction.addToBackStack((String)null);
        transaction.a();
    }

    public void showFragmentAnimated(int containerId, BaseDeviceFragment newFragment)
    {
        showFragment(containerId, newFragment, true);
    }

    public FragmentTransaction beginTransaction()
    {
        return fragmentManager.a();
    }

    /**
     * A null manager yields false instead of throwing.
     */
    public boolean hasManager()
    {
        return fragmentManager != null ? fragmentManager.d() : false;
    }

    public void replaceWithBackStack(int containerId, BaseDeviceFragment newFragment)
    {
        String fragmentTag = StringUtils.getFragmentTag(newFragment);

        FragmentTransaction transaction = beginTransaction();
        // Only non-legacy devices get the fade transition; legacy devices get none.
        if ( true == AppConfig.isNotLegacyDevice() )
            transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.b(containerId, newFragment, fragmentTag);
        transaction.b();
    }

    public void popBackStack()
    {
        // Does nothing while the back stack count is zero.
        if ( fragmentManager.e() > 0 )
            fragmentManager.a(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public int getBackStackCount()
    {
        return fragmentManager.e();
    }
}
