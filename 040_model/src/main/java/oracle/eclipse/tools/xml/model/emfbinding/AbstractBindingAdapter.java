package oracle.eclipse.tools.xml.model.emfbinding;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Base for binding adapters that keeps an optional key/value map, created on the first setData and
 * released on dispose.
 */
public abstract class AbstractBindingAdapter extends AdapterImpl implements IBindingAdapter
{
    /**
     * Arbitrary data stored with the adapter.
     * Subclasses can set/get values in this map if needed.
     */
    private Map<String, Object> _data = null;

    public final void dispose( boolean disposeChildren )
    {
        // Subclass cleanup runs before the data map is dropped, so doDispose can still read values
        // through getData.
        doDispose( disposeChildren );

        if (_data != null)
        {
            _data.clear();
            _data = null;
        }
    }

    /**
     * Allows subclasses to dispose resources on dispose.
     */
    protected abstract void doDispose( boolean disposeChildren );

    @Override
    public abstract Object getBoundItem();

    @Override
    public abstract Object getFeature( EStructuralFeature feature );

    @Override
    public abstract void setFeature( EStructuralFeature feature, Object value );

    /**
     * Returns a piece of data stored in the adapter.
     */
    @SuppressWarnings( "unchecked" )
    public <T> T getData( String key )
    {
        // No map exists until the first setData, so every key reads as null until then.
        if (_data == null)
        {
            return null;
        }

        // The cast is unchecked; a caller asking for the wrong type gets a ClassCastException at
        // its own assignment, not here.
        return (T) _data.get( key );
    }

    /**
     * Stores piece of data into adapter.
     */
    public void setData( String key, Object value )
    {
        if (_data == null)
        {
            // Created lazily so adapters that never store data carry no map.
            _data = new HashMap<String, Object>();
        }

        _data.put( key, value );
    }

    /**
     * Helper method that can be used by subclasses.
     */
    protected final EStructuralFeature getTextFeatureForGroup( 
        EStructuralFeature groupFeature )
    {
        // Finds the feature in the same class whose extended metadata puts it in groupFeature and
        // names it "ecore.xml.type:text"; returns null if the class is null or no feature matches.
        EClass groupClass = groupFeature.getEContainingClass();
        if (groupClass != null)
        {
            // check feature groups in containing class
            EList<EStructuralFeature> allStructuralFeatures =
                groupClass.getEAllStructuralFeatures();
            for (EStructuralFeature checkFeature : allStructuralFeatures)
            {
                EStructuralFeature thisGroupFeature =
                    ExtMD.getGroup( checkFeature );
                // Group features are compared by identity, so the group must be the same feature
                // instance the metadata returns.
                if ((thisGroupFeature == groupFeature) &&
                    "ecore.xml.type:text".equals( ExtMD.getName( checkFeature ) ))
                {
                    return checkFeature;
                }
            }
        }

        return null;
    }

    protected static final ExtendedMetaData ExtMD = ExtendedMetaData.INSTANCE;
}
