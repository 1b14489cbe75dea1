/*
 * Organises variable roots into a labelled tree of groups and builds paths to a value or method
 * reference inside that tree. Each group holds its own root value references plus subgroups.
 * Lookups search the group's own roots first, then each subgroup depth-first in list order.
 * findPath puts each group on the path on the way down, then appends the path the matching root
 * computes, so a result reads: group, subgroups, root path, and, for methods, the method reference
 * last. A null result, the value getNoPath returns, means there is no path.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jst.jsf.context.IModelContext;

public class VariableGroup
	implements IPathProvider<List<Object>, ValueReference, IModelContext> {
	private String _groupLabel;
	/**
	 * Roots are matched by variable equality; equals and hashCode depend on this list and the
	 * label but not on the subgroups.
	 */
	private List<ValueReference> _varRefs;
	private List<VariableGroup> _groups;

	public VariableGroup(String groupLabel) {
		this._groupLabel = groupLabel;
		this._varRefs = new ArrayList<ValueReference>();
		this._groups = new ArrayList<VariableGroup>();
	}

	public VariableGroup(String groupLabel, List<VariableGroup> subgroups) {
		this._groupLabel = groupLabel;
		this._varRefs = new ArrayList<ValueReference>();
		// The given list is copied, so later changes to the caller's list do not alter this
		// group's subgroups.
		this._groups = new ArrayList<VariableGroup>(subgroups);
	}

	public void addVariableGroup(VariableGroup subgroup) {
		this._groups.add(subgroup);
	}

	public final List<VariableGroup> getVariablesGroups() {
		// Read-only view; in this class subgroups are added only through addVariableGroup or the
		// constructor.
		return Collections.unmodifiableList(this._groups);
	}

	public void addValueReference(Variable variable) {
		// Each variable becomes a new root reference, and lookups compare only its variable.
		this._varRefs.add(new ValueReference(variable, null));
	}

	public final List<ValueReference> getValueReferences() {
		// Unlike getVariablesGroups, the list itself is returned, so adding to it changes the
		// roots that lookups and equals see.
		return this._varRefs;
	}

	public String getLabel() {
		return this._groupLabel;
	}

	public boolean mayContain(ValueReference valueReference) {
		if (findMatchingRoot(valueReference) != null) {
			return true;
		}

		return false;
	}

	/**
	 * Own roots win over subgroups; among subgroups, the first one in list order that finds a
	 * match supplies the result, and it checks its own roots before its children.
	 */
	private ValueReference findMatchingRoot(ValueReference toFind) {
		ValueReference found = findMatchingRoot(toFind, this._varRefs);

		if (found != null) {
			return found;
		}

		return findMatchingRootFromGroups(toFind, this._groups);
	}

	private ValueReference findMatchingRootFromGroups(ValueReference toFind,
			List<VariableGroup> groups) {
		if (groups.isEmpty()) {
			return null;
		}

		for (Iterator groupIterator = groups.iterator(); groupIterator.hasNext();) {
			VariableGroup group = (VariableGroup) groupIterator.next();

			ValueReference found = group.findMatchingRoot(toFind);

			if (found != null) {
				return found;
			}
		}

		return null;
	}

	private ValueReference findMatchingRoot(ValueReference toFind,
			List<ValueReference> valueRefs) {
		for (Iterator refIterator = valueRefs.iterator(); refIterator.hasNext();) {
			ValueReference ref = (ValueReference) refIterator.next();

			// Roots match on variable equality alone, whatever else the reference carries.
			if (ref.getVariable().equals(toFind.getVariable())) {
				return ref;
			}
		}

		return null;
	}

	/**
	 * Returns null if no root matches or the root cannot resolve the reference. Otherwise the path
	 * is this group, then any subgroups down to the one owning the root, then the root's full path.
	 */
	public List<Object> findPath(ValueReference valueReference,
			IModelContext context) {
		List<Object> path = new ArrayList<Object>();

		ValueReference root = findMatchingRoot(valueReference);

		if (root == null) {
			return getNoPath();
		}

		path.add(this);

		// When the root is not one of this group's own, it lies in a subgroup, because
		// findMatchingRoot succeeded; the first subgroup that mayContain it builds the rest of the
		// path. Example: group A holds subgroup B, which holds root r, so A.findPath gives A, B,
		// then r's full path.
		if (findMatchingRoot(valueReference, this._varRefs) == null) {
			for (VariableGroup group : this._groups) {
				if (group.mayContain(valueReference)) {
					List<Object> subPath = group.findPath(valueReference, context);

					// getNoPath returns null, so this is a null test; a failure in a subgroup
					// makes the whole path fail rather than return a partial one.
					if (subPath == group.getNoPath()) {
						return getNoPath();
					}

					path.addAll(subPath);

					return path;
				}
			}
		}

		// The root computes the path from itself to the requested reference, and its own getNoPath
		// result signals that it cannot.
		ValueReferencePath refPath = root.getPath(valueReference, context);

		if (refPath == root.getNoPath()) {
			return getNoPath();
		}

		path.addAll(refPath.getFullPath());

		return path;
	}

	/**
	 * Shared no-path marker; callers compare results against it with ==.
	 */
	public List<Object> getNoPath() {
		return null;
	}

	public List<Object> getPath(ValueReference input, IModelContext context) {
		return findPath(input, context);
	}

	public List<Object> getPath(MethodReference input, IModelContext context) {
		return findPath(input, context);
	}

	/**
	 * Matches on method signature among the method references of the roots, unlike findPath, which
	 * locates the root through the method's value reference.
	 */
	public boolean mayContain(MethodReference methodReference) {
		if (findMatchingRoot(methodReference) != null) {
			return true;
		}

		return false;
	}

	private MethodReference findMatchingRoot(MethodReference toFind) {
		MethodReference found = findMatchingRoot(toFind, this._varRefs);

		if (found != null) {
			return found;
		}

		return findMatchingRootFromGroups(toFind, this._groups);
	}

	private MethodReference findMatchingRootFromGroups(MethodReference toFind,
			List<VariableGroup> groups) {
		if (groups.isEmpty()) {
			return null;
		}

		for (Iterator groupIterator = groups.iterator(); groupIterator.hasNext();) {
			VariableGroup group = (VariableGroup) groupIterator.next();

			MethodReference found = group.findMatchingRoot(toFind);

			if (found != null) {
				return found;
			}
		}

		return null;
	}

	private MethodReference findMatchingRoot(MethodReference toFind,
			List<ValueReference> valueRefs) {
		for (Iterator refIterator = valueRefs.iterator(); refIterator.hasNext();) {
			ValueReference valueRef = (ValueReference) refIterator.next();

			for (Iterator methodRefIterator = valueRef.getMethodReferences().iterator(); methodRefIterator
					.hasNext();) {
				MethodReference methodRef = (MethodReference) methodRefIterator.next();

				if (methodRef.matchesSignature(toFind)) {
					return methodRef;
				}
			}
		}

		return null;
	}

	public List<Object> findPath(MethodReference methodReference,
			IModelContext context) {
		List<Object> path = new ArrayList<Object>();

		// The root, and below it the subgroup to descend into, is chosen by the value reference
		// that the method reference returns.
		ValueReference root = findMatchingRoot(methodReference
				.getValueReference());

		if (root == null) {
			return getNoPath();
		}

		path.add(this);

		if (findMatchingRoot(methodReference.getValueReference(), this._varRefs) == null) {
			for (VariableGroup group : this._groups) {
				if (group.mayContain(methodReference.getValueReference())) {
					List<Object> subPath = group.findPath(methodReference, context);

					if (subPath == group.getNoPath()) {
						return getNoPath();
					}

					path.addAll(subPath);

					return path;
				}
			}
		}

		ValueReferencePath refPath = root.getPath(
				methodReference.getValueReference(), context);

		if (refPath == root.getNoPath()) {
			return getNoPath();
		}

		path.addAll(refPath.getFullPath());

		// The method reference itself ends the path, after its value reference's path.
		path.add(methodReference);

		return path;
	}

	/**
	 * Subgroups take no part in equality; labels must match, and the roots must be equal pairwise
	 * in the same order.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof VariableGroup)) {
			return false;
		}

		VariableGroup amIEqual = (VariableGroup) obj;

		if (!amIEqual._groupLabel.equals(this._groupLabel)) {
			return false;
		}

		if (amIEqual._varRefs.size() != this._varRefs.size()) {
			return false;
		}

		for (int i = 0; i < this._varRefs.size(); i++) {
			if (!this._varRefs.get(i).equals(amIEqual._varRefs.get(i))) {
				return false;
			}
		}

		return true;
	}

	public int hashCode() {
		// Consistent with equals, which already requires the same label and root count; for
		// example, two groups with the same label and three roots each share a hash even when
		// their roots differ.
		return this._groupLabel.hashCode() + this._varRefs.size();
	}

	public String toString() {
		return getLabel();
	}
}
