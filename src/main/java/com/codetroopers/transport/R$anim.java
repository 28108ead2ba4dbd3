/*
 * Holds int ids for animation resources as public static final constants, one per name, with no
 * methods or state. All 36 share the upper 16 bits 0x7f04 and take the lower 16 bits 0x0000
 * through 0x0023 in the order their names sort. Because each is a compile-time constant, javac
 * copies its value into any class that reads it, so a changed value reaches only the callers that
 * are recompiled.
 */
package com.codetroopers.transport;

public final class R$anim {
    
    /**
     * Each value is an int handle of the kind Android resource APIs such as
     * AnimationUtils.loadAnimation(context, id) accept, and the constant holds no animation
     * itself; abc_fade_in (0x7f040000) and fade_in (0x7f040014) are distinct ids despite their
     * similar names.
     */
    public static final int abc_fade_in = 0x7f040000;
    
    public static final int abc_fade_out = 0x7f040001;
    
    public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
    
    public static final int abc_popup_enter = 0x7f040003;
    
    public static final int abc_popup_exit = 0x7f040004;
    
    public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
    
    public static final int abc_slide_in_bottom = 0x7f040006;
    
    public static final int abc_slide_in_top = 0x7f040007;
    
    public static final int abc_slide_out_bottom = 0x7f040008;
    
    public static final int abc_slide_out_top = 0x7f040009;
    
    public static final int design_fab_in = 0x7f04000a;
    
    public static final int design_fab_out = 0x7f04000b;
    
    public static final int design_snackbar_in = 0x7f04000c;
    
    public static final int design_snackbar_out = 0x7f04000d;
    
    public static final int fab_scale_down = 0x7f04000e;
    
    public static final int fab_scale_up = 0x7f04000f;
    
    public static final int fab_slide_in_from_left = 0x7f040010;
    
    public static final int fab_slide_in_from_right = 0x7f040011;
    
    public static final int fab_slide_out_to_left = 0x7f040012;
    
    public static final int fab_slide_out_to_right = 0x7f040013;
    
    public static final int fade_in = 0x7f040014;
    
    public static final int fade_out = 0x7f040015;
    
    public static final int fade_scale_in = 0x7f040016;
    
    public static final int fade_scale_out = 0x7f040017;
    
    public static final int jump_from_down = 0x7f040018;
    
    public static final int jump_to_down = 0x7f040019;
    
    public static final int loading_animation = 0x7f04001a;
    
    public static final int push_bottom_out = 0x7f04001b;
    
    public static final int push_left_in = 0x7f04001c;
    
    public static final int push_left_out = 0x7f04001d;
    
    public static final int push_right_in = 0x7f04001e;
    
    public static final int push_right_out = 0x7f04001f;
    
    public static final int slide_in_from_bottom = 0x7f040020;
    
    public static final int slide_in_from_top = 0x7f040021;
    
    public static final int slide_out_to_bottom = 0x7f040022;
    
    public static final int slide_out_to_top = 0x7f040023;
}
