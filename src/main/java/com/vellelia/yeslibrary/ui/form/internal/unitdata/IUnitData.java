/*
 * Contract for typed value holders that keep a current value, the value it last replaced, and a
 * caption; getType returns one of the numeric type codes declared here.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

public interface IUnitData<T> {
    int Boolean = 1;
    int Date = 2;
    int Dict = 3;
    int MultiDict = 4;
    int Num = 5;
    int Str = 6;
    int Any = 7;
    int UTCDate = 8;
    int Long = 9;
    int Integer = 10;

    T getValue();

    boolean setValue(Object value);

    void setCaption(String caption);

    String getCaption();

    int compareTo(IUnitData other);

    boolean isNullValue();

    T getOldValue();

    T convert(Object value);

    int getType();
}
