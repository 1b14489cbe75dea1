/*
 * Supplies tree content for value references: each lookup of children, child count and parent is
 * resolved through the file position context given at construction, and any element that is not a
 * ValueReference goes to the superclass. Parents are found from the reference's full path, and
 * children come from the fields of the variable's type or of the referenced field's type.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.PossibleVariablesMatcher;

/**
 * This class provides the content of the DataPalette with value references
 * 
 *
 */
public class ValueReferenceTreeContentProvider extends VariablesTreeContentProvider
{
    /**
     * Used in every path, field and child lookup below, so all results depend on the source
     * position it describes.
     */
    private final IFilePositionContext _context;
    
    /**
     * 
     * @param context the context (source) in which the variables are resolved
     */
    public ValueReferenceTreeContentProvider(IFilePositionContext context)
    {
        // Relies on the superclass default constructor, so no PossibleVariablesMatcher is passed
        // on.
        _context = context;
    }
    
    /**
     * 
     * @param context the context (source) in which the variables are resolved
     * @param possibleVariablesMatcher the PossibleVariablesMatcher
     */
    public ValueReferenceTreeContentProvider(IFilePositionContext context, 
        PossibleVariablesMatcher possibleVariablesMatcher)
    {
        super(possibleVariablesMatcher);
        _context = context;
    }
    
    
    @Override
    public Object getParent(final Object element) 
    {
        // If the value reference belongs to a resource bundle variable, the reference
        // to the resource bundle (or to the resource bundle variable itself) is the parent.
        if (element instanceof ValueReference)
        {
            final ValueReference ref = (ValueReference)element;
            // The full path lists the references leading to this one, and the parent is picked
            // from its end.
            final List<ValueReference> fullPath = ref.getPath(ref, _context).getFullPath();
            
            if (fullPath.size() > 0)
            {
                if (fullPath.size() == 1)
                {
                    // With a one-entry path the parent is a new reference to the bundle variable
                    // itself, not the path entry.
                    final ValueReference parentRef = fullPath.get(0);
                    final Variable var = parentRef.getVariable();
                    
                    if ((Object) var.getType() instanceof JavaResourceBundleDataType)
                    {
                        return new ValueReference(var);
                    }
                }
                
                if (fullPath.size() > 1)
                {
                    // The entry before the last is the parent; for example, a three-entry path [a,
                    // b, c] yields b, but only if b's variable has a resource bundle type.
                    final ValueReference parentRef = fullPath.get(fullPath.size()-2);
                    
                    if ((Object) parentRef.getVariable().getType() instanceof JavaResourceBundleDataType)
                    {
                        return parentRef;
                    }
                }
            }
        }
      
        // Reached for non-ValueReference elements and for paths that are empty or whose parent is
        // not a resource bundle.
        return super.getParent(element);
    }
    
    @Override
    public Object[] getChildren(final Object parentElement) {
        if (parentElement instanceof ValueReference)
        {
            final ValueReference ref = (ValueReference)parentElement;
            
            // Children are the child fields as resolved in the context; the list is copied into a
            // ValueReference array.
            final List<ValueReference> children = ref.getChildFields(_context);
            return children.toArray(new ValueReference[children.size()]);

        }
            
        return super.getChildren(parentElement);
    }
    
    @Override
    public boolean hasChildren(final Object element) 
    {
        if (element instanceof ValueReference)
        {
            final ValueReference valRef = (ValueReference)element;
            
            // A null field means the reference points at the variable itself, so its children are
            // the fields of the variable's type.
            if (valRef.getField(_context) == null)
            {
                final Variable var = valRef.getVariable();
                
                if (var.getType().getNumFields(_context) > 0)
                    return true;
                
                return false;
                
            }
            else 
            {
                // Otherwise the children are the fields of the referenced field's type; an empty
                // list means a leaf.
                final DataType.Field fld = valRef.getField(_context);
                final List<DataType.Field> fields = fld.getType().getFields(_context); 
                
                if (fields.size() > 0)
                    return true;
                
                return false;
            }
        }
     
        return super.hasChildren(element);
    }

    @Override
    public Object[] getElements(final Object inputElement)
    {
        
        if (inputElement instanceof ValueReference)
        {
            // the ValueReference is wrapped in a ValueReferenceHolder
            final ValueReferenceHolder holder = new ValueReferenceHolder((ValueReference)inputElement);
            // The root is a single holder, not a ValueReference, so the ValueReference branches
            // above do not match it and the superclass methods receive it.
            return new Object[] { holder };
        }
        
        return super.getElements(inputElement);
    }
}
