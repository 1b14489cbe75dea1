/*
 * Implements an EMF EStore in which subclasses supply the storage primitives (get, set, size, add,
 * remove, move, clear, unset, hashCode) and this class derives the query helpers isEmpty,
 * contains, indexOf, lastIndexOf and both toArray forms from only size and indexed get. Each
 * derived method therefore scans the feature's values by position, calling get once per index.
 * Subclasses must also report the owner's container, its containing feature and how new children
 * are created.
 */
package oracle.eclipse.tools.xml.model.emfbinding;

import java.lang.reflect.Array;

import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public abstract class AbstractEStoreImpl implements InternalEObject.EStore
{
    @Override
    public abstract Object get( InternalEObject owner, EStructuralFeature feature, int index );

    @Override
    public abstract Object set( InternalEObject owner, EStructuralFeature feature, int index, Object value );

    @Override
    public abstract boolean isSet( InternalEObject owner, EStructuralFeature feature );

    @Override
    public abstract void unset( InternalEObject owner, EStructuralFeature feature );

    @Override
    public boolean isEmpty( InternalEObject owner, EStructuralFeature feature )
    {
        // Emptiness comes only from size, so it costs whatever the subclass's size costs.
        if (size( owner, feature ) == 0)
        {
            return true;
        }

        return false;
    }

    @Override
    public abstract int size( InternalEObject owner, EStructuralFeature feature );

    @Override
    public boolean contains( InternalEObject owner, EStructuralFeature feature, Object value )
    {
        // Membership is a forward scan through indexOf, so a missing value visits every index.
        if (indexOf( owner, feature, value ) >= 0)
        {
            return true;
        }

        return false;
    }

    @Override
    public int indexOf( InternalEObject owner, EStructuralFeature feature, Object value )
    {
        // The size is read once before the scan, so values added or removed during the loop are
        // not seen.
        int size = size( owner, feature );
        if (size == 0)
        {
            return -1;
        }

        // Null is matched by identity, so only slots that hold null match; non-null values go
        // through ObjectUtil.equal. For values [a, null, a], indexOf(a) is 0 and indexOf(null) is
        // 1.
        if (value == null)
        {
            for (int i = 0; i < size; i++)
            {
                if (get( owner, feature, i ) == null)
                {
                    return i;
                }
            }
        }
        else
        {
            for (int i = 0; i < size; i++)
            {
                Object checkValue = get( owner, feature, i );
                if (ObjectUtil.equal( value, checkValue ))
                {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public int lastIndexOf( InternalEObject owner, EStructuralFeature feature, Object value )
    {
        int size = size( owner, feature );
        if (size == 0)
        {
            return -1;
        }

        if (value == null)
        {
            // Scanning from size - 1 downward makes the first hit the last occurrence; for [a,
            // null, a], lastIndexOf(a) is 2.
            for (int i = size - 1; i >= 0; --i)
            {
                if (get( owner, feature, i ) == null)
                {
                    return i;
                }
            }
        }
        else
        {
            for (int i = size - 1; i >= 0; --i)
            {
                Object checkValue = get( owner, feature, i );
                if (ObjectUtil.equal( value, checkValue ))
                {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public abstract void add( InternalEObject owner, EStructuralFeature feature, int index, Object value );

    @Override
    public abstract Object remove( InternalEObject owner, EStructuralFeature feature, int index );

    @Override
    public abstract Object move( InternalEObject owner, EStructuralFeature feature, int targetIndex, int sourceIndex );

    @Override
    public abstract void clear( InternalEObject owner, EStructuralFeature feature );

    @Override
    public Object[] toArray( InternalEObject owner, EStructuralFeature feature )
    {
        int size = size( owner, feature );
        // A fresh array of exactly size slots is filled; size 0 gives a zero-length array.
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++)
        {
            result[i] = get( owner, feature, i );
        }
        return result;
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public <T> T[] toArray( InternalEObject owner, EStructuralFeature feature, T[] array )
    {
        int size = size( owner, feature );
        if (size > 0)
        {
            // A too-short array is replaced by a new one of the same runtime component type, so a
            // String[0] with size 3 yields a new String[3]. A long enough array is filled in place
            // and returned.
            if (array.length < size)
            {
                Object[] newArray = (Object[])
                    Array.newInstance( array.getClass().getComponentType(), size );
                array = (T[]) newArray;
            }

            for (int i = 0; i < size; i++)
            {
                // The cast is unchecked; an element that does not fit the array's component type
                // fails with ArrayStoreException at this store.
                array[i] = (T) get( owner, feature, i );
            }
        }

        // see Collection#toArray( T[] )
        if (array.length > size)
        {
            // When the array has room to spare, the slot right after the last element is set to
            // null and later slots are untouched. With size 2 and length 5, array[2] becomes null;
            // with size 0 and length 1, array[0] becomes null.
            array[size] = null;
        }

        return array;
    }

    @Override
    public abstract int hashCode( InternalEObject eObject, EStructuralFeature eStructuralFeature );

    /**
     * Returns the container of the owner.
     */
    public abstract InternalEObject getContainer( InternalEObject owner );

    /**
     * Returns the feature of the container that holds the owner.
     */
    public abstract EStructuralFeature getContainingFeature( InternalEObject owner );

    /**
     * Creates a new instance of the given class.
     */
    public abstract EObject create( EClass childClass );
}
