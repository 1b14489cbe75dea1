package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.resources.IFile;

/**
 * A file marker given by its values.
 */
public class FileMaker implements IFileMarker {

	private final IFile file;
	private final String type;
	private final int charStart;
	private final int charEnd;
	private final int line;

	/**
	 * A marker of the whole file.
	 */
	public FileMaker(IFile file, String type) {
		this(file, type, -1, -1, -1);
	}

	public FileMaker(IFile file, String type, int charStart, int charEnd, int line) {
		this.file = file;
		this.type = type;
		this.charStart = charStart;
		this.charEnd = charEnd;
		this.line = line;
	}

	@Override
	public IFile getFile() {
		return this.file;
	}

	@Override
	public String getType() {
		return this.type;
	}

	@Override
	public int getCharStart() {
		return this.charStart;
	}

	@Override
	public int getCharEnd() {
		return this.charEnd;
	}

	/**
	 * @return the line number, <code>-1</code> when unknown.
	 */
	public int getLine() {
		return this.line;
	}
}
