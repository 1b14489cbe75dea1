/*
 * Decides which variables-view elements pass a value-reference type criterion. The
 * ValueReferenceFilterType enum supplies one DataType predicate per constant, and getFilterType
 * picks a constant from a string id. select sends a VariableGroup or ValueReference down the
 * handlesType overloads, which resolve it to a DataType. The search then walks the fields of that
 * type recursively. The same _context is used both to resolve fields and to evaluate each
 * predicate.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.DataType.Field;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * A filter implemented for use in Variables List view
 * 
 */
public class VariablesViewFilter extends ViewerFilter {
	/**
	 * Each constant overrides isMatch as a predicate on one DataType: NONE rejects every type and
	 * ALL accepts every type. Only ENUMERABLE and HAS_FIELDS use the model context.
	 */
	public enum ValueReferenceFilterType {
		NONE {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				return false;
			}
		},
		ALL {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				return true;
			}
		},
		STRING {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				return type.isString();
			}
		},
		NUMERIC {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				return type.isNumeric();
			}
		},
		DATE {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				return type.isDate();
			}
		},
		STRING_NUMERIC {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				return type.isString() || type.isNumeric();
			}
		},
		STRING_DATE {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				return type.isString() || type.isDate();
			}
		},
		BOOLEAN {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				return type.isBoolean();
			}
		},
		ENUMERABLE {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				// Besides enumerable types, any type reporting at least one field matches, so a
				// bean with properties passes ENUMERABLE even when isEnumerable is false.
				return type.isEnumerable()
						|| (type.mightHaveFields(modelContext) && type.getNumFields(modelContext) > 0);
			}
		},
		HAS_FIELDS {
			@Override
			boolean isMatch(final DataType type, IModelContext modelContext) {
				// mightHaveFields is tested first, so getNumFields is only asked of types that may
				// have fields.
				return type.mightHaveFields(modelContext) && type.getNumFields(modelContext) > 0;
			}
		};
		
		abstract boolean isMatch(final DataType type, IModelContext modelContext);
		
		/**
		 * Each string comparison is written as literal.equals(id), so a null id falls through
		 * without an exception. The ALL start value is overwritten on every branch, so any
		 * unrecognised id, null included, yields NONE. For example, "string-date" gives
		 * STRING_DATE and "foo" gives NONE. HAS_FIELDS has no id here.
		 */
		public static ValueReferenceFilterType getFilterType(final String id) {
			ValueReferenceFilterType filterType = ALL;
			if ("all".equals(id)) {//$NON-NLS-1$
				filterType = ALL;
			}
			else if ("string".equals(id)) {//$NON-NLS-1$
				filterType = STRING;
			}
			else if ("numeric".equals(id)) {//$NON-NLS-1$
				filterType = NUMERIC;
			}
			else if ("date".equals(id)) {//$NON-NLS-1$
				filterType = DATE;
			}
			else if ("string-numeric".equals(id)) {//$NON-NLS-1$
				filterType = STRING_NUMERIC;
			}
			else if ("string-date".equals(id)) {//$NON-NLS-1$
				filterType = STRING_DATE;
			}
			else if ("boolean".equals(id)) { //$NON-NLS-1$
				filterType = BOOLEAN;
			}
			else if("enumerable".equals(id))//$NON-NLS-1$
			{
				filterType = ENUMERABLE;
			}
			else {
				filterType = NONE; // don't allow anything
			}
			return filterType;
		}
	}
	
	/**
	 * When this list is empty and the filter type is ALL, select accepts every element without
	 * inspecting types.
	 */
	protected final List<Class<?>> _allowedTypes = new ArrayList<Class<?>>();

	protected final ValueReferenceFilterType _valRefAllowedType;

	/**
	 * Passed to getField, getFields and isMatch, so IFilePositionContext must also be an
	 * IModelContext.
	 */
	private final IFilePositionContext _context;
	
	public VariablesViewFilter(ValueReferenceFilterType valRefAllowedType,
	                           IFilePositionContext context) {
		_valRefAllowedType = valRefAllowedType;
		_context = context;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers
	 * .Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	public boolean select(final Viewer viewer,
						  final Object parentElement,
						  final Object element) {
		// Fast path: with ALL and no allowed classes every element is visible, so no type
		// resolution is done.
		if ((_valRefAllowedType == ValueReferenceFilterType.ALL) && (_allowedTypes.size() == 0))
			return true;

		// Elements that are neither groups nor value references are always kept.
		if (element instanceof VariableGroup)
			return handlesType((VariableGroup) element);
		else if (element instanceof ValueReference)
			return handlesType((ValueReference) element);
		else
			return true;
	}
	
	/**
	 * A group is kept if any one of its references matches. A group with no references returns
	 * false and is hidden.
	 */
	protected boolean handlesType(final VariableGroup varGroup) {
		for (final Iterator<?> it = varGroup.getValueReferences().iterator(); it.hasNext();) {
			final ValueReference valRef = (ValueReference) it.next();
			if (handlesType(valRef))
				return true;
		}
		return false;
	}

	/**
	 * A reference that resolves to a field is judged by the field's type; otherwise it is judged
	 * by its variable's type.
	 */
	protected boolean handlesType(final ValueReference valRef) {
		final Field field = valRef.getField(_context);
		if (field != null)
			return handlesType(field);
		else
			return handlesType(valRef.getVariable());
	}
	
	protected boolean handlesType(final Variable variable) {		
		return handlesType(variable.getType());
	}

	protected boolean handlesType(final DataType type) {
		return handlesType(type, new HashSet<DataType>());
	}

	/**
	 * Checks the type itself, then records it as visited, then descends into each field's type. A
	 * type already seen returns false instead of recursing again. For example, type A with a field
	 * of type A: A fails the criteria and is added; the field's A fails the criteria, add returns
	 * false, and the result is false.
	 */
	private boolean handlesType(final DataType type, final Set<DataType> visited) {
		if (typeMatchesCriteria(type))
			return true;
		if (!visited.add(type))
			return false;
		
		for (final Iterator<?> it = type.getFields(_context).iterator(); it.hasNext();) {
			final Field field = (Field) it.next();
			if (handlesType(field.getType(), visited))
				return true;
		}
		return false;
	}

	protected boolean handlesType(final Field field) {		
		return handlesType(field.getType());
	}

	/**
	 * Delegates to the enum constant chosen at construction.
	 */
	protected boolean typeMatchesCriteria(final DataType type) {
		final boolean isMatch = _valRefAllowedType.isMatch(type, _context);
		return isMatch;

	}



}
