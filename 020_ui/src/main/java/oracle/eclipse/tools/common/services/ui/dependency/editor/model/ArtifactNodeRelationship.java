/*
 * Models a diagram connection between two nodes that carries an artifact reference. The
 * constructor labels one end with the number of locations of that reference. Through getAdapter
 * the connection yields a context menu provider whose menu opens those locations. When the filter
 * groups ADF bindings and the reference is one of three binding types, the provider reads each
 * file's structured DOM model instead. It then groups the locations by their enclosing XML element
 * and adds one menu entry per element, showing how many references fall inside it.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.model;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyFilter;
import oracle.eclipse.tools.common.services.ui.dependency.editor.action.OpenResourceLocationAction;
import oracle.eclipse.tools.common.ui.diagram.model.IMenuProvider;
import oracle.eclipse.tools.common.ui.diagram.model.Node;
import oracle.eclipse.tools.common.ui.diagram.model.NodeRelationship;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class ArtifactNodeRelationship extends NodeRelationship implements
		IAdaptable {
	/**
	 * Provider id passed to StructuredModelFactory when the XML model of a referencing file is
	 * opened for read.
	 */
	private final static String WTP_MODEL_PROVIDER = "org.eclipse.wst.sse.core.StructuredModelManager"; //$NON-NLS-1$

	private IArtifactReference _artifactReference;
	private boolean _atSrc;
	private DependencyFilter _filter;

	public ArtifactNodeRelationship(Node src, Node target,
			IArtifactReference artifactRerference, boolean atSrc,
			DependencyFilter filter) {
		super(src, target);
		this._artifactReference = artifactRerference;
		this._atSrc = atSrc;
		this._filter = filter;

		// A label is set only when there is at least one location; with 3 locations and atSrc
		// true, the source end shows "3". A null reference or an empty location set leaves both
		// ends unlabelled.
		int size = 0;
		if (artifactRerference != null
				&& _artifactReference.getLocations() != null
				&& _artifactReference.getLocations().size() > 0) {
			size = _artifactReference.getLocations().size();
			if (atSrc) {
				setSrcLabel(Integer.toString(size));
			} else {
				setTargetLabel(Integer.toString(size));
			}
		}
	}

	public boolean isReferenceAtSrc() {
		return _atSrc;
	}

	/**
	 * Each call builds a new menu provider, and any other adapter type gets null.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IMenuProvider.class) {
			return new RelationshipMenuProvider();
		}
		return null;
	}

	public IArtifactReference getArtifactReference() {
		return _artifactReference;
	}

	private class RelationshipMenuProvider implements IMenuProvider {
		public RelationshipMenuProvider() {
		}

		public void buildContextMenu(IMenuManager menuMgr) {
			// With no reference the menu gets no entries; otherwise getType must not return null,
			// since equals is called on it.
			if (_artifactReference != null) {

				String type = _artifactReference.getType();
				boolean bindingref = false;
				Map<Range, ElementInfo> map = null;
				if (type.equals("adfm-pagedef-binding") //$NON-NLS-1$
						|| type.equals("adfm-pagedef-iterator-id") //$NON-NLS-1$
						|| type.equals("adfm-pagedef-searchregion")) { //$NON-NLS-1$
					bindingref = true;
					// A LinkedHashMap keeps the grouped entries in the order their elements were
					// first met.
					map = new LinkedHashMap<Range, ElementInfo>();
				}

				// The filter must be non-null here, because it is read on every menu build.
				boolean grpADFBindings = _filter.getGroupADFBindings();
				Set<IArtifactReferenceLocation> locations = _artifactReference
						.getLocations();
				if (locations != null && locations.size() > 0) {
					Iterator<?> iterator = locations.iterator();
					while (iterator.hasNext()) {
						IArtifactReferenceLocation refLocation = (IArtifactReferenceLocation) iterator
								.next();
						ResourceLocation resLoc = refLocation
								.getResourceLocation();
						// Locations with no resource location, or whose resource is not a file,
						// add nothing.
						if (resLoc != null
								&& resLoc.getResource() instanceof IFile) {
							if (grpADFBindings && bindingref) {
								// group references by the range of their
								// enclosing element
								Range range = resLoc.getRange();
								ElementInfo elemInfo = getParentElemLocationOfELExpr(
										(IFile) resLoc.getResource(), range);

								if (elemInfo != null && map != null) {
									ElementInfo mapElemInfo = map
											.get(elemInfo.range);
									// The first hit on an element range stores its info and raises
									// its count from 0 to 1, and later hits raise the stored
									// count. Two bindings inside the same element therefore give
									// one entry with count 2.
									if (mapElemInfo == null) {
										map.put(elemInfo.range, elemInfo);
										elemInfo.count = elemInfo.count + 1;
									} else
										mapElemInfo.count = mapElemInfo.count + 1;
								}
							} else {
								// When not grouping, each file location becomes its own open
								// action.
								menuMgr.add(new OpenResourceLocationAction(
										resLoc));
							}
						}
					}

					// Create Menu item for each parent element
					if (grpADFBindings && bindingref && map != null) {
						Iterator<ElementInfo> elementInfos = map.values()
								.iterator();
						while (elementInfos.hasNext()) {
							ElementInfo elementInfo = elementInfos
									.next();
							OpenResourceLocationAction action = new OpenResourceLocationAction(
									new ResourceLocation(elementInfo.resource,
											elementInfo.range));
							// The entry reads like "<name>(n)", where name is the DOM node name of
							// the element and n is its reference count.
							action.setText("<" + elementInfo.elemName + ">(" //$NON-NLS-1$ //$NON-NLS-2$
									+ elementInfo.count + ")"); //$NON-NLS-1$
							menuMgr.add(action);
						}
					}
				}
			}
		}

		/**
		 * Takes the indexed region at the range's start offset, and steps up to its parent when
		 * that region is not itself an element. It returns null for a null range, a missing model,
		 * a non-DOM region, a parent that is not an element, or a Core or IO exception.
		 */
		private ElementInfo getParentElemLocationOfELExpr(IFile file,
				Range range) {
			IVisitableDOMModel vModel = null;
			try {
				if (range == null)
					return null;
				vModel = StructuredModelFactory.getVisitableModelForRead(file,
						WTP_MODEL_PROVIDER);
				if (vModel == null)
					return null;
				IDOMModel domModel = vModel.getModel();
				if (domModel == null)
					return null;
				IndexedRegion inode = domModel.getIndexedRegion(range
						.getOffset());
				if (!(inode instanceof IDOMNode))
					return null;

				IDOMNode node = (IDOMNode) inode;
				IDOMNode element = node;

				if (!(node instanceof IDOMElement))
					element = (IDOMNode) node.getParentNode();

				if (!(element instanceof IDOMElement))
					return null;

				int start = element.getStartOffset();
				int end = element.getEndOffset();
				// The range spans the whole element; start 100 and end 160 give offset 100 with
				// length 60.
				Range elemRange = new Range(start, end - start);
				return new ElementInfo(element.getNodeName(), elemRange, file);

			} catch (CoreException e) {
				return null;
			} catch (IOException e) {
				return null;
			} finally {
				// Once a model has been obtained, disposing it in finally releases it on every
				// path, early returns and exceptions included.
				if (vModel != null)
					vModel.dispose();
			}
		}

		/**
		 * Holds the name, range and file of one element, along with how many references it
		 * encloses; equals compares only the name and the range offset.
		 */
		private class ElementInfo {
			private String elemName;
			private Range range;
			private int count;
			private IResource resource;

			ElementInfo(String elemName, Range range, IResource resource) {
				this.elemName = elemName;
				this.range = range;
				this.resource = resource;
			}

			@Override
			public boolean equals(Object other) {
				if (other instanceof ElementInfo) {
					if (elemName.equals(((ElementInfo) other).elemName)
							&& range.getOffset() == ((ElementInfo) other).range
									.getOffset())
						return true;
					else
						return false;
				} else
					return false;
			}
		}
	}
}
