/*
 * Holds int ids for array resources, 0x7f090000 through 0x7f09000b in the order the names sort;
 * the array contents are not held here.
 */
package com.codetroopers.transport;

public final class R$array {
    
    public static final int backup_country_codes = 0x7f090000;
    
    public static final int backup_country_names = 0x7f090001;
    
    public static final int recurrence_freq = 0x7f090002;
    
    /**
     * The repeat_by_nth_* ids run fri, mon, sat, sun, thurs, tues, wed, so their order is
     * alphabetical, not weekday order.
     */
    public static final int repeat_by_nth_fri = 0x7f090003;
    
    public static final int repeat_by_nth_mon = 0x7f090004;
    
    public static final int repeat_by_nth_sat = 0x7f090005;
    
    public static final int repeat_by_nth_sun = 0x7f090006;
    
    public static final int repeat_by_nth_thurs = 0x7f090007;
    
    public static final int repeat_by_nth_tues = 0x7f090008;
    
    public static final int repeat_by_nth_wed = 0x7f090009;
    
    public static final int timezone_rename_ids = 0x7f09000a;
    
    public static final int timezone_rename_labels = 0x7f09000b;
}
