/*
 * Edits Java source through JDT working copies, one per file, so that created classes and added or
 * removed methods, fields and imports pile up in memory before anything is written. Every edit
 * goes through getWorkingCopy, which opens a file's copy on first use and reuses it afterwards.
 * getType then finds the top-level type in that copy by the simple part of the class name. save
 * commits only the copies with unsaved changes, and dispose discards every copy and empties the
 * map, so edits reach disk only if save runs before dispose.
 */
package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Changes Java files through working copies: the changes are written by {@link #save} and dropped
 * by {@link #dispose()}.
 */
public class JavaCodeManipulationHelper implements IDisposable {

	/**
	 * Keyed by file in insertion order, so save commits files in the order they were first
	 * touched; each copy stays here until dispose discards it.
	 */
	private final Map<IFile, ICompilationUnit> workingCopies = new LinkedHashMap<IFile, ICompilationUnit>();

	public JavaCodeManipulationHelper() {
	}

	/**
	 * Returns the cached copy when there is one; otherwise it opens a new working copy that only
	 * dispose releases.
	 */
	private ICompilationUnit getWorkingCopy(IFile javaFile, IProgressMonitor monitor) throws JavaModelException {
		ICompilationUnit workingCopy = this.workingCopies.get(javaFile);
		if (workingCopy == null) {
			ICompilationUnit unit = JavaCore.createCompilationUnitFrom(javaFile);
			// A null unit means JDT does not see the file as a compilation unit, reported as an
			// illegal argument carrying the file.
			if (unit == null) {
				throw new IllegalArgumentException(javaFile.toString());
			}
			workingCopy = unit.getWorkingCopy(monitor);
			this.workingCopies.put(javaFile, workingCopy);
		}
		return workingCopy;
	}

	private IType getType(IFile javaFile, String className, IProgressMonitor monitor) throws JavaModelException {
		ICompilationUnit unit = getWorkingCopy(javaFile, monitor);
		// Only the simple name is looked up: for a.b.Foo the type Foo is sought in this file's
		// unit, and the qualifier is not checked against the package.
		String simpleName = Signature.getSimpleName(className);
		IType type = unit.getType(simpleName);
		// getType returns a handle even for a missing type, so existence is checked here and an
		// unknown name fails with the class name as message.
		if (!type.exists()) {
			throw new IllegalArgumentException(className);
		}
		return type;
	}

	/**
	 * Creates the Java file with an empty public class (the file must not exist yet).
	 * 
	 * @return the working copy of the new file.
	 */
	public ICompilationUnit createClass(IFile javaFile, String className, IProgressMonitor monitor)
			throws JavaModelException {
		// Two units of work: one for the package fragment, one for the compilation unit.
		SubMonitor subMonitor = SubMonitor.convert(monitor, 2);
		IPackageFragmentRoot root = null;
		// The first root whose resource path is a prefix of the file's path is chosen, e.g. root
		// /p/src for /p/src/a/B.java; roots with no resource are skipped.
		for (IPackageFragmentRoot candidate : JavaCore.create(javaFile.getProject()).getPackageFragmentRoots()) {
			if (candidate.getResource() != null && candidate.getResource().getFullPath().isPrefixOf(javaFile.getFullPath())) {
				root = candidate;
				break;
			}
		}
		if (root == null) {
			throw new IllegalArgumentException(javaFile.toString());
		}
		// For a.b.Foo the qualifier is a.b; for a name in the default package it is empty and no
		// package line is written.
		String packageName = Signature.getQualifier(className);
		IPackageFragment fragment = root.createPackageFragment(packageName, true, subMonitor.split(1));
		StringBuilder content = new StringBuilder();
		if (!packageName.isEmpty()) {
			content.append("package ").append(packageName).append(";\n\n"); //$NON-NLS-1$
		}
		content.append("public class ").append(Signature.getSimpleName(className)).append(" {\n}\n"); //$NON-NLS-1$ //$NON-NLS-2$
		// force is false, so an existing file makes this throw instead of being overwritten.
		ICompilationUnit unit = fragment.createCompilationUnit(javaFile.getName(), content.toString(), false,
				subMonitor.split(1));
		ICompilationUnit workingCopy = unit.getWorkingCopy(null);
		// Cached like the other copies, so later edits of this file reuse it and save and dispose
		// handle it.
		this.workingCopies.put(javaFile, workingCopy);
		return workingCopy;
	}

	/**
	 * @return <code>true</code> if the method was added (no method of the same name and
	 *         parameters was there).
	 */
	public boolean createMethod(IFile javaFile, String className, String methodCode, IProgressMonitor monitor)
			throws JavaModelException {
		IType type = getType(javaFile, className, monitor);
		try {
			// A null sibling adds the method after the existing members; with force false a clash
			// of name and parameters fails with NAME_COLLISION, which becomes false here.
			type.createMethod(methodCode, null, false, monitor);
			return true;
		} catch (JavaModelException e) {
			// Any other failure is rethrown unchanged.
			if (e.getJavaModelStatus().getCode() == org.eclipse.jdt.core.IJavaModelStatusConstants.NAME_COLLISION) {
				return false;
			}
			throw e;
		}
	}

	/**
	 * @return <code>true</code> if the field was added.
	 */
	public boolean createField(IFile javaFile, String className, String fieldCode, IProgressMonitor monitor)
			throws JavaModelException {
		IType type = getType(javaFile, className, monitor);
		try {
			// Same scheme as createMethod: a clashing field name ends as NAME_COLLISION and a
			// false result.
			type.createField(fieldCode, null, false, monitor);
			return true;
		} catch (JavaModelException e) {
			if (e.getJavaModelStatus().getCode() == org.eclipse.jdt.core.IJavaModelStatusConstants.NAME_COLLISION) {
				return false;
			}
			throw e;
		}
	}

	/**
	 * @return <code>true</code> if the import was added.
	 */
	public boolean createImport(IFile javaFile, String className, String importName, IProgressMonitor monitor)
			throws JavaModelException {
		ICompilationUnit unit = getType(javaFile, className, monitor).getCompilationUnit();
		// Imports are matched by their full name, so an import already present is left as it is.
		if (unit.getImport(importName).exists()) {
			return false;
		}
		unit.createImport(importName, null, monitor);
		return true;
	}

	/**
	 * Deletes the methods of the name.
	 * 
	 * @return <code>true</code> if a method was deleted.
	 */
	public boolean deleteMethod(IFile javaFile, String className, String methodName, IProgressMonitor monitor)
			throws JavaModelException {
		boolean deleted = false;
		// Every overload with the name is removed; false only when none matched.
		for (IMethod method : getType(javaFile, className, monitor).getMethods()) {
			if (method.getElementName().equals(methodName)) {
				method.delete(false, monitor);
				deleted = true;
			}
		}
		return deleted;
	}

	/**
	 * @return <code>true</code> if the field was deleted.
	 */
	public boolean deleteField(IFile javaFile, String className, String fieldName, IProgressMonitor monitor)
			throws JavaModelException {
		IField field = getType(javaFile, className, monitor).getField(fieldName);
		// getField returns a handle even for a missing field, hence the existence check.
		if (field.exists()) {
			field.delete(false, monitor);
			return true;
		}
		return false;
	}

	/**
	 * @return <code>true</code> if the import was deleted.
	 */
	public boolean deleteImport(IFile javaFile, String className, String importName, IProgressMonitor monitor)
			throws JavaModelException {
		IImportDeclaration declaration = getType(javaFile, className, monitor).getCompilationUnit().getImport(importName);
		if (declaration.exists()) {
			declaration.delete(false, monitor);
			return true;
		}
		return false;
	}

	/**
	 * Writes the changed files.
	 */
	public void save(IProgressMonitor monitor) throws JavaModelException {
		// One unit per cached file; copies without changes still count as done, so the monitor
		// reaches its total.
		SubMonitor subMonitor = SubMonitor.convert(monitor, this.workingCopies.size());
		for (ICompilationUnit workingCopy : this.workingCopies.values()) {
			if (workingCopy.hasUnsavedChanges()) {
				// force is false, so the commit fails rather than overwrite a file changed on disk
				// since the copy was opened.
				workingCopy.commitWorkingCopy(false, subMonitor.split(1));
			} else {
				subMonitor.worked(1);
			}
		}
	}

	/**
	 * Drops the working copies (the changes not saved are lost).
	 */
	@Override
	public void dispose() {
		for (ICompilationUnit workingCopy : this.workingCopies.values()) {
			try {
				// A failure is logged so that the remaining copies are still discarded.
				workingCopy.discardWorkingCopy();
			} catch (JavaModelException e) {
				oracle.eclipse.tools.adf.dtrt.util.DTRTUtil.log(e);
			}
		}
		// Once cleared, the helper can be reused: the next edit opens fresh working copies.
		this.workingCopies.clear();
	}
}
