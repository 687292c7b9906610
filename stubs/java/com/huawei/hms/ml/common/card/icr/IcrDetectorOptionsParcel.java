/*
 * Stand-in for the ICR plug-in's options parcel, passed through to the plug-in unread.
 */
package com.huawei.hms.ml.common.card.icr;

public class IcrDetectorOptionsParcel {}
