/*
 * Keeps a map from non-negative message ids to progress bars. The map is created on the first
 * accepted put, so getSize reports 0 until then. Both mutators lock the instance and then the map,
 * while lookups and getSize read it without a lock.
 */
package cn.tormerio.shell.jiaodaipingtaiO2O;

import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProgressBarMap {
	Map<Long, ProgressBar> progressBarMap;
	
	/**
	 * ProgressbarMap Debug.
	 */
	public final void debug(){
		if(progressBarMap != null){
			Iterator<Long> iterator = progressBarMap.keySet().iterator();
			while(iterator.hasNext()) { 
				Long key = iterator.next(); 
				ProgressBar obj = progressBarMap.get(key);
			} 
		}
	}

	/**
	 * 删除进度条
	 *
	 * @param messageId
	 */
	public final synchronized void deleteProgressBar(long messageId) {
		// Negative ids are ignored, and a map that is absent or empty has nothing to remove, so in
		// those cases the call does nothing.
		if (messageId >= 0 && progressBarMap != null && progressBarMap.size() > 0) {
			// deleting the progress bar
			synchronized (progressBarMap) {
				progressBarMap.remove(messageId);
			}
		}
	}

	/**
	 * 根据ID查进度条
	 *
	 * @param messageId
	 * @return
	 */
	public final ProgressBar findProgressBarById(long messageId) {
		// Boxes the primitive id and delegates to the Long overload, which holds the null check.
		return findProgressBarById(Long.valueOf(messageId));
	}

	/**
	 * 根据ID查进度条
	 *
	 * @param messageId
	 * @return
	 */
	public final ProgressBar findProgressBarById(Long messageId) {
		if (messageId == null) 
			return null;
		return progressBarMap.get(messageId);
	}

	/**
	 * 获得进度条的数量
	 *
	 * @return 
	 */
	public final int getSize() {
		if (progressBarMap == null) {
			return 0;
		}
		return progressBarMap.size();
	}

	/**
	 * 添加进度条进实体类
	 *
	 * @param messageId
	 * @param progressBar
	 */
	public final synchronized void putProgressBar(long messageId, ProgressBar progressBar){
		// A negative id or a null bar is dropped without any change, so the map never holds such
		// entries.
		if (messageId >= 0 && progressBar != null ) {
			if (progressBarMap == null) {
				progressBarMap = new HashMap<Long, ProgressBar>();
			}
			// adding the progress bar
			synchronized (progressBarMap) {
				progressBarMap.put(messageId, progressBar);
			}
		}
	}
}
