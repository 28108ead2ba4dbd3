/*
 * Holds int ids for boolean resources; each constant names a flag, not its value, which is read
 * through an API such as Resources.getBoolean(id).
 */
package com.codetroopers.transport;

public final class R$bool {
    
    /**
     * Ids here do not follow declaration order: abc_allow_stacked_button_bar holds 0x7f0a0000,
     * while this first entry holds 0x7f0a0003.
     */
    public static final int abc_action_bar_embed_tabs = 0x7f0a0003;
    
    public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f0a0001;
    
    public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f0a0004;
    
    public static final int abc_allow_stacked_button_bar = 0x7f0a0000;
    
    public static final int abc_config_actionMenuItemAllCaps = 0x7f0a0005;
    
    public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f0a0002;
    
    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0a0006;
    
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0a0007;
    
    public static final int disruptions_enabled = 0x7f0a0008;
    
    public static final int real_time_enabled = 0x7f0a0009;
}
