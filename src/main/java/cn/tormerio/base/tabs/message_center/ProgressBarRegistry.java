/*
 * Map from message id to the progress bar of that message's download; the map itself is created
 * lazily on the first put. put ignores negative ids and null bars, and getSize reports 0 before
 * anything is stored.
 */
package cn.tormerio.base.tabs.message_center;

import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

public final class ProgressBarRegistry {

	Map<Long,ProgressBar> progressBars;

	public ProgressBarRegistry() {
		super();
	}

	public final void debug(){
		if(progressBars!=null){
			for(Long id:progressBars.keySet()){
				ProgressBar p=progressBars.get(id);
			}
		}
	}

	public final synchronized void deleteProgressBar(long key) {
		// Removal is skipped for negative keys and when the map is missing or empty.
		if(key>=0 && progressBars!=null && progressBars.size()>0){
			synchronized (progressBars) {
				progressBars.remove(Long.valueOf(key));
			}
		}
	}

	public final ProgressBar findProgressBarById(long key) {
		return findProgressBarById(Long.valueOf(key));
	}

	public final ProgressBar findProgressBarById(Long key) {
		if(key == null)	return null;
		else return progressBars.get(key);
	}


	public final int getSize() {
		return progressBars==null? 0 : progressBars.size();
	}

	public final synchronized void putProgressBar(final long key, ProgressBar progressBar) {
		if(key<0 || progressBar==null){
			return;
		}else{
			if(progressBars==null){
				progressBars = new HashMap<Long,ProgressBar>();
			}
			// A second put for the same id replaces the earlier bar.
			synchronized (progressBars) {
				progressBars.put(key, progressBar);
			}
		}
	}
}
