/*
 * Runs a chunked upload as a state machine on one looper thread: each Message.what code selects a
 * step, and a step that succeeds posts the next code back to this same handler, so steps never
 * overlap. A new task runs 2, 4, 5, 6 and ends by reporting init complete. A resumed task runs 10,
 * 7, 8 and loops back to 7 while the server asks for blocks again. The uploading flag admits one
 * task at a time, and every ending path clears it. The shared task field is what pause and destroy
 * calls flag between steps, and success or destroy removes the task's records and its folder under
 * the app files directory.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hms.mlsdk.aft.AftErrorsMessage;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftListener;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftSetting;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockUploadResult;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftUploadRequest;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftUploadResponse;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftUploadResult;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongContent;

import java.io.File;
import java.util.List;

/**
 * Handler的重写方法
 */
public class UploadWorkHandler extends Handler {
    /**
     * Receives errors, init-complete notices and events; every call is null-checked, so the steps
     * also run when no listener is set.
     */
    private MLRemoteAftListener listener;
    /**
     * Cleared only by message 14; once it is false, every later message is ignored, even one
     * already queued.
     */
    private boolean running = true;
    /**
     * True from the first step of a task to its last; a second start or resume arriving in that
     * window is refused with error 11107 instead of replacing task.
     */
    private boolean uploading = false;
    /**
     * Passed to uploadCallback only after step 8 confirms a verified upload; it starts as an empty
     * string rather than null.
     */
    private String filePath = "";

    /**
     * The current task, shared by all steps; start, resume and destroy messages replace it, and
     * pauseTask and destroyTask only flag it.
     */
    private UploadTask task;

    private UploadCallback uploadCallback;

    public void setUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    /**
     * Called with filePath once step 8 accepts the server's verification, before the listener's
     * success event.
     */
    public interface UploadCallback {
        void uploadFileSuccess(String filePath);

    }

    public void setListener(MLRemoteAftListener listener) {
        this.listener = listener;
    }

    /**
     * saveTaskInfo
     *
     * @param taskId taskId
     */
    public void saveTaskInfo(String taskId) {
        // The expiry is now plus 172,800,000 ms, which is 48 × 3600 × 1000.
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setTaskId(taskId);
        // expires after 48 hours
        taskInfo.setExpireTime(System.currentTimeMillis() + 172800000L);
        RecordRepository.save(taskInfo);
    }

    /**
     * pauseTask
     *
     * @param taskId taskId
     */
    public void pauseTask(String taskId) {

        // Flags the task only when the id matches the current one, and a null taskId throws while
        // a task exists. A step checks the flag after its own execute returns, so the running step
        // finishes and the chain stops before the next message.
        if (task != null && taskId.equals(task.getTaskId())) {
            task.setPaused(true);
        }
    }

    /**
     * setFilePath
     *
     * @param filePath filePath
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        // taskIdTemp carries the id used in error reports; isFail is set only by the resume path.
        String taskIdTemp = "";
        boolean isFail = false;
        switch (msg.what) {
            case 2: // start a new task
                LongContent content = (LongContent) msg.obj;
                String uri = content.getUri();
                taskIdTemp = content.getTaskId();
                MLRemoteAftSetting setting = content.getSetting();
                // Refuses rather than queues: the running task keeps its state, and this request
                // is reported as error 11107.
                if (uploading) {
                    if (listener != null) {
                        listener.onError(taskIdTemp, 11107,
                                AftErrorsMessage.getErrorMessage(11107));
                    }
                    break;
                }
                // Set before validation so the flag is held from here on; the language failure
                // just below has to clear it again.
                uploading = true;
                // Only the exact codes zh and en-US pass; en-GB or a null code, for example, is
                // rejected with 11102.
                if (!"zh".equals(setting.getLanguageCode()) && !"en-US".equals(setting.getLanguageCode())) {
                    if (listener != null) {
                        listener.onError(taskIdTemp, 11102,
                                AftErrorsMessage.getErrorMessage(11102));
                    }
                    uploading = false;
                    break;
                }
                this.task = new UploadTask(uri, taskIdTemp, setting);
                task.setPaused(false);

                // Step 4 goes on as a separate queued message, so messages already in the queue,
                // such as a pause, are handled before it.
                Message mergeMessage = Message.obtain();
                mergeMessage.what = 4;
                sendMessage(mergeMessage);
                break;
            case 10: // resume an existing task
                taskIdTemp = (String) msg.obj;
                if (uploading) {
                    if (listener != null) {
                        listener.onError(taskIdTemp, 11107,
                                AftErrorsMessage.getErrorMessage(11107));
                    }
                    break;
                }
                uploading = true;
                // A resume rebuilds the task from its id alone; the uri, size, path and retry flag
                // are then filled in from the stored record below.
                task = new UploadTask(taskIdTemp);
                task.setPaused(false);
                task.setStage(4);
                TaskStep newTaskStep = new NewTaskStep();
                newTaskStep.listener = listener;
                newTaskStep.task = task;
                Logger.info("EndAllWork", "work: ");
                // A task that is already completed skips the record lookup and reaches the else
                // branch below, which only clears uploading.
                if (!newTaskStep.task.isCompleted()) {
                    newTaskStep.initialize();
                    TaskInfo taskInfoDb = RecordRepository.find(newTaskStep.task.getTaskId());
                    if (taskInfoDb == null) {
                        Logger.error("EndAllWork", "taskInfoDb null: ");
                        if (newTaskStep.listener != null) {
                            newTaskStep.listener.onError(newTaskStep.task.getTaskId(),
                                    11110,
                                    AftErrorsMessage.getErrorMessage(11110));
                        }
                        isFail = true;
                    } else {
                        // The stored status picks the outcome. Below 1 means not prepared (11112).
                        // A status of 1 or 2 copies the stored fields into the task and goes on. 3
                        // or above means already uploaded (11114). For example, status 2 continues
                        // to block upload, while status 3, which checkResultAndCleanTask writes,
                        // ends here.
                        if (taskInfoDb.getStatus() < 1) {
                            Logger.info("EndAllWork", "ERR_NOT_PREPARED ");
                            if (newTaskStep.listener != null) {
                                newTaskStep.listener.onError(newTaskStep.task.getTaskId(),
                                        11112,
                                        AftErrorsMessage.getErrorMessage(11112));
                            }
                            isFail = true;
                        } else if (taskInfoDb.getStatus() == 2
                                || taskInfoDb.getStatus() == 1) {
                            newTaskStep.task.setUri(taskInfoDb.getUri());
                            newTaskStep.task.setFileSize(taskInfoDb.getFileSize());
                            newTaskStep.task.setFilePath(taskInfoDb.getFilePath());
                            newTaskStep.task.setRetry(taskInfoDb.isRetry());
                        } else if (taskInfoDb.getStatus() >= 3) {
                            Logger.info("EndAllWork", "ERR_TASK_UPLOADED ");
                            if (newTaskStep.listener != null) {
                                newTaskStep.listener.onError(newTaskStep.task.getTaskId(),
                                        11114,
                                        AftErrorsMessage.getErrorMessage(11114));
                            }
                            isFail = true;
                        } else {
                            Logger.info("EndAllWork", "taskInfoDb status is :  " + taskInfoDb.getStatus());
                            isFail = true;
                        }
                    }
                }
                // Only a successful lookup on an unfinished task goes on to block upload (7);
                // every other case releases the uploading flag.
                if (!isFail && !this.task.isCompleted()) {
                    Message workMessage = Message.obtain();
                    workMessage.what = 7;
                    sendMessage(workMessage);
                } else {
                    uploading = false;
                }
                break;
            case 4: // prepare the upload
                PrepareUploadStep prepareStep = new PrepareUploadStep();
                prepareStep.listener = listener;
                prepareStep.task = this.task;
                // A non-zero result or a pause stops the chain; only this step also calls
                // clearTask on that path.
                if (prepareStep.execute() == 0 && !this.task.isPaused()) {
                    Message tokenMessage = Message.obtain();
                    tokenMessage.what = 5;
                    sendMessage(tokenMessage);
                } else {
                    prepareStep.clearTask(this.task.getTaskId());
                    uploading = false;
                }
                break;
            case 5: // upload step
                UploadStep uploadStep = new UploadStep();
                uploadStep.listener = listener;
                uploadStep.task = this.task;
                // Success without a pause moves to finishing initialization (6); otherwise only
                // the flag is released.
                if (uploadStep.execute() == 0 && !this.task.isPaused()) {
                    Message initMessage = Message.obtain();
                    initMessage.what = 6;
                    sendMessage(initMessage);
                } else {
                    uploading = false;
                }
                break;
            case 6: // finish initialization
                InitCompleteStep initStep = new InitCompleteStep();
                initStep.listener = listener;
                initStep.task = this.task;
                // Both branches end the new-task chain, and only an unpaused success reports
                // onInitComplete with an empty message. In this handler, block upload (7) is
                // reached only through a resume message (10) or a retry from step 8.
                if (initStep.execute() == 0 && !this.task.isPaused()) {
                    if (listener != null) {
                        listener.onInitComplete(task.getTaskId(), "");
                    }
                    uploading = false;
                } else {
                    uploading = false;
                }
                break;
            case 7: // upload the blocks
                UploadWork upload = new UploadWork();
                upload.listener = listener;
                upload.task = this.task;
                // A doWork result of 0 on an unfinished task goes on to the result check (8); the
                // pause flag is not tested here.
                if (upload.doWork() == 0 && !task.isCompleted()) {
                    Message endMessage = Message.obtain();
                    endMessage.what = 8;
                    sendMessage(endMessage);

                } else {
                    uploading = false;
                }
                break;
            case 8: // check the upload result
                TaskStep finishStep = new FinishStep();
                finishStep.listener = listener;
                finishStep.task = this.task;
                int checkResult;
                Logger.info("EndAllWork", "work: ");

                // For an already completed task, the server query is skipped and the result counts
                // as success. Otherwise the response is validated first, and only a clean response
                // is checked for per-block verification.
                if (!finishStep.task.isCompleted()) {
                    LongAftUploadResponse response = queryResult(finishStep);
                    checkResult = checkResponse(response, finishStep);
                    if (checkResult == 0) {
                        checkResult = checkResultAndCleanTask(response, finishStep);
                    }
                } else {
                    checkResult = 0;
                }
                // -2 comes only from checkResultAndCleanTask, after it reset the failed blocks to
                // status 0, so message 7 uploads those blocks again.
                if (checkResult == -2 && !task.isCompleted()) { // block 失败重新走块上传步骤
                    Message message = Message.obtain();
                    message.what = 7;
                    sendMessage(message);
                } else if (checkResult == 0) {
                    if (uploadCallback != null) {
                        uploadCallback.uploadFileSuccess(filePath);
                    }
                    if (listener != null) {
                        listener.onEvent(task.getTaskId(), 1, "");
                    }
                    uploading = false;
                } else {
                    uploading = false;
                }

                break;
            case 14: // stop the looper
                // Set to false before quitting so that any message still dispatched is dropped at
                // the top of handleMessage; Looper.myLooper() is this handler's looper because
                // handleMessage runs on its thread.
                running = false;
                Looper.myLooper().quit();
                break;

            case 11: // pause the current task
                // Only flags the task; uploading stays true until the next step that tests the
                // flag ends the chain and clears it.
                if (task != null) {
                    task.setPaused(true);
                }
                break;

            case 12: // destroy a task
                taskIdTemp = String.valueOf(msg.obj);
                // Replaces the current task, whatever its id, with a new paused and destroyed task
                // built from the given id.
                task = new UploadTask(taskIdTemp);
                task.setPaused(true);
                task.setDestroyed(true);

                TaskStep destroyStep = new DestroyStep();
                destroyStep.listener = listener;
                destroyStep.task = task;
                Logger.info("DestroyWork", "work: ");
                // Deletes the per-task folder, then the task record, then its block records, and
                // finally reports event 3 to the listener.
                FileUtils.delete(new File(destroyStep.context.getFilesDir().getAbsolutePath()
                        + File.separator + destroyStep.task.getTaskId()));
                RecordRepository.delete(destroyStep.task.getTaskId());
                BlockInfoDao.deleteBlocks(destroyStep.task.getTaskId());
                uploading = false;
                if (listener != null) {
                    listener.onEvent(taskIdTemp, 3, "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询结果
     *
     * @param finishStep finishStep
     * @return LongAftUploadResponse
     */
    private LongAftUploadResponse queryResult(final TaskStep finishStep) {
        // The query uses the server-side task id, not the local one.
        LongAftUploadRequest request = new LongAftUploadRequest();
        request.setTaskId(finishStep.task.getRemoteTaskId());
        LongAftUploadResponse response = AftNetworkClient.getInstance().queryUploadResult(request);
        return response;
    }

    /**
     * checkResponse
     *
     * @param response   response
     * @param finishStep finishStep
     * @return int
     */
    private int checkResponse(final LongAftUploadResponse response, final TaskStep finishStep) {
        // Maps the response to 0 (go on) or -1 (stop) and reports one error for each failure.
        // Checks run in order: a null response, then the literal code -1, then any three-character
        // code (401 maps to 11119, any other passes the server message under 11108), then
        // four-character service codes. Any other code, such as 0 or a null code, counts as
        // success.
        int checkResult = 0;
        if (response == null) {
            Logger.error("EndAllWork", "checkResponse error: response is null");
            if (finishStep.listener != null) {
                finishStep.listener.onError(finishStep.task.getTaskId(),
                        11108,
                        AftErrorsMessage.getErrorMessage(11108));
            }
            checkResult = -1;

        } else if ("-1".equals(response.getRetCode())) {
            Logger.error("EndAllWork", "checkResponse error: header invalidate ");
            if (finishStep.listener != null) {
                finishStep.listener.onError(finishStep.task.getTaskId(),
                        11106,
                        AftErrorsMessage.getErrorMessage(11106));
            }
            checkResult = -1;
        } else if (response.getRetCode() != null && response.getRetCode().length() == 3) {
            Logger.error("EndAllWork", "checkResponse error: net connect failed ");
            if (finishStep.listener != null) {
                if ("401".equals(response.getRetCode())) {
                    finishStep.listener.onError(finishStep.task.getTaskId(),
                            11119,
                            AftErrorsMessage.getErrorMessage(11119));
                } else {
                    finishStep.listener.onError(finishStep.task.getTaskId(), 11108, response.getRetMsg());
                }
            }
            checkResult = -1;

        } else if (response.getRetCode() != null && response.getRetCode().length() == 4) {
            Logger.error("EndAllWork", "checkResponse error: connect service failed retCode: "
                    + response.getRetCode() + " Msg: " + response.getRetMsg());
            if (finishStep.listener != null) {
                // 3022 and 4005 share 11122, while 4006 and 4007 each get their own code; any
                // other four-character code falls back to 11113, and each passes the server
                // message.
                if (TextUtils.equals("3022", response.getRetCode())
                        || TextUtils.equals("4005", response.getRetCode())) {
                    finishStep.listener.onError(finishStep.task.getTaskId(), 11122, response.getRetMsg());
                } else if (TextUtils.equals("4006", response.getRetCode())) {
                    finishStep.listener.onError(finishStep.task.getTaskId(), 11123, response.getRetMsg());
                } else if (TextUtils.equals("4007", response.getRetCode())) {
                    finishStep.listener.onError(finishStep.task.getTaskId(), 11124, response.getRetMsg());
                } else {
                    finishStep.listener.onError(finishStep.task.getTaskId(), 11113, response.getRetMsg());
                }
            }
            checkResult = -1;
        } else {
            Logger.info("EndAllWork", "long upload response code is : " + response.getRetCode());
            checkResult = 0;
        }
        return checkResult;
    }

    /**
     * 检验结果并清楚任务
     *
     * @param response   response
     * @param finishStep finishStep
     * @return int
     */
    private int checkResultAndCleanTask(final LongAftUploadResponse response, final TaskStep finishStep) {
        // Returns -1 when the result or its block list is missing, -2 when verification failed for
        // the listed blocks, and 0 after a verified upload has been recorded and its local data
        // removed.
        int checkResult;
        LongAftUploadResult result = response.getResult();
        if (result == null) {
            if (finishStep.listener != null) {
                finishStep.listener.onError(finishStep.task.getTaskId(),
                        11113,
                        AftErrorsMessage.getErrorMessage(11113));
            }
            checkResult = -1;
        } else {
            boolean verifyResult = result.getVerifyResult();
            Logger.info("EndAllWork", "getVerifyResult result: " + verifyResult);
            if (!verifyResult) {
                List<LongAftBlockUploadResult> blockResults = result.getBlockResults();
                if (blockResults == null || blockResults.isEmpty()) {
                    Logger.error("EndAllWork", "blockResults null or empty ");
                    if (finishStep.listener != null) {
                        finishStep.listener.onError(finishStep.task.getTaskId(),
                                11113,
                                AftErrorsMessage.getErrorMessage(11113));
                    }
                    checkResult = -1;
                } else {
                    // Each reported block is reset to status 0 so the next block-upload pass sends
                    // it again; ids with no local record are skipped.
                    for (LongAftBlockUploadResult blockResult : blockResults) {
                        BlockInfo blockInfo = BlockInfoDao.getBlockInfo(blockResult.getBlockId());
                        if (blockInfo != null) {
                            blockInfo.setStatus(0);
                            BlockInfoDao.updateBlock(blockInfo);
                        }
                    }
                    // Marks the task as a retry; this is the same flag the resume path restores
                    // from the stored record.
                    finishStep.task.setRetry(true);
                    checkResult = -2;
                }
            } else {
                // Status 3 is what the resume path treats as already uploaded, so a later resume
                // of this id is refused with 11114.
                finishStep.taskInfo = RecordRepository.find(finishStep.task.getTaskId());
                if (finishStep.taskInfo != null) {
                    finishStep.taskInfo.setStatus(3);
                    RecordRepository.save(finishStep.taskInfo);
                }
                // Block records and the per-task folder are needed only until verification, so
                // both are removed once it passes.
                BlockInfoDao.deleteBlocks(finishStep.task.getTaskId());
                FileUtils.delete(new File(finishStep.context.getFilesDir().getAbsolutePath()
                        + File.separator + finishStep.task.getTaskId()));
                checkResult = 0;
            }
        }
        return checkResult;
    }

    /**
     * Like pauseTask, but it also flags destruction; it only marks a matching current task and
     * deletes nothing, unlike message 12.
     */
    public void destroyTask(String taskId) {
        if (task != null && taskId.equals(task.getTaskId())) {
            task.setPaused(true);
            task.setDestroyed(true);
        }
    }

    public String getFilePath() {
        return filePath;
    }
}
