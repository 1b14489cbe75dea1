/*
 * Listens to executable contexts and gathers each save that wrote at least one file, together with
 * its context, in the order the saves arrive. Callers read a snapshot later. Every access is
 * synchronized on the collector, so saves reported from several threads do not interleave in the
 * list.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.common.util.Pair;

/**
 * Listens to executable contexts and keeps the summaries of their saves.
 */
public class SaveSummaryCollector extends ExecutableContextAdapter {

	private final List<Pair<IOEPEExecutableContext, IOEPEExecutableContext.ISaveSummary>> saveSummaries = new ArrayList<Pair<IOEPEExecutableContext, IOEPEExecutableContext.ISaveSummary>>();

	public SaveSummaryCollector() {
	}

	@Override
	public synchronized void handleSave(IOEPEExecutableContext context, IOEPEExecutableContext.ISaveSummary saveSummary) {
		// Null summaries and saves with a file count of zero are dropped, so isEmpty stays true
		// until some save wrote a file.
		if (saveSummary != null && saveSummary.getFileCount() > 0) {
			this.saveSummaries.add(new Pair<IOEPEExecutableContext, IOEPEExecutableContext.ISaveSummary>(context, saveSummary));
		}
	}

	/**
	 * @return the contexts saved and their summaries, in the order of the saves.
	 */
	public synchronized List<Pair<IOEPEExecutableContext, IOEPEExecutableContext.ISaveSummary>> getSaveSummaries() {
		// Copies under the lock, so the returned list does not change when later saves arrive.
		return Collections.unmodifiableList(new ArrayList<Pair<IOEPEExecutableContext, IOEPEExecutableContext.ISaveSummary>>(this.saveSummaries));
	}

	public synchronized boolean isEmpty() {
		return this.saveSummaries.isEmpty();
	}

	@Override
	public synchronized void dispose() {
		// Only clears the collected saves.
		this.saveSummaries.clear();
	}
}
