/*
 * Three shared suffix strings for migration attribute names, kept as constants with no behaviour.
 */
package com.vellelia.yeslibrary.common.def;

public class MigrationAttributeDef {
    public static final String POINT_POSTFIX = "_LP";
    public static final String BEGIN_BALABCE_POSTFIX = "_begin";
    public static final String END_BALABCE_POSTFIX = "_end";
}
