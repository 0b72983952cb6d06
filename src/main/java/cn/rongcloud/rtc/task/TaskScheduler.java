/*
 * Queues tasks in an unbounded FIFO and starts its single consumer thread on construction, so
 * tasks added from any thread run one after another on it. cancelAll drops pending tasks and
 * unparks a consumer that is parked after a task.
 */
package cn.rongcloud.rtc.task;

import cn.rongcloud.rtc.base.DataResult;

import java.util.concurrent.LinkedBlockingQueue;

public class TaskScheduler {
    private static final String                      TAG       = TaskScheduler.class.getSimpleName();
    private LinkedBlockingQueue<TaskBase>            taskQueue = new LinkedBlockingQueue<>();
    private TaskConsumer                             consumer;

    public TaskScheduler() {
        consumer = new TaskConsumer(this);
        consumer.start();
    }

    public void addTask(TaskBase task) {
        task.setConsumer(consumer);
        taskQueue.offer(task);
    }

    protected TaskBase takeTask() {
        TaskBase task = null;
        try {
            task = taskQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return task;
    }

    public void cancelAll() {
        taskQueue.clear();
        consumer.wakeUp();
    }

    public void runExclusive(final Runnable action) {
        cancelAll();
        // Queued right after the clear. It stops the consumer loop before running the action, and
        // tasks added after it stay queued and never run.
        addTask(new TaskBase(null) {
            @Override
            protected DataResult execute() {
                consumer.quit();
                if (null != action) { action.run(); }
                return null;
            }
        });
    }
}
