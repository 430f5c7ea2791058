/*
 * Base activity that shows one BaseDeviceFragment in the view named by containerId and relays the
 * activity's callbacks to it. onCreate sets the layout and requires the container view; when
 * fragmentClass is given, it creates that fragment with the intent extras as arguments. Each
 * device or index callback first runs the activity's own handling through super, then calls the
 * same method on the fragment found in the container at that moment, if any. Back presses go to
 * that fragment instead of the activity when one is present.
 */
package com.britevan.eyetv.ui;

import android.os.Bundle;

import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;

/**
 * An Activity that hosts a fragment in a container view and forwards device events to it.
 */
public abstract class FragmentContainer extends BaseDeviceActivity {
    /**
     * Set only through setCurrentFragment; the relay methods look the fragment up in the container
     * each time instead.
     */
    BaseDeviceFragment currentFragment;
    private int layoutRes;
    private int containerId;
    /**
     * Null when the two-argument constructor was used.
     */
    private Class fragmentClass;

    /**
     * Leaves fragmentClass null, so onCreate creates no fragment.
     */
    protected FragmentContainer(int layoutId, int containerId) {
        this(layoutId, containerId, null);
    }

    public FragmentContainer(int layoutId, int containerId, Class fragmentClass) {
        layoutRes = layoutId;
        this.containerId = containerId;
        this.fragmentClass = fragmentClass;
    }


    @Override
    public void onDeviceAttached(EyeTVDevice device) {
        // The activity reacts first and the fragment second; with no fragment in the container,
        // the event ends here.
        super.onDeviceAttached(device);
        // findFragment is asked on every call, so a fragment that replaced an earlier one receives
        // all later events.
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceAttached(device);
        }
    }

    @Override
    public void onDeviceRangeEvent(EyeTVDevice device, int aCommand, int aRange, int aMin, int aMax) {
        super.onDeviceRangeEvent(device, aCommand, aRange, aMin, aMax);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceRangeEvent(device, aCommand, aRange, aMin, aMax);
        }
    }

    @Override
    public void onDeviceLongEvent(EyeTVDevice device, int aCommand, long param1) {
        super.onDeviceLongEvent(device, aCommand, param1);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceLongEvent(device, aCommand, param1);
        }
    }

    @Override
    public void onDeviceProgress(EyeTVDevice device, int aCommand, long aSize, double aProgress) {
        super.onDeviceProgress(device, aCommand, aSize, aProgress);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceProgress(device, aCommand, aSize, aProgress);
        }
    }

    @Override
    public void onDeviceIntEvent(EyeTVDevice d, int aCommand, long aSize, int aProgress) {
        super.onDeviceIntEvent(d, aCommand, aSize, aProgress);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceIntEvent(d, aCommand, aSize, aProgress);
        }
    }

    @Override
    public void onDeviceStatusEvent(EyeTVDevice d, int aCommand, long aSize, DeviceInfo aStatus) {
        super.onDeviceStatusEvent(d, aCommand, aSize, aStatus);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceStatusEvent(d, aCommand, aSize, aStatus);
        }
    }

    @Override
    public void onDeviceStringEvent(EyeTVDevice d, int aCommand, long aFlag, String aValue) {
        super.onDeviceStringEvent(d, aCommand, aFlag, aValue);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceStringEvent(d, aCommand, aFlag, aValue);
        }
    }

    @Override
    public void onDeviceFlagEvent(EyeTVDevice d, int aCommand, long aSize, boolean aFlag) {
        super.onDeviceFlagEvent(d, aCommand, aSize, aFlag);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceFlagEvent(d, aCommand, aSize, aFlag);
        }
    }

    @Override
    public void onDeviceStatusChange(EyeTVDevice d, int aCommand, DeviceInfo aOldStatus, DeviceInfo aNewStatus) {
        super.onDeviceStatusChange(d, aCommand, aOldStatus, aNewStatus);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceStatusChange(d, aCommand, aOldStatus, aNewStatus);
        }
    }

    public void attachFragment(BaseDeviceFragment fragment) {
        // Replaces whatever the container holds; onCreate uses this for the fragmentClass
        // instance.
        getFragmentHelper().replaceFragment(containerId, fragment);
    }

    @Override
    public void onIndexChanged(int index) {
        super.onIndexChanged(index);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onIndexChanged(index);
        }
    }

    @Override
    public void setDevice(EyeTVDevice d) {
        // The fragment receives the same device only after super.setDevice has run.
        super.setDevice(d);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.setDevice(d);
        }
    }

    @Override
    public void onDeviceLongEventIgnored(EyeTVDevice d, int aCommand, long aSize) {
        super.onDeviceLongEventIgnored(d, aCommand, aSize);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceLongEventIgnored(d, aCommand, aSize);
        }
    }

    @Override
    public void onDeviceRemoved(boolean wasCurrent) {
        super.onDeviceRemoved(wasCurrent);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onDeviceRemoved(wasCurrent);
        }
    }

    @Override
    public void onFlagPairChanged(boolean first, boolean isSet) {
        super.onFlagPairChanged(first, isSet);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onFlagPairChanged(first, isSet);
        }
    }

    /**
     * Replaces the fragment in containerId with the given one.
     */
    public void showFragment(BaseDeviceFragment fragment) {
        getFragmentHelper().replaceWithTag(containerId, fragment);
    }

    public void detachFragment(BaseDeviceFragment fragment) {
        getFragmentHelper().removeFragment(containerId, fragment);
    }

    @Override
    public void onDeviceAdded(boolean connected) {
        super.onDeviceAdded(connected);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);

        if (fragment != null) {
            fragment.onDeviceAdded(connected);
        }
    }

    @Override
    public void onBackPressed() {
        // When a fragment is present, only its onBackPressed runs and super.onBackPressed is
        // skipped; the activity's default handling runs only when the container is empty.
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(containerId);
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the container check, since findViewById searches the view
        // hierarchy set here.
        setContentView(layoutRes);
        if (findViewById(containerId) == null) {
            // A layout without the containerId view makes creation fail with this exception.
            throw new IllegalStateException("Haven't found place for the fragment");
        }
        if (fragmentClass != null) {
            try {
                // newInstance needs a public no-argument constructor; any failure in creating or
                // attaching is logged, and the activity keeps running without this fragment.
                BaseDeviceFragment fragment = (BaseDeviceFragment) fragmentClass.newInstance();
                // The fragment's arguments are the launching intent's extras, which can be null.
                fragment.setArguments(getIntent().getExtras());
                attachFragment(fragment);
            } catch (Exception e) {
                ServerReporter.logException("FragContainer", e);
            }
        }
    }

    public void setCurrentFragment(BaseDeviceFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public Class getFragmentClass() {
        // Returns the class given to the constructor, or null for the two-argument constructor.
        return fragmentClass;
    }
}
