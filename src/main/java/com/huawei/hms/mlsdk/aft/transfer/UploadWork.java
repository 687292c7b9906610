/*
 * Uploads a task's stored file blocks one at a time: each block is encrypted into its own file, a
 * signed upload target is requested for it, the encrypted bytes are sent there, and the server is
 * told that the block arrived. doWork drives this loop over blocks loaded from BlockInfoDao. The
 * two check methods turn each server reply into 0 or -1 and report any failure to the listener.
 * Block status moves to 0 once a blockId is assigned and to 1 after the upload is confirmed, and
 * the record is switched to state 2 before the loop starts. Pause is polled before each block, so
 * a pause stops work at the next block boundary.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hms.mlsdk.aft.AftErrorsMessage;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockRequest;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockUploadMeta;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockUploadMetaResponse;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockUploadRequest;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockUploadResponse;
import com.huawei.hms.mlsdk.aft.cloud.bo.MetaInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class UploadWork extends TaskStep {
    /**
     * Blocks of the current task, reloaded from BlockInfoDao on every doWork call rather than kept
     * between calls.
     */
    private List<BlockInfo> fileBlocks;


    @Override
    protected int doWork() {
        Logger.info("UploadWork", "work: ");
        if (task.isPaused()) {
            return 0;
        }
        fileBlocks = BlockInfoDao.queryBlocks(task.getTaskKey());
        // Each retried run spends one retry; with a count of 1 it drops to 0, retrying is switched
        // off and 11113 is reported, so the run that exhausts the count fails without uploading
        // anything, even when blocks remain.
        if (task.isRetry()) {
            int curRetryCount = task.getRetryCount();
            curRetryCount = curRetryCount - 1;
            task.setRetryCount(curRetryCount);
            if (curRetryCount == 0) {
                task.setRetry(false);
                if (listener != null) {
                    listener.onError(
                            task.getTaskKey(),
                            11113,
                            AftErrorsMessage.getErrorMessage(11113));
                }
                return -1;
            }
        }
        // Having no blocks counts as success, and this returns before the record state is touched.
        if (fileBlocks == null || fileBlocks.isEmpty()) {
            return 0;
        }

        // The record is looked up by task key; a missing record is not an error and only skips the
        // state change.
        record = RecordRepository.find(task.getTaskKey());
        if (record != null) {
            // upload state
            record.setStatus(2);
            RecordRepository.save(record);
        }

        for (BlockInfo block : fileBlocks) {
            Logger.debug("UploadWork", "handleSpiltFiles isPause: " + task.isPaused());
            // Pause is checked once per block, so blocks finished earlier keep status 1 and a
            // later run reads them again from the DAO.
            if (task.isPaused()) {
                if (listener != null) {
                    listener.onEvent(task.getTaskKey(), 2, "");
                }
                return -1;
            }
            // measure the time for encrypt the splited file
            long startTime;
            long endTime;
            startTime = System.currentTimeMillis();
            // Any encrypted file left from an earlier attempt is removed first, and the stream
            // opens without append, so the output holds only this attempt's bytes.
            FileUtils.deleteFile(new File(block.getEncryptPath()));
            int encryptFlag;
            FileOutputStream stream = null;
            try {
                File sourceFile = new File(block.getFilePath());
                stream = FileUtils.openOutputStream(new File(block.getEncryptPath()), false);
                byte[] content = FileUtils.readFileBytes(sourceFile);
                // A fresh 16-byte value is drawn for each block; because it is written ahead of
                // the ciphertext, the encrypted file is 16 bytes plus the ciphertext length, and
                // that whole file is what gets hashed, measured and uploaded.
                byte[] iv = EncryptUtils.generateRandomBytes(16);
                byte[] encrypted = EncryptUtils.encrypt(content, EncryptUtils.toKeyBytes(task.getEncryptKey()), iv);
                // the random bytes are written in front of the encrypted content
                stream.write(iv);
                stream.write(encrypted);
                encryptFlag = 0;
            } catch (IOException e) {
                Logger.error("SignUtils", "e:" + e.getMessage());
                encryptFlag = -1;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Logger.error("SignUtils", "e:" + e.getMessage());
                    }
                }
            }
            endTime = System.currentTimeMillis();
            Logger.info("UploadWork", " encryptFile spendTime:" + (endTime - startTime));
            // A failed encryption is reported as internal error 11198 and the block is skipped,
            // like the other failures of this loop.
            if (encryptFlag != 0) {
                Logger.error("UploadWork", "ascEncryptFile failed: ");
                if (listener != null) {
                    listener.onError(task.getTaskKey(), 11198,
                            AftErrorsMessage.getErrorMessage(11198));
                }
                continue;
            }

            File blockFile = new File(block.getEncryptPath());
            LongAftBlockRequest longAftBlockRequest = new LongAftBlockRequest();
            longAftBlockRequest.setTaskId(task.getRemoteTaskId());
            longAftBlockRequest.setBlockNo(block.getBlockNo());
            // Length and SHA-256 hash are taken from the encrypted file, not from the source
            // block.
            longAftBlockRequest.setBlockLength(blockFile.length());
            longAftBlockRequest.setBlockHash(
                    com.huawei.hms.mlsdk.model.download.internal.FileUtils.getFileSha256(blockFile));

            // for get signed url and blockId for file upload
            // when error, will also call the onerror
            LongAftBlockUploadMetaResponse response = AftNetworkClient.getInstance().requestBlockUploadMeta(longAftBlockRequest);

            // Any non-zero result has already been reported to the listener by
            // checkGetUrlResponse, so the block is only skipped here.
            int checkGetUrlResponseFlag = checkGetUrlResponse(response);
            if (checkGetUrlResponseFlag != 0) {
                continue;
            }

            LongAftBlockUploadMeta longAftBlockUploadMeta = response.getResult();
            if (longAftBlockUploadMeta != null) {
                // a block with status "1" is not sent to the signed url again
                if (!"1".equals(longAftBlockUploadMeta.getStatus())) {
                    // The meta string is parsed as JSON into the method, URL and headers used for
                    // the upload.
                    MetaInfo metaInfo = new Gson().fromJson(longAftBlockUploadMeta.getMeta(), MetaInfo.class);
                    block.setBlockId(longAftBlockUploadMeta.getBlockId());
                    block.setStatus(0);
                    BlockInfoDao.updateBlock(block);
                    int statusCode;
                    // Only the exact method "PUT" selects the true flag; any other method, or
                    // null, uploads with false.
                    if ("PUT".equals(metaInfo.getMethod())) {
                        statusCode = AftNetworkClient.getInstance().uploadFile(true, metaInfo.getUrl(),
                                metaInfo.getHeaders(), block.getEncryptPath());
                    } else {
                        statusCode = AftNetworkClient.getInstance().uploadFile(false, metaInfo.getUrl(),
                                metaInfo.getHeaders(), block.getEncryptPath());
                    }

                    // Only 200 counts as success. For example, 401 maps to 11119, while 500 is
                    // reported as 11108 with "500" as the message, and the block keeps status 0.
                    if (statusCode != 200) {
                        Logger.error("UploadWork", "uploadSplitFile failed ");
                        if (listener != null) {
                            if (statusCode == 401) {
                                listener.onError(task.getTaskKey(), 11119,
                                        AftErrorsMessage.getErrorMessage(11119));
                            } else {
                                listener.onError(task.getTaskKey(), 11108,
                                        String.valueOf(statusCode));
                            }
                        }

                        continue;
                    }
                }
            } else {
                // A reply that passed the check but carries no result is treated as service error
                // 11113.
                if (listener != null) {
                    listener.onError(task.getTaskKey(), 11113,
                            AftErrorsMessage.getErrorMessage(11113));
                }
                continue;

            }
            // when upload one block success
            // update status from 0 to 1
            LongAftBlockUploadRequest longAftBlockUploadRequest =
                    new LongAftBlockUploadRequest();
            // The blockId here is the one just stored, or, for a status "1" block, whatever value
            // the block already held.
            longAftBlockUploadRequest.setBlockId(block.getBlockId());
            longAftBlockUploadRequest.setBlockNo(block.getBlockNo());
            longAftBlockUploadRequest.setTaskId(task.getRemoteTaskId());
            // when error, will also call the onerror
            LongAftBlockUploadResponse blockUploadResponse
                    = AftNetworkClient.getInstance().reportBlockUploaded(longAftBlockUploadRequest);
            int checkBlockUploadFlag = checkBlockUploadResponse(blockUploadResponse);

            if (checkBlockUploadFlag == 0) {
                // Progress is blockNo times 100 divided by the block count; for example, block 3
                // of 10 gives 30.0.
                if (listener != null) {
                    listener.onUploadProgress(task.getTaskKey(),
                            (double) (block.getBlockNo() * 100) / task.getBlockCount(), null);
                }

                Logger.info("UploadWork", "getBlockNo:" + block.getBlockNo() + " getBlockCount:" + task.getBlockCount());

                // Status 1 is persisted only after the server confirms the block.
                block.setStatus(1);
                BlockInfoDao.updateBlock(block);


            } else {
                continue;
            }

            // A pause during this block sends event 2 at once and stops the loop with -1.
            if (checkBlockUploadFlag == 0 && task.isPaused()) {
                if (listener != null) {
                    listener.onEvent(task.getTaskKey(), 2, "");
                }
                return -1;
            }

        }

        // Returns 0 even when some blocks were skipped; the stored status of those blocks is not
        // set to 1 by this run.
        return 0;
    }

    /**
     * Maps a meta reply to 0 for success or to -1 after notifying the listener. The tests run in
     * order: a null reply gives 11108, retCode "-1" gives 11106, and any three-character code is
     * treated as an HTTP status, with 401 giving 11119 and others 11108 with retMsg.
     */
    private int checkGetUrlResponse(LongAftBlockUploadMetaResponse response) {
        if (response == null) {
            Logger.error("UploadWork", "checkResponse error: response result is null");
            if (listener != null) {
                listener.onError(task.getTaskKey(), 11108, AftErrorsMessage.getErrorMessage(11108));
            }
            return -1;
        }
        // "-1" is tested before the length checks because, with two characters, it would otherwise
        // pass as success.
        if ("-1".equals(response.getRetCode())) {
            Logger.error("UploadWork", "checkResponse error: header invalidate ");
            if (listener != null) {
                listener.onError(task.getTaskKey(), 11106, AftErrorsMessage.getErrorMessage(11106));
            }
            return -1;
        }
        // three digit codes are http status codes
        if (response.getRetCode() != null && response.getRetCode().length() == 3) {
            Logger.error("UploadWork", "checkResponse error: net connect failed ");
            if (listener != null) {
                if ("401".equals(response.getRetCode())) {
                    listener.onError(task.getTaskKey(), 11119, AftErrorsMessage.getErrorMessage(11119));
                } else {
                    listener.onError(task.getTaskKey(), 11108, response.getRetMsg());
                }
            }
            return -1;
        }
        // A null code, or one of any length other than 3 or 4 such as "0", counts as success.
        if (response.getRetCode() == null || response.getRetCode().length() != 4) {
            Logger.info("UploadWork", "checkGetUrlResponse retCode: " + response.getRetCode());
            return 0;
        }
        // Every four-character code lands here: 3022 and 4005 give 11122, 4006 gives 11123, 4007
        // gives 11124, and anything else gives 11113, each with the server's message.
        Logger.error("UploadWork", "checkGetUrlResponse ERR_SERVICE_UNAVAILABLE retCode: "
                + response.getRetCode() + " Msg: " + response.getRetMsg());
        if (listener != null) {
            if (TextUtils.equals("3022", response.getRetCode())
                    || TextUtils.equals("4005", response.getRetCode())) {
                listener.onError(task.getTaskKey(), 11122, response.getRetMsg());
            } else if (TextUtils.equals("4006", response.getRetCode())) {
                listener.onError(task.getTaskKey(), 11123, response.getRetMsg());
            } else if (TextUtils.equals("4007", response.getRetCode())) {
                listener.onError(task.getTaskKey(), 11124, response.getRetMsg());
            } else {
                listener.onError(task.getTaskKey(), 11113, response.getRetMsg());
            }
        }
        return -1;
    }

    /**
     * Applies the same classification and error codes as checkGetUrlResponse to the block
     * confirmation reply.
     */
    private int checkBlockUploadResponse(LongAftBlockUploadResponse response) {
        if (response == null) {
            Logger.error("UploadWork", "checkResponse error: response result is null");
            if (listener != null) {
                listener.onError(task.getTaskKey(), 11108, AftErrorsMessage.getErrorMessage(11108));
            }
            return -1;
        }
        if ("-1".equals(response.getRetCode())) {
            Logger.error("UploadWork", "checkResponse error: header invalidate ");
            if (listener != null) {
                listener.onError(task.getTaskKey(), 11106, AftErrorsMessage.getErrorMessage(11106));
            }
            return -1;
        }
        // three digit codes are http status codes
        if (response.getRetCode() != null && response.getRetCode().length() == 3) {
            Logger.error("UploadWork", "checkResponse error: net connect failed ");
            if (listener != null) {
                if ("401".equals(response.getRetCode())) {
                    listener.onError(task.getTaskKey(), 11119, AftErrorsMessage.getErrorMessage(11119));
                } else {
                    listener.onError(task.getTaskKey(), 11108, response.getRetMsg());
                }
            }
            return -1;
        }
        if (response.getRetCode() == null || response.getRetCode().length() != 4) {
            Logger.info("UploadWork", "long block upload response code is : " + response.getRetCode());
            return 0;
        }
        Logger.error("UploadWork", "checkResponse error: connect service failed retCode: "
                + response.getRetCode() + " Msg: " + response.getRetMsg());
        if (listener != null) {
            if (TextUtils.equals("3022", response.getRetCode())
                    || TextUtils.equals("4005", response.getRetCode())) {
                listener.onError(task.getTaskKey(), 11122, response.getRetMsg());
            } else if (TextUtils.equals("4006", response.getRetCode())) {
                listener.onError(task.getTaskKey(), 11123, response.getRetMsg());
            } else if (TextUtils.equals("4007", response.getRetCode())) {
                listener.onError(task.getTaskKey(), 11124, response.getRetMsg());
            } else {
                listener.onError(task.getTaskKey(), 11113, response.getRetMsg());
            }
        }
        return -1;
    }

}
