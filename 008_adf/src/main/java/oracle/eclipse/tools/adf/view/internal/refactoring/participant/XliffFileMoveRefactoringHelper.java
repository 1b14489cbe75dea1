/*
 * Tracks XLIFF files that are being moved and rewrites the "original" attribute of their file
 * elements to the new package-qualified name. Calls must come in this order: addElement for each
 * file, then checkConditions, then createPreChange. checkConditions maps each file and its
 * destination to dotted package names through the project's source folders. It then finds file
 * elements whose original attribute equals the old qualified name and stores replace edits per
 * file. createPreChange then adds those edits to text changes so they run before the move.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NodeList;

public class XliffFileMoveRefactoringHelper {
	/**
	 * One factory serves every lookup; getNodes builds a new XPath from it for each query.
	 */
	private static XPathFactory xpathFactory = XPathFactory.newInstance();
	/**
	 * Binds the prefix "ns" to the XLIFF 1.1 namespace so the expression in parseDocument can
	 * match namespaced elements.
	 */
	private static MapNamespaceContext namespaceContext = new MapNamespaceContext("ns", //$NON-NLS-1$
			"urn:oasis:names:tc:xliff:document:1.1"); //$NON-NLS-1$


	/**
	 * Each moved file mapped to its destination; adding the same file again replaces its earlier
	 * destination.
	 */
	private Map<IFile, IContainer> xliffFileToTargetContainerMap;
	/**
	 * Null until checkConditions runs; only files with at least one matching original attribute
	 * get an entry.
	 */
	private Map<IFile, List<ReplaceEdit>> xliffFileEditsMap = null;

	/**
	 * Always returns true; the map is created lazily on the first file.
	 */
	boolean addElement(IFile xliffFile, IContainer destination) {
		if(xliffFileToTargetContainerMap == null) {
			xliffFileToTargetContainerMap = new HashMap<IFile, IContainer>();
		}
		xliffFileToTargetContainerMap.put(xliffFile, destination);
		return true;
	}

	/*
	 * Check that each xliff file is moved within its project into a source folder and
	 * compute the edits for its "original" attributes.
	 */
	RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		if(xliffFileToTargetContainerMap == null) {
			// No XLIFF file was added, so there is nothing to check or edit.
			return null;
		}

		Set<IFile> xliffFiles = xliffFileToTargetContainerMap.keySet();
		if(xliffFiles != null) {
			SubMonitor sm = SubMonitor.convert(pm, xliffFiles.size());
			sm.subTask(Messages.XliffFileMoveRefactoringHelper_moveFilesTask);
			xliffFileEditsMap = new HashMap<IFile, List<ReplaceEdit>>();

			for (IFile xliffFile : xliffFiles) {
				IContainer container = xliffFileToTargetContainerMap.get(xliffFile);
				if(container == null || xliffFile.getProject() != container.getProject()) {
					// The first failing file stops the loop, so any remaining files get no edits.
					return RefactoringStatus.createErrorStatus(Messages.XliffFileMoveRefactoringHelper_differentProjectMoveError);
				}

				IPath containerPath = container.getFullPath();
				IPath filePath = xliffFile.getFullPath();
				// The extension is dropped so the path matches the form of the original attribute,
				// for example /p/src/a/b/Res.xlf under source path /p/src becomes a.b.Res.
				filePath = filePath.removeFileExtension();

				String filePathPkgStr = null;
				String pkgPathStr = null;
				List<IPath> sourcePaths;
				try {
					// Determine all the full source paths for the project
					sourcePaths = JavaUtil.getFullSourcePaths2(xliffFile.getParent());
				} catch (JavaModelException e) {
					ADFPlugin.log(e);
					return RefactoringStatus.createErrorStatus(Messages.XliffFileRenameRefactoringParticipant_errorDeterminingChanges);
				}

				if(sourcePaths != null) {
					for (IPath srcPath : sourcePaths) {
						// The null guard keeps the first source folder that contains the file.
						if(filePathPkgStr == null && srcPath.isPrefixOf(filePath)) {
							IPath relativePath = filePath.makeRelativeTo(srcPath);
							String pathStr = relativePath.toString();
							filePathPkgStr = pathStr.replace('/', '.');
						}

						if(pkgPathStr == null && srcPath.isPrefixOf(containerPath)) {
							// A destination that is itself a source folder gives an empty relative
							// path and so an empty package string.
							IPath relativePath = containerPath.makeRelativeTo(srcPath);
							pkgPathStr = relativePath.toString().replace('/', '.');
						}
					}

					// If the package of the destination is not found then it is not in a source folder.
					if (pkgPathStr == null) {
						return RefactoringStatus.createErrorStatus(Messages.XliffFileMoveRefactoringHelper_destNotASourceFolder);
					}
				}

				// If no source paths were returned, or the file is not under one, filePathPkgStr
				// stays null and the file gets no edits.
				if(filePathPkgStr != null && pkgPathStr != null) {
					// Update the content of the file corresponding to the package of the xliff file being moved
					// and update it to the name of the new file.

					List<Range> originalRanges = parseDocument(xliffFile, filePathPkgStr);
					// parseDocument returns an empty list on missing files or read errors, so such
					// files are skipped.
					if(originalRanges.size() > 0) {
						List<ReplaceEdit> replaceEdits = new ArrayList<ReplaceEdit>();
						xliffFileEditsMap.put(xliffFile, replaceEdits);

						String name = xliffFile.getName();
						int index = name.lastIndexOf('.');
						String nameWithoutExt = name;
						if(index != -1) {
							nameWithoutExt = name.substring(0, index);
						}
						if(pkgPathStr.length() > 0) {
							// An empty package adds no prefix: moving Res.xlf into the source root
							// gives Res, and moving it into folder x/y gives x.y.Res.
							nameWithoutExt = pkgPathStr + "." + nameWithoutExt; //$NON-NLS-1$
						}

						for (Range range : originalRanges) {
							// Each matched range covers only the quoted value, so the edit
							// replaces the whole old name.
							replaceEdits.add(new ReplaceEdit(range.getOffset(), range.getLength(), nameWithoutExt));
						}
					}
				}

				sm.worked(1);
			}
		}
		return null;
	}

	Change createPreChange(IProgressMonitor pm, RefactoringParticipant refactoringParticipant) {
		CompositeChange compositeChange = new CompositeChange(Messages.XliffFileMoveRefactoringHelper_renameOriginalNameInXliffFiles);
		SubMonitor sm = SubMonitor.convert(pm, 1);

		if(xliffFileEditsMap != null) {
			Set<IFile> files = xliffFileEditsMap.keySet();
			for (IFile xliffFile : files) {
				List<ReplaceEdit> replaceEdits = xliffFileEditsMap.get(xliffFile);
				// Reuses a text change another participant registered for this file so the edits
				// merge; only a new change is added to this composite.
				TextChange textChange = refactoringParticipant.getTextChange(xliffFile);
				if(textChange == null) {
					textChange = new TextFileChange(Messages.XliffFileRenameRefactoringParticipant_renameEntriesTextFileChange, xliffFile);
					MultiTextEdit multiTextEdit = new MultiTextEdit();
					textChange.setEdit(multiTextEdit);
					compositeChange.add(textChange);
				}

				if(replaceEdits != null) {
					for (ReplaceEdit replaceEdit : replaceEdits) {
						textChange.addEdit(replaceEdit);
					}
				}

				sm.worked(1);
			}
		}
		return compositeChange;
	}

	/*
	 * For a given xliff file find the "file" elements where the original attribute matches
	 * the specified "oldOriginalName". If no such elements are found return an empty list.
	 */
	static List<Range> parseDocument(IFile file, String oldOriginalName) {
		IDOMModel domModel = null;
		try {
			if(!file.exists()) {
				// A file that does not exist yields no ranges before any model is loaded.
				return Collections.emptyList();
			}

			domModel = (IDOMModel) StructuredModelManager.getModelManager().getModelForRead(file);
			IDOMDocument domDocument = domModel.getDocument();

			// Selects every namespaced file element under the xliff root.
			NodeList fileNodes = getNodes(domDocument,"//ns:xliff/ns:file"); //$NON-NLS-1$

			if(fileNodes != null) {
				List<Range> ranges = new ArrayList<Range>();
				for(int i = 0, len = fileNodes.getLength(); i < len ; i++) {
					IDOMElement fileElement = (IDOMElement)fileNodes.item(i);
					IDOMAttr originalAttr = (IDOMAttr)fileElement.getAttributeNode("original"); //$NON-NLS-1$
					if(originalAttr != null) {
						String original = originalAttr.getValue();

						if(oldOriginalName.equals(original)) {
							// Found
							int valueStart = originalAttr.getValueRegionStartOffset();
							// The value region begins at the opening quote, so the range starts
							// one character later and spans only the value.
							ranges.add(new Range(valueStart + 1, original.length()));
						}
					}
				}
				return ranges;
			}
		}
		catch(CoreException ce) {
			ADFPlugin.log(ce);
		}
		catch(IOException ioe) {
			ADFPlugin.log(ioe);
		}
		finally {
			if(domModel != null) {
				try {
					// The model is released on every exit path; an IllegalStateException from the
					// release is ignored.
					domModel.releaseFromRead();
				}
				catch(IllegalStateException ise) {}
			}
		}
		// Reached after a logged exception or when the XPath query returned null.
		return Collections.emptyList();
	}
	
	private static NodeList getNodes(IDOMNode parent, String xpathExpression) {		
		XPath xpath = xpathFactory.newXPath();
		// Without the namespace context the "ns" prefix in the expression could not be resolved.
		xpath.setNamespaceContext(namespaceContext);
		try {
			return (NodeList) xpath.evaluate(xpathExpression, parent, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			ADFPlugin.log(e);
		}
		
		// A null result tells parseDocument there are no nodes to scan.
		return null;
	}
	
}
