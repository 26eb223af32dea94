/*
 * Lets native code start Java threads that each run a native entry point with an integer handle.
 * Each thread is stored in a static SparseArray keyed by its handle. joinThread waits for the
 * thread and then removes its entry; an unknown handle is ignored.
 */
package org.cocos2dx.lib;

import android.util.SparseArray;

public class Cocos2dxThread extends Thread{
	@Override
	public void run() {
		nativeExecute(m_self);
	}
	
	private static native void nativeExecute(int threadEnv);
	
	
    static private SparseArray<Cocos2dxThread> mThreadMap = new SparseArray<Cocos2dxThread>();
    private int m_self = 0;
    
    public Cocos2dxThread(int thread){
    	m_self = thread;
    }
    
	public static void createThreadAndStart(int thread){
		Cocos2dxThread threadobj = new Cocos2dxThread(thread);
		// Appending a handle that is already present overwrites the earlier thread, so only the
		// latest one can be joined.
		mThreadMap.append(thread, threadobj);
		threadobj.start();
	}
	
	public static void joinThread(int thread) throws InterruptedException{
		Cocos2dxThread threadobj = mThreadMap.get(thread);
		if(threadobj!=null){
			threadobj.join();
			mThreadMap.delete(thread);
		}
	}
}
