package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a list of value references working as a path from some "fromReference" and some "toReference".
 */
public class ValueReferencePath
{
	/**
	 * Shared sentinel whose ends are references with no variable.
	 */
	public final static ValueReferencePath NO_PATH = new ValueReferencePath();

	private final List<ValueReference> _path;
	private final ValueReference _fromReference;
	private final ValueReference _toReference;

	/**
	 * Creates a ValueReferencePath using the given path, fromReference and toReference
	 * 
	 * @param path
	 * 			path between fromReference and toReference
	 * @param fromReference
	 * 			fromReference
	 * @param toReference
	 * 			toReference
	 */
	public ValueReferencePath(List<ValueReference> path, final ValueReference fromReference, final ValueReference toReference)
	{
		// The path list is stored as given, not copied, so later changes by the caller show
		// through.
		if((path == null) || (fromReference == null) || (toReference == null))
		{
			throw new NullPointerException("Args must not be null");//$NON-NLS-1$
		}
		this._path = path;
		this._fromReference = fromReference;
		this._toReference = toReference;
	}
	
	/**
	 * Creates a ValueReferencePath using inactive references
	 */
	private ValueReferencePath()
	{
		_path = Collections.emptyList();
		_fromReference = new ValueReference(null); // Reference without variable is inactive
		_toReference = new ValueReference(null); // Reference without variable is inactive
	}

	/**
	 * @return The value references representing path between fromReference and toReference
	 */
	final public List<ValueReference> getIntermediatePath()
	{
		return this._path;
	}
	
	/**
	 * @return The value refereces representing the full path from fromReference to toReference
	 */
	public final List<ValueReference> getFullPath()
	{
		// Capacity of size plus 2 covers the two end references.
		List<ValueReference> path = new ArrayList<ValueReference>(_path.size() + 2);
		// Add FROM
		path.add(_fromReference);
		// Add ALL intermediates
		path.addAll(_path);
		// Add TO if different from FROM (FROM and TO may be different even if path is empty
		if(!_fromReference.equals(_toReference))
		{
			path.add(_toReference);
		}
		return path;
	}

	final public ValueReference getFromReference()
	{
		return this._fromReference;
	}

	final public ValueReference getToReference()
	{
		return this._toReference;
	}

	@Override
	public boolean equals(final Object obj)
	{
		// Identity comparison through Object.equals.
		if(super.equals(obj))
		{
			return true;
		}

		if(!(obj instanceof ValueReferencePath))
		{
			return false;
		}

		final ValueReferencePath otherPath = (ValueReferencePath) obj;
		if(_fromReference.equals(otherPath._fromReference) &&
			_toReference.equals(otherPath._toReference) &&
			_path.equals(otherPath._path))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		// XOR of the three hashes, consistent with equals, which compares the same three fields.
		return _fromReference.hashCode() ^ _toReference.hashCode() ^ _path.hashCode();
	}
}
