package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.IPathProvider;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferencePath;
import oracle.eclipse.tools.application.common.services.variables.Variable;

import org.eclipse.jst.jsf.context.IModelContext;

/**
 * A left-most, first child to the palette, a VariableGroup matches any set of variables,
 * provide it constructs a child for each Variable (note: not ValueReferences).
 * 
 *
 */
public class VariableGroup implements IPathProvider<List<Object>, ValueReference, IModelContext>
{
	/**
	 * Used by equals() and hashCode(), so it must be non-null before a group is compared or
	 * hashed.
	 */
	private String _groupLabel;
	
	/**
	 * Order matters: equals() compares members position by position, so the same variables added
	 * in a different order make unequal groups.
	 */
	private List<ValueReference> _varRefs;

	
	/**
	 * Creates an empty group; members are added with addValueReference().
	 * @param groupLabel
	 */
	public VariableGroup(String groupLabel)
	{
		_groupLabel = groupLabel;
		_varRefs = new ArrayList<ValueReference>();
	}
	
	public void addValueReference(Variable variable)
	{
		// Each variable is wrapped as a root reference with a null second argument; duplicates are
		// not checked, and findMatchingRoot returns the first one added.
		_varRefs.add(new ValueReference(variable, null));
	}
	
	/**
	 * Returns the live list, so callers that modify it change this group's membership and its
	 * equality.
	 */
	public final List<ValueReference> getValueReferences()
	{
		return _varRefs;
	}

	
	
	/**
	 * @return the label to show for this group
	 */
	public String getLabel()
	{
		return _groupLabel;
	}

	
	/**
	 * @param candidate
	 * @return true if this group claims to be able to contain, somewhere in it's tree of children,
	 *   candidate.
	 */
	public boolean mayContain(ValueReference candidate)
	{
		// Only roots are checked, so true means a root claims the candidate's variable, not that a
		// full path exists; findPath can still return no path.
		if (findMatchingRoot(candidate) != null)
			return true;
		return false;
	}

	
	/**
	 * @param vr
	 * @return the ValueReference root in this group that claims to contain a child matching vr.
	 *   Does NOT traverse any children of roots to check for a claim.
	 */
	private ValueReference findMatchingRoot(ValueReference vr)
	{
		for (ValueReference memVR : _varRefs)
		{
			// Matching is by variable only, so any reference rooted at a member variable picks
			// that root regardless of its deeper path.
			if (memVR.getVariable().equals(vr.getVariable()))
				return memVR;
		}
		return null;
	}
	

	
	/**
	 * @param leafCandidate
	 * @return the list representing the path to the leafCandidate, if the leaf node (leafCandidate)
	 *   is "owned" by this group. A particular group or variable might actually own a child that
	 *   matches (their equals() method is the same as the leaf candidate) but the family of
	 *   ancestors isn't owned by the given group.
	 */
	public List<Object> findPath(ValueReference leafCandidate, IModelContext context)
	{
		List<Object> path = new ArrayList<Object>();

		ValueReference matchingRoot = findMatchingRoot(leafCandidate);
		if (matchingRoot == null)
			return getNoPath();
		
		// The group itself is always the first path element, ahead of the root's own path.
		path.add(this);
		ValueReferencePath pathInRoot = matchingRoot.getPath(leafCandidate, context);
		// Compared by identity with the root's no-path marker, so getPath must return that exact
		// object when it finds nothing.
		if (pathInRoot == matchingRoot.getNoPath())
			return getNoPath();
		
		path.addAll(pathInRoot.getFullPath());
		return path;
	}
	
	public List<Object> getNoPath()
	{
		// The no-path marker is null, so callers of findPath and getPath must check for null
		// rather than an empty list.
		return null;
	}

	
	public List<Object> getPath(ValueReference leafCandidate, IModelContext context)
	{
		return findPath(leafCandidate, context);
	}
	
	
	/**
	 * See findPath(MethodReference, IModelContext). 
	 */
	public List<Object> getPath(MethodReference leafCandidate, IModelContext context)
	{
		return findPath(leafCandidate, context);
	}
	

	/**
	 * See mayContain(ValueReference)
	 */
	public boolean mayContain(MethodReference candidate)
	{
		if (findMatchingRoot(candidate) != null)
			return true;
		return false;
	}
	
	
	/**
	 * Unlike the value overload, this searches the method references of every root and matches by
	 * signature rather than by variable.
	 */
	private MethodReference findMatchingRoot(MethodReference mr)
	{
		for (ValueReference rootValueRef : _varRefs)
		{
			for (MethodReference containedMethodRef : rootValueRef.getMethodReferences())
			{
				if (containedMethodRef.matchesSignature(mr))
					return containedMethodRef;
			}
		}
		return null;
	}
	
	
	/**
	 * @param leafCandidate
	 * @return the list representing the path to the leafCandidate, if the leaf node (leafCandidate)
	 *   is "owned" by this group. A particular group or variable might actually own a child that
	 *   matches (their equals() method is the same as the leaf candidate) but the family of
	 *   ancestors isn't owned by the given group.
	 */
	public List<Object> findPath(MethodReference leafCandidate, IModelContext context)
	{
		List<Object> path = new ArrayList<Object>();
		
		// The method's owning value reference is located with the value-reference overload, so the
		// variable match decides the root, not the method signature.
		ValueReference matchingRootValueRef = findMatchingRoot(leafCandidate.getValueReference());
		if (matchingRootValueRef == null)
			return getNoPath();

		path.add(this);
		ValueReferencePath pathInValueRef = matchingRootValueRef.getPath(leafCandidate.getValueReference(), context);
		if (pathInValueRef == matchingRootValueRef.getNoPath())
			return getNoPath();
		
		path.addAll(pathInValueRef.getFullPath());
		// The method reference is appended last, after the value path, so it is always the leaf of
		// the returned list.
		path.add(leafCandidate);
		return path;
	}

	
	
	
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (o instanceof VariableGroup == false)
			return false;
		
		VariableGroup amIEqual = (VariableGroup) o;
		if (amIEqual._groupLabel.equals(_groupLabel) == false)
			return false;
		
		if (amIEqual._varRefs.size() != _varRefs.size())
			return false;
		
		for (int i = 0; i < _varRefs.size(); i++)
		{
			if (_varRefs.get(i).equals(amIEqual._varRefs.get(i)) == false)
				return false;
		}
		return true;
	}
	
	
	public int hashCode()
	{
		// Consistent with equals(): equal groups share the label and member count, so they hash
		// alike; groups differing only in members may collide.
		return _groupLabel.hashCode() + _varRefs.size();
	}

}
