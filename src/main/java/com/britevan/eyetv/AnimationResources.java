/*
 * Holds integer identifiers for the named animation resources as public static final int
 * constants, so code can refer to an animation by name. The eighteen values run from 2130968576
 * for btn_rec to 2130968593 for slideup_fast, rising by one per constant in declaration order with
 * none repeated.
 */
package com.britevan.eyetv;

/**
 * Auto-generated declarations for resources in the anim folder.
 */
public final class AnimationResources
{
    public static final int btn_rec = 2130968576;
    
    public static final int fadein = 2130968577;
    
    public static final int fadeinout = 2130968578;
    
    public static final int fadeinout_slow = 2130968579;
    
    public static final int fadeout = 2130968580;
    
    public static final int grow_from_middle = 2130968581;
    
    public static final int grow_from_middle_horizontal = 2130968582;
    
    public static final int hyperspace_jump = 2130968583;
    
    public static final int loading = 2130968584;
    
    /**
     * The constant named none is an ordinary identifier like the others, with value 2130968585,
     * not a zero or empty value.
     */
    public static final int none = 2130968585;
    
    public static final int shrink_to_middle = 2130968586;
    
    public static final int shrink_to_middle_horizontal = 2130968587;
    
    public static final int slidedown_fast = 2130968588;
    
    public static final int slidelefthide = 2130968589;
    
    public static final int slideleftshow = 2130968590;
    
    public static final int sliderighthide = 2130968591;
    
    public static final int sliderightshow = 2130968592;
    
    public static final int slideup_fast = 2130968593;
}
