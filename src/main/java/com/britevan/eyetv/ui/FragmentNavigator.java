/*
 * Wraps a support FragmentManager taken from an activity or a fragment with helpers that add,
 * replace, remove and pop fragments. Each helper opens its own transaction through
 * beginTransaction and commits it, and commit only schedules the change, while
 * popBackStackImmediate runs at once. showFragment adds to the back stack, so back undoes it;
 * replaceFragment and replaceWithTag do not.
 */
package com.britevan.eyetv.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.britevan.eyetv.AnimationResources;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.util.StringUtils;

public class FragmentNavigator
{
    protected FragmentManager fragmentManager;

    /**
     * Instances come only from forActivity or forFragment.
     */
    private FragmentNavigator(FragmentManager manager)
    {
        fragmentManager = manager;
    }

    static public FragmentNavigator forActivity(FragmentActivity activity)
    {
        return new FragmentNavigator(activity.getSupportFragmentManager());
    }

    static public FragmentNavigator forFragment(BaseDeviceFragment fragment)
    {
        // A fragment that is not attached gives a null manager; popBackStackImmediate returns
        // false for that, the other methods use the manager directly.
        return new FragmentNavigator(fragment.getFragmentManager());
    }

    public BaseDeviceFragment findFragment(int fragmentId)
    {
        Fragment object = fragmentManager.findFragmentById(fragmentId);
        // Returns null when the container is empty or holds another fragment type.
        if ( object instanceof BaseDeviceFragment )
            return (BaseDeviceFragment)object;
        return null;
    }

    public void popBackStackLevel()
    {
        // Pops only the top back stack entry, asynchronously.
        fragmentManager.popBackStack();
    }

    public void replaceFragment(int containerId, BaseDeviceFragment newFragment)
    {
        FragmentTransaction transaction = beginTransaction();
        transaction.replace(containerId, newFragment);
        // Not added to the back stack, so back does not restore the replaced fragment.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    public void showFragment(int containerId, BaseDeviceFragment newFragment, boolean animated)
    {
        FragmentTransaction transaction = beginTransaction();
        // The flat UI uses the platform close transition; legacy devices get slide animations for
        // enter, exit, pop enter and pop exit.
        if ( animated )
        {
            if ( true == AppConfig.isNotLegacyDevice() )
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            else
                transaction.setCustomAnimations(AnimationResources.slideleftshow, AnimationResources.slidelefthide,
                                                AnimationResources.sliderightshow, AnimationResources.sliderighthide);
        }
        // Added over the existing fragment, and the unnamed back stack entry makes back remove it
        // again.
        transaction.add(containerId, newFragment);
        transaction.addToBackStack((String)null);
        transaction.commit();
    }

    public void removeFragment(int containerId, BaseDeviceFragment fragment)
    {
        FragmentTransaction transaction = beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    public void showFragmentAnimated(int containerId, BaseDeviceFragment newFragment)
    {
        showFragment(containerId, newFragment, true);
    }

    public FragmentTransaction beginTransaction()
    {
        return fragmentManager.beginTransaction();
    }

    public boolean popBackStackImmediate()
    {
        return fragmentManager != null ? fragmentManager.popBackStackImmediate() : false;
    }

    public void replaceWithTag(int containerId, BaseDeviceFragment newFragment)
    {
        String fragmentTag = StringUtils.getFragmentTag(newFragment);

        FragmentTransaction transaction = beginTransaction();
        if ( true == AppConfig.isNotLegacyDevice() )
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(containerId, newFragment, fragmentTag);
        // Allows committing after the activity state was saved, accepting that this change can be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void popBackStack()
    {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the count check skips an
        // empty stack.
        if ( fragmentManager.getBackStackEntryCount() > 0 )
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public int getBackStackCount()
    {
        return fragmentManager.getBackStackEntryCount();
    }
}
