/*
 * The task ids the client cancels in one call.
 */
package com.huawei.hms.mlkit.tts.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TtsCancelParcel {
    public final List<String> taskIds;

    public TtsCancelParcel(Collection<String> taskIds) {
        this.taskIds = new ArrayList<>(taskIds);
    }
}
