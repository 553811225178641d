/*
 * Intent action strings kept as shared constants so that the code sending an intent and the code
 * receiving it use identical values.
 */
package com.miriren.labs.photocollagemaker;

public class Action {
    public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
    public static final String ACTION_PICK = "luminous.ACTION_PICK";
    public static final String ACTION_TAKE_PIC = "luminous.ACTION_TAKE_PIC";
}
