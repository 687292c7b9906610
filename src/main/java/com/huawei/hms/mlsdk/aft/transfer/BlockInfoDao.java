/*
 * Store of the blocks of each long task, kept as a JSON list per task id in the app's shared
 * preferences.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.ArrayList;
import java.util.List;

public final class BlockInfoDao {
    private static final String STORE = "aft_block_info";

    private BlockInfoDao() {
    }

    private static SharedPreferences store() {
        return MLApplication.getInstance().getAppContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /**
     * The task's blocks in block order; an empty list when it has none.
     */
    public static synchronized List<BlockInfo> queryBlocks(String taskId) {
        String json = store().getString(taskId, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<BlockInfo>>() { }.getType());
    }

    public static synchronized void saveBlocks(String taskId, List<BlockInfo> blocks) {
        store().edit().putString(taskId, new Gson().toJson(blocks)).commit();
    }

    /**
     * Replaces the stored block with the same task and number.
     */
    public static synchronized void updateBlock(BlockInfo block) {
        List<BlockInfo> blocks = queryBlocks(block.getTaskId());
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getBlockNo() == block.getBlockNo()) {
                blocks.set(i, block);
                saveBlocks(block.getTaskId(), blocks);
                return;
            }
        }
    }

    /**
     * The block the service knows under blockId, or null.
     */
    public static synchronized BlockInfo getBlockInfo(String blockId) {
        for (String taskId : store().getAll().keySet()) {
            for (BlockInfo block : queryBlocks(taskId)) {
                if (blockId != null && blockId.equals(block.getBlockId())) {
                    return block;
                }
            }
        }
        return null;
    }

    public static synchronized void deleteBlocks(String taskId) {
        store().edit().remove(taskId).commit();
    }
}
