/*
 * Holds fixed long ids that other code compares against; each value is distinct and lies between
 * 11 and 25.
 */
package com.vellelia.yeslibrary.common.def;

public class SystemID {
    public final static long AdminRoleID = 11;
    public final static long GuestRoleID = 12;

    public final static long AdminOperatorID = 21;

    public final static long AdminOperatorRoleOID = 22;

    public final static long ParaTableOID = 23;

    public final static long GuestOperatorID = 24;

    public final static long GuestOperatorRoleOID = 25;
}
