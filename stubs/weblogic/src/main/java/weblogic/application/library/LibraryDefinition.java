/* Stand-in for the WebLogic server library (LibraryDefinition): a registered library: name, versions and file. */
package weblogic.application.library;

import java.io.File;

import weblogic.application.internal.library.util.DeweyDecimal;

public class LibraryDefinition {
	private final String name, implVersion;
	private final DeweyDecimal specVersion;
	private final File file;

	public LibraryDefinition(File file, String name, String specVersion, String implVersion) {
		this.file = file;
		this.name = name;
		this.specVersion = specVersion == null ? null : new DeweyDecimal(specVersion);
		this.implVersion = implVersion;
	}

	public String getName() { return name; }
	public DeweyDecimal getSpecificationVersion() { return specVersion; }
	public String getImplementationVersion() { return implVersion; }
	public File getLocation() { return file; }
}
