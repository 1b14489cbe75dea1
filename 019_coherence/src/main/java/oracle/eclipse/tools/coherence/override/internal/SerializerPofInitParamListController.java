/*
 * Keeps the init-param list of a POF serializer in step with the XML under
 * cluster-config/serializers/serializer({id})/init-params, turning ListItems into
 * SerializerPofInitParam elements and back. Swapping two entries reads all four values of both,
 * exchanges their list items and writes the values back, so each XML element ends up holding the
 * other entry's data.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISerializer;
import oracle.eclipse.tools.coherence.override.ISerializerPofInitParam;

import org.eclipse.osgi.util.NLS;

public class SerializerPofInitParamListController extends ListItemListController<ISerializerPofInitParam>
{
    /**
     * {0} is replaced with the id passed to the constructor.
     */
    private static final String PARENT_PATH = "cluster-config/serializers/serializer({0})/init-params";
    private static final String ELEMENT_PATH = "init-params";
    private static final String PATH = "init-param";
    
    private final String parentPath;
    
    public SerializerPofInitParamListController( final String id )
    {
        // For example, an id of "pof" gives
        // cluster-config/serializers/serializer(pof)/init-params.
        this.parentPath = NLS.bind( PARENT_PATH, id );
    }
    
    @Override
    protected ListItem unwrap(ISerializerPofInitParam obj)
    {
        // Assumes every element in this list is a SerializerPofInitParam, which wrap guarantees
        // for elements it creates.
        return ( (SerializerPofInitParam) obj ).getListItem();
    }
    
    @Override
    protected ISerializerPofInitParam wrap( ListItem obj )
    {
        // New elements are owned by the controller's list and attached under the init-params
        // property.
        return new SerializerPofInitParam( this.getList(), ISerializer.PROP_INIT_PARAMS, obj );
    }
    
    @Override
    protected String getParentPath()
    {
        return this.parentPath;
    }
    
    @Override
    protected String getElementPath()
    {
        return ELEMENT_PATH;
    }
    
    @Override
    protected String getPath()
    {
        return PATH;
    }
    
    /**
     * All values are read before the items are exchanged, because the getters read through
     * whichever item each element currently holds.
     */
    @Override
    public void swap( ISerializerPofInitParam first,
                      ISerializerPofInitParam second )
    {
        final String paramNameA = first.getParamName().getText( false );
        final String paramTypeA = first.getParamType().getText( false );
        final String paramValueA = first.getParamValue().getText( false );
        final String descriptionA = first.getDescription().getText( false );
        
        final String paramNameB = second.getParamName().getText( false );
        final String paramTypeB = second.getParamType().getText( false );
        final String paramValueB = second.getParamValue().getText( false );
        final String descriptionB = second.getDescription().getText( false );
        
        final SerializerPofInitParam aParam = (SerializerPofInitParam) first;
        final SerializerPofInitParam bParam = (SerializerPofInitParam) second;
        
        // After the exchange, first wraps the second item and second wraps the first.
        final ListItem saveItem = aParam.getListItem();
        
        aParam.setListItem( bParam.getListItem() );
        bParam.setListItem( saveItem );
        
        // Each setter rereads its new item before comparing, so when first held name "a" and
        // second held "b", first writes "a" into the old second item and second writes "b" into
        // the old first one.
        first.setParamName( paramNameA );
        first.setParamType( paramTypeA );
        first.setParamValue( paramValueA );
        first.setDescription( descriptionA );
        
        second.setParamName( paramNameB );
        second.setParamType( paramTypeB );
        second.setParamValue( paramValueB );
        second.setDescription( descriptionB );
    }
}
