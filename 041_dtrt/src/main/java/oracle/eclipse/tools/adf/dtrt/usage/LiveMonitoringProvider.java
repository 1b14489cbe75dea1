/*
 * Supplies the text of bound files to the usage scan and narrows computed usages to the binding
 * objects that a DOM node refers to. getText prefers the document of a connected text file buffer,
 * so unsaved editor content is scanned; otherwise it reads the file contents. Both computeUsages
 * overloads work the same way: gather the page definition children that the node references, then
 * keep only those of the manager's usages for the file whose object is in that set.
 */
package oracle.eclipse.tools.adf.dtrt.usage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the bound files from the documents open in editors when there are, so that the usages
 * follow the changes not saved yet; from the files otherwise.
 */
public class LiveMonitoringProvider implements IBoundSourceDocumentProvider {

	public LiveMonitoringProvider() {
	}

	@Override
	public String getText(IFile file) throws CoreException {
		// getTextFileBuffer returns null when no buffer is connected for the path; only then is
		// the file on disk read.
		ITextFileBuffer buffer = FileBuffers.getTextFileBufferManager().getTextFileBuffer(file.getFullPath(),
				LocationKind.IFILE);
		if (buffer != null) {
			return buffer.getDocument().get();
		}
		// The true flag reads the contents even if the resource is out of sync with the file
		// system. The bytes are decoded with the file's own charset.
		try (InputStream stream = file.getContents(true)) {
			return new String(DTRTUtil.read(stream), file.getCharset());
		} catch (IOException e) {
			// The IOException is wrapped so callers handle only CoreException; getRegions logs it
			// and goes on to the next bound source.
			throw new CoreException(DTRTUtil.createErrorStatus(e));
		}
	}

	/**
	 * @return the usages of the file limited to the binding objects referenced by the node (and by
	 *         its descendants when deep).
	 */
	public List<? extends PageDefinitionUsageManager.Usage> computeUsages(PageDefinitionUsageManager usageManager,
			IFile file, Node node, boolean deep) {
		// Holds every child that the node references, across all page definitions of the manager.
		// A null node leaves the set empty, so no usage is kept.
		Set<IPageDefinitionChild> children = collectReferenced(usageManager.getPageDefinitions(), node, deep);
		List<PageDefinitionUsageManager.Usage> result = new ArrayList<PageDefinitionUsageManager.Usage>();
		for (PageDefinitionUsageManager.Usage usage : usageManager.getUsages(file)) {
			// Membership uses equals, and the candidates come from getUsages(file), so a child
			// that is used only in other files gives nothing.
			if (children.contains(usage.getPageDefinitionChild())) {
				result.add(usage);
			}
		}
		return result;
	}

	public List<? extends BindingObjectUsageManager.Usage> computeUsages(BindingObjectUsageManager usageManager,
			IFile file, Node node, boolean deep) {
		Set<IPageDefinitionChild> children = collectReferenced(usageManager.getPageDefinitions(), node, deep);
		List<BindingObjectUsageManager.Usage> result = new ArrayList<BindingObjectUsageManager.Usage>();
		for (BindingObjectUsageManager.Usage usage : usageManager.getUsages(file)) {
			// The same filter as the overload above, with the binding object as the key.
			if (children.contains(usage.getBindingObject())) {
				result.add(usage);
			}
		}
		return result;
	}

	private static Set<IPageDefinitionChild> collectReferenced(List<? extends IPageDefinition> pageDefinitions, Node node,
			boolean deep) {
		Set<IPageDefinitionChild> result = new LinkedHashSet<IPageDefinitionChild>();
		for (IPageDefinition pageDefinition : pageDefinitions) {
			collectReferenced(pageDefinition, node, deep, result);
		}
		return result;
	}

	private static void collectReferenced(IPageDefinition pageDefinition, Node node, boolean deep,
			Set<IPageDefinitionChild> result) {
		if (node == null) {
			return;
		}
		// DTRTObjectUtil decides what the node itself references; the set drops children that are
		// reached through several nodes.
		result.addAll(DTRTObjectUtil.findPageDefinitionChildren(pageDefinition, node));
		if (deep) {
			// Depth-first over the DOM child nodes, so a deep call covers the whole subtree.
			// Attributes are not child nodes and are not visited on their own.
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				collectReferenced(pageDefinition, children.item(i), deep, result);
			}
		}
	}
}
