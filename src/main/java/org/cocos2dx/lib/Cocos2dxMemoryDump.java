/*
 * Runs a background thread that samples memory every 1.5 seconds: free system memory, this
 * process's total PSS and the low-memory flag. Each sample is posted to the GL thread, where a
 * native callback receives it. The loop continues until setStop(true); the volatile flag makes
 * that change visible, and the loop exits once the current pass ends.
 */
package org.cocos2dx.lib;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

public class Cocos2dxMemoryDump extends Thread{
    private Cocos2dxActivity context;
    private volatile boolean stop = false;

    public Cocos2dxMemoryDump(Cocos2dxActivity context) {
        super();
        this.context = context;
    }

    private static native void nativeMemoryUpdate(int restMemory,
                                                  int usedMemory, boolean lowMemory);

    @Override
    public void run() {
        while (!stop) {
            try {
                // The sleep comes first, so the first sample arrives 1.5 seconds after start. An
                // interrupt, like any other exception in the pass, is swallowed by the empty
                // catch, and the loop continues.
                Thread.sleep(1500);

                ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);

                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);

                Debug.MemoryInfo[] memoryInfoArray = activityManager
                        .getProcessMemoryInfo(new int[] { android.os.Process
                                .myPid() });
                // availMem is in bytes, so dividing by 1024 gives KB: 2,147,483,648 bytes becomes
                // 2,097,152 KB. getTotalPss already reports KB.
                final int restMemoryInKbytes = (int) (memoryInfo.availMem /1024);
                final int usedMemoryInKbytes = memoryInfoArray[0]
                        .getTotalPss();

                final boolean isLow = memoryInfo.lowMemory;

                // The values sit in final locals, so the posted Runnable reads this pass's sample
                // even if it runs later.
                context.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        nativeMemoryUpdate(restMemoryInKbytes,
                                usedMemoryInKbytes, isLow);
                    }

                });
            } catch (Exception e) {
            }
        }
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

}
