/*
 * Presents a component symbol as a typed symbol. Each component-symbol getter, setter, call,
 * coerce and coercion check is forwarded to the wrapped delegate held by the superclass. Only the
 * data type is worked out here. The superclass's answer is kept when it names a real type.
 * Otherwise the type is computed by the data type provider from the type name, the imported type
 * names and, when the type descriptor is a map descriptor, its map source.
 */
package oracle.eclipse.tools.application.common.services.tagsupport;

import java.util.Collections;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.variables.DataType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.IMapTypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.ITypeDescriptor;

public class TypedComponentSymbolDelegate extends TypedSymbolDelegate implements ITypedSymbol, IComponentSymbol
{
    /**
     * Starts with a null delegate, so the forwarding methods below need a delegate to be in place
     * before they are called.
     */
    protected TypedComponentSymbolDelegate()
    {
        // only for extending...
        super( null );
    }

    public TypedComponentSymbolDelegate(IComponentSymbol delegateSymbol)
    {
        super( delegateSymbol );
    }

    /**
     * Narrows the inherited delegate field to a component symbol. The cast holds for objects built
     * through the public constructor, which only accepts a component symbol.
     */
    private IComponentSymbol getDelegate()
    {
        return ( IComponentSymbol ) delegate;
    }

    /**
     * @return the detailedDescription
     */
    public String getDetailedDescription()
    {
        return getDelegate().getDetailedDescription();
    }

    /**
     * @return the name of the symbol
     */
    public String getName()
    {
        return getDelegate().getName();
    }

    /**
     * @return the runtime source of this symbol
     */
    public ERuntimeSource getRuntimeSource()
    {
        return getDelegate().getRuntimeSource();
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.application.common.services.tagsupport.ITypedSymbol#getDataType()
     */
    public DataType getDataType()
    {
        DataType dataType2 = super.getDataType();
        // Keeps the inherited answer when it is non-null and not the unspecified marker, or when
        // there is no provider to ask. Because && binds tighter than ||, a null result with no
        // provider is returned as null, while a null result with a provider falls through to the
        // provider.
        if( dataType2 != null && dataType2 != DataType.getUnspecifiedType() ||
            dataTypeProvider == null )
        {
            return dataType2;
        }

        // Stays empty unless the descriptor is a map descriptor. For example, a component whose
        // descriptor is a plain type descriptor passes an empty map to the provider.
        Map mapSource = Collections.EMPTY_MAP;
        ITypeDescriptor typeDescriptor = getTypeDescriptor();
        if( typeDescriptor instanceof IMapTypeDescriptor )
        {
            mapSource = ((IMapTypeDescriptor)typeDescriptor).getMapSource();
        }
        // The type name and imported type names come from the superclass, and the map source is
        // passed in as extra input.
        return dataTypeProvider.getDataType( typeName, importedTypeNames,
                                             mapSource );
    }

    /**
     * @return the type descriptor
     */
    public ITypeDescriptor getTypeDescriptor()
    {
        return getDelegate().getTypeDescriptor();
    }

    /**
     * @return the readable flag
     */
    public boolean isReadable()
    {
        return getDelegate().isReadable();
    }

    /**
     * @return the typeResolved flag
     */
    public boolean isTypeResolved()
    {
        return getDelegate().isTypeResolved();
    }

    /**
     * @return the writable flag
     */
    public boolean isWritable()
    {
        return getDelegate().isWritable();
    }

    /**
     * @param detailedDescription the detailedDescription to set
     */
    public void setDetailedDescription( String detailedDescription )
    {
        getDelegate().setDetailedDescription( detailedDescription );
    }

    /**
     * @param value the name to set
     */
    public void setName( String value )
    {
        getDelegate().setName( value );
    }

    /**
     * @param value the readable flag
     */
    public void setReadable( boolean value )
    {
        getDelegate().setReadable( value );
    }

    /**
     * @param value the runtime source
     */
    public void setRuntimeSource( ERuntimeSource value )
    {
        getDelegate().setRuntimeSource( value );
    }

    /**
     * @param value the type descriptor
     */
    public void setTypeDescriptor( ITypeDescriptor value )
    {
        getDelegate().setTypeDescriptor( value );
    }

    /**
     * @param value the writable flag
     */
    public void setWritable( boolean value )
    {
        getDelegate().setWritable( value );
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jst.jsf.context.symbol.ISymbol#supportsCoercion(java.lang.String)
     */
    public boolean supportsCoercion(String typeSignature)
    {
        // Coercion checks, calls and coercions come entirely from the delegate. This wrapper adds
        // no typing of its own to their results.
        return getDelegate().supportsCoercion(typeSignature);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jst.jsf.context.symbol.ISymbol#call(java.lang.String, org.eclipse.emf.common.util.EList, java.lang.String)
     */
    public ISymbol call(String methodName, EList methodArguments,
            String symbolName)
    {
        return getDelegate().call(methodName, methodArguments, symbolName);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jst.jsf.context.symbol.ISymbol#coerce(java.lang.String)
     */
    public ITypeDescriptor coerce(String typeSignature)
    {
        return getDelegate().coerce(typeSignature);
    }
}
