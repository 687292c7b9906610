/*
 * Splits a new long task's audio into blocks of BLOCK_SIZE bytes under the app's files folder
 * (files/<taskId>/<n>, each with an .enc file for its encrypted form), stores the blocks and marks
 * the task's record prepared (status 1). An unreadable or empty audio gives 11106, a failed write
 * 11198.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Works as a TaskStep that returns 0 on success and -1 after reporting an error. It reads the
 * whole audio into memory and writes it out slice by slice. It then saves the block list before
 * updating the task and its record. Block files hold plain audio; the .enc paths are only recorded
 * here, not written.
 */
public class PrepareUploadStep extends TaskStep {
    /**
     * At 64 KiB, a 150000-byte audio gives blocks 1 to 3 of 65536, 65536 and 18928 bytes.
     */
    static final int BLOCK_SIZE = 64 * 1024;

    @Override
    protected int doWork() {
        byte[] audio;
        try {
            audio = FileUtils.readUri(context, Uri.parse(task.getUri()));
        } catch (IOException | SecurityException e) {
            Logger.error("PrepareUploadStep", "read audio failed: " + e.getMessage());
            audio = new byte[0];
        }
        if (audio.length == 0) {
            reportError(11106, null);
            return -1;
        }
        File folder = new File(context.getFilesDir(), task.getTaskId());
        List<BlockInfo> blocks = new ArrayList<>();
        for (int offset = 0, blockNo = 1; offset < audio.length; offset += BLOCK_SIZE, blockNo++) {
            File blockFile = new File(folder, String.valueOf(blockNo));
            try (FileOutputStream out = FileUtils.openOutputStream(blockFile, false)) {
                // The last block takes only the bytes left. Opening without append overwrites a
                // file left by an earlier run.
                out.write(audio, offset, Math.min(BLOCK_SIZE, audio.length - offset));
            } catch (IOException e) {
                Logger.error("PrepareUploadStep", "write block failed: " + e.getMessage());
                reportError(11198, null);
                // Blocks already written stay on disk, and no block list is saved.
                return -1;
            }
            blocks.add(new BlockInfo(task.getTaskId(), blockNo, blockFile.getAbsolutePath(),
                    blockFile.getAbsolutePath() + ".enc"));
        }
        BlockInfoDao.saveBlocks(task.getTaskId(), blocks);
        task.setFileSize(audio.length);
        task.setFilePath(folder.getAbsolutePath());
        task.setBlockCount(blocks.size());

        // An existing record is reused so that its other fields, such as expiry and remote id,
        // survive.
        record = RecordRepository.find(task.getTaskId());
        if (record == null) {
            record = new TaskInfo();
            record.setTaskId(task.getTaskId());
        }
        record.setUri(task.getUri());
        record.setFileSize(audio.length);
        record.setFilePath(folder.getAbsolutePath());
        record.setBlockCount(blocks.size());
        // InitCompleteStep requires this status together with the remote task id that UploadStep
        // adds.
        record.setStatus(1);
        RecordRepository.save(record);
        return 0;
    }
}
