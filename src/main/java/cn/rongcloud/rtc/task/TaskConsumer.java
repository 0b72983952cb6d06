/*
 * Runs one worker thread that blocks on the scheduler's queue and runs each task on this thread in
 * the order taken. After any task whose isAsync is false, it parks until wakeUp unparks it. quit
 * clears the loop flag, so the thread ends once the current task returns.
 */
package cn.rongcloud.rtc.task;

import android.util.Log;

import cn.rongcloud.rtc.utils.FinLog;

import java.util.concurrent.locks.LockSupport;

public class TaskConsumer extends Thread {
    private static final String TAG = "TaskCustomerThread";
    private TaskScheduler       scheduler;
    private boolean             running;

    public TaskConsumer(TaskScheduler scheduler) {
        super(TAG);
        this.scheduler = scheduler;
        running = true;
    }

    @Override
    public void run() {
        while (running) {
            FinLog.v(TAG, "run()");
            TaskBase task = scheduler.takeTask();
            Log.i(TAG,"task-->"+task);
            task.run();
            FinLog.v(TAG, "lockTask wait()");
            if (!task.isAsync()) {
                LockSupport.park();
            }
        }
    }

    void quit(){
        running = false;
    }

    public void wakeUp() {
        FinLog.v(TAG, "notifyTask()");
        LockSupport.unpark(this);
    }
}
