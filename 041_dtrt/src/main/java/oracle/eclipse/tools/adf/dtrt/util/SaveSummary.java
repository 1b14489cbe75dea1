/*
 * Records which workspace files one save created, deleted and changed, as three read-only
 * collections fixed at construction. EMPTY stands for a save that wrote nothing.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.resources.IFile;

/**
 * The files written by a save.
 */
public class SaveSummary implements IOEPEExecutableContext.ISaveSummary {

	/** A save that wrote nothing. */
	public static final SaveSummary EMPTY = new SaveSummary(null, null, null);

	private final Collection<? extends IFile> createdFiles;
	private final Collection<? extends IFile> deletedFiles;
	private final Collection<? extends IFile> changedFiles;

	public SaveSummary(Collection<? extends IFile> createdFiles, Collection<? extends IFile> deletedFiles,
			Collection<? extends IFile> changedFiles) {
		this.createdFiles = toUnmodifiable(createdFiles);
		this.deletedFiles = toUnmodifiable(deletedFiles);
		this.changedFiles = toUnmodifiable(changedFiles);
	}

	private static Collection<? extends IFile> toUnmodifiable(Collection<? extends IFile> files) {
		// Null or empty input becomes a shared empty list, so the getters never return null; any
		// other input goes through DTRTUtil.toUnmodifiablePrunedList.
		return files == null || files.isEmpty() ? Collections.<IFile> emptyList() : DTRTUtil.toUnmodifiablePrunedList(files);
	}

	@Override
	public int getFileCount() {
		// Sum of the three sizes: 1 created, 0 deleted and 2 changed give 3. A file listed in two
		// of the collections counts twice.
		return this.createdFiles.size() + this.deletedFiles.size() + this.changedFiles.size();
	}

	@Override
	public Collection<? extends IFile> getCreatedFiles() {
		return this.createdFiles;
	}

	@Override
	public Collection<? extends IFile> getDeletedFiles() {
		return this.deletedFiles;
	}

	@Override
	public Collection<? extends IFile> getChangedFiles() {
		return this.changedFiles;
	}
}
