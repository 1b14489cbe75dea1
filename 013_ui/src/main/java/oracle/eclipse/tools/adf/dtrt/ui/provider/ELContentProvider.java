/*
 * Builds the expression tree from the EL metadata of the input's roots and turns a chosen tree
 * path back into an expression. getElements records which metadata element listed each top-level
 * property, and generateEL looks up the path's first segment in that record to find the prefix.
 * generateEL therefore relies on getElements having run for the current input. inputChanged and
 * dispose empty the record, so a path picked after that gets no prefix.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.util.ELMetadataElement;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of the expression builder's tree for EL roots (an EL root or a collection of them): the
 * top-level elements are the properties of the roots' EL metadata, their children the properties'
 * properties. A picked path becomes the expression <code>#{prefix.property.property}</code>, the
 * prefix being the one the metadata gives for its element.
 */
public class ELContentProvider implements ITreeContentProvider, ExpressionBuilderDialog.IELGenerator {

	/**
	 * Keyed by property through equals/hashCode, so a property equal to one listed by another
	 * element replaces that earlier entry.
	 */
	private final Map<Object, ELMetadataElement> topLevelElements = new HashMap<Object, ELMetadataElement>();

	public Object[] getElements(Object inputElement) {
		// Cleared first so properties of a previous input cannot lend their prefix to a new path.
		topLevelElements.clear();
		// A non-collection input, null included, becomes a one-item list; anything that is not an
		// ELRoot is skipped below, so such an input yields no elements.
		Collection<?> roots = inputElement instanceof Collection<?> ? (Collection<?>) inputElement
				: Collections.singletonList(inputElement);
		List<Object> elements = new ArrayList<Object>();
		for (Object root : roots) {
			if (!(root instanceof ELRoot)) {
				continue;
			}
			for (ELMetadataElement element : ((ELRoot) root).getELMetadataElements()) {
				IELMetadata metadata = element.getELMetadata();
				// Elements without metadata add nothing, so every recorded element has metadata
				// for generateEL to read its prefix from.
				if (metadata != null) {
					for (IELProperty property : metadata.getProperties()) {
						topLevelElements.put(property, element);
						elements.add(property);
					}
				}
			}
		}
		return elements.toArray();
	}

	public Object[] getChildren(Object parentElement) {
		return parentElement instanceof IELProperty ? ((IELProperty) parentElement).getProperties().toArray() : new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof IELProperty && !((IELProperty) element).getProperties().isEmpty();
	}

	public String generateEL(Object[] treePathSegments) {
		// A null or empty path has no expression.
		if (treePathSegments == null || treePathSegments.length == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder("#{"); //$NON-NLS-1$
		ELMetadataElement element = topLevelElements.get(treePathSegments[0]);
		// Only the first segment can be a top-level property, so only it supplies the prefix; a
		// segment not recorded by the last getElements gets none. For example, a path [emp, name]
		// whose element's prefix is bindings gives #{bindings.emp.name}, and with an empty prefix
		// it gives #{emp.name}.
		String prefix = element != null ? element.getELMetadata().getELPrefix(element) : null;
		if (prefix != null && prefix.length() > 0) {
			sb.append(prefix).append('.');
		}
		for (int i = 0; i < treePathSegments.length; i++) {
			// Any segment that is not a property makes the whole path invalid, so the method
			// returns null rather than a partial expression.
			if (!(treePathSegments[i] instanceof IELProperty)) {
				return null;
			}
			if (i > 0) {
				sb.append('.');
			}
			sb.append(((IELProperty) treePathSegments[i]).getId());
		}
		return sb.append('}').toString();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		topLevelElements.clear();
	}

	public void dispose() {
		topLevelElements.clear();
	}
}
