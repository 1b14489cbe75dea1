/*
 * Sapphire list controller for init-param items that merges base (default) elements with the
 * elements actually present in the XML. readUnderlyingList makes one ListItem per base element,
 * links each matching XML child by its id attribute, appends XML-only children as new items, and
 * maps every item through findListItemMerge. Each item is exposed as a ListItemInitParamResource
 * of type IListItemInitParam. init must run first, because it takes parentPath from the property's
 * CustomXmlListBinding params, and getParentPath returns that value. swap exchanges the field
 * values and the base and XML links of two items.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.coherence.descriptors.override.IConfigurableCacheFactoryConfig;
import oracle.eclipse.tools.coherence.descriptors.override.IListItemInitParam;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.w3c.dom.Element;

public class ListItemInitParamController extends ListItemsController
{
    private final static String                            ELEMENT_PATH      = "init-params";
    private final static String                            PATH        = "init-param";
    private final static StandardXmlNamespaceResolver      NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( IConfigurableCacheFactoryConfig.TYPE );
    private final static XmlPath                           ELEMENT_XML_PATH   = new XmlPath( ELEMENT_PATH, NAMESPACE_RESOLVER );
    /**
     * Stays null unless init finds a CustomXmlListBinding annotation with at least one param.
     */
    private String parentPath;
    
	public ListItemInitParamController()
	{
		// The no-argument constructor uses "init-param" as the item element name.
		super( PATH );
	}
	
	public ListItemInitParamController( final String path )
	{
		super( path );
	}
	
	@Override
    public void init( final Property property )
    {
        super.init( property );

        final CustomXmlListBinding annotation = property.definition().getAnnotation( CustomXmlListBinding.class );

        if ( annotation != null )
        {
            final String[] params = annotation.params();
            if ( params.length > 0  )
            {
                parentPath = params[0];
            }
        }
    }
	
	@Override
	protected String getParentPath()
	{
		return parentPath;
	}
	
	@Override
	protected String getElementPath()
	{
		return ELEMENT_PATH;
	}

    @Override
    protected XmlPath getElementXmlPath()
    {
        return ELEMENT_XML_PATH;
    }
    
    @Override
    protected String getPath()
    {
    	return PATH;
    }
    
    @Override
    protected String typeToId( final ElementType type )
    {
        // Items have one type, so no type id is produced.
        return null;
    }

    // read system default and additional elements
    @Override
    protected List<?> readUnderlyingList()
    {
        final List<ListItem> mergeList = new ArrayList<ListItem>();
        // Base elements are added first, so defaults keep their order ahead of XML-only items.
        final List<org.w3c.dom.Element> list = getBaseElements();

        for ( org.w3c.dom.Element merge : list )
        {
            mergeList.add( new ListItem( merge ) );
        }

        // Reading never creates the parent XML element; with no parent, only base items are
        // listed.
        final XmlElement parent = getParentXmlElement( false );
        
        if ( parent != null )
        {
            for ( final XmlElement element : parent.getChildElements() )
            {
                // check if is an expected path, otherwise ignore
                final String elementName = element.getDomNode().getLocalName();
                // Child elements whose local name is not in xmlElementNames are skipped.
                if ( !xmlElementNames.contains( elementName ) )
                    continue;

                final ListItem item = findListItem( element, mergeList );

                if ( item != null )
                {
                    // An item backed by a base element also gets the matching XML element, so both
                    // sources describe one entry.
                    item.setXmlElement( element ); // keep a link to the original xml
                }
                else
                {
                    mergeList.add( new ListItem( element ) );
                }
            }
        }

        // merged list item
        final List<ListItem> underlyingList = new ArrayList<ListItem>();

        for ( ListItem key : mergeList )
        {
            // Each item is replaced by whatever findListItemMerge returns for it.
            underlyingList.add( findListItemMerge( key ) );
        }

        return underlyingList;
    }

    private ListItem findListItem( final XmlElement element, final List<ListItem> mergeList )
    {
        // The first item whose id equals the element's id attribute wins; a later XML element with
        // the same id is linked to that same item again.
        final String id = element.getAttributeText( "id" );

        for ( ListItem item : mergeList )
        {
            if ( id.equals( item.getId() ) )
                return item;
        }

        return null;
    }

    @Override
    protected Resource resource( final Object obj )
    {
        final ListItem item = (ListItem) obj;
        // Every item resource is built over the XML resource of this controller's property
        // element.
        final XmlResource parentResource = (XmlResource) property().element().resource();

        return new ListItemInitParamResource( parentResource, item );
    }

    @Override
    public ElementType type( final Resource resource )
    {
        // no derived type, it is always a child element
        return IListItemInitParam.TYPE;
    }

    @Override
    protected void swap( final Resource a,
                         final Resource b )
    {
        // Both casts assume the resources were produced by resource(Object) above.
        final ListItemInitParamResource liA = (ListItemInitParamResource) a;
        final ListItemInitParamResource liB = (ListItemInitParamResource) b;

        // at least one exist in xml, no need to update system default
        if ( liA.getXmlElement() != null || liB.getXmlElement() != null )
        {
            final ListItem listItemA = liA.getListItem();
            final ListItem listItemB = liB.getListItem();

            // Any cached state for both items is dropped before their values move.
            removeListItemCache( listItemA );
            removeListItemCache( listItemB );

            // save before swapping
            final String descriptionA = liA.binding( IListItemInitParam.PROP_DESCRIPTION ).read();
            final String paramNameA = liA.binding( IListItemInitParam.PROP_PARAM_NAME ).read();
            final String paramTypeA = liA.binding( IListItemInitParam.PROP_PARAM_TYPE ).read();
            final String paramValueA = liA.binding( IListItemInitParam.PROP_PARAM_VALUE ).read();

            final String descriptionB = liB.binding( IListItemInitParam.PROP_DESCRIPTION ).read();
            final String paramNameB = liB.binding( IListItemInitParam.PROP_PARAM_NAME ).read();
            final String paramTypeB = liB.binding( IListItemInitParam.PROP_PARAM_TYPE ).read();
            final String paramValueB = liB.binding( IListItemInitParam.PROP_PARAM_VALUE ).read();

            // overwrite
            liA.binding( IListItemInitParam.PROP_DESCRIPTION ).write( descriptionB );
            liA.binding( IListItemInitParam.PROP_PARAM_NAME ).write( paramNameB );
            liA.binding( IListItemInitParam.PROP_PARAM_TYPE ).write( paramTypeB );
            liA.binding( IListItemInitParam.PROP_PARAM_VALUE ).write( paramValueB );

            liB.binding( IListItemInitParam.PROP_DESCRIPTION ).write( descriptionA );
            liB.binding( IListItemInitParam.PROP_PARAM_NAME ).write( paramNameA );
            liB.binding( IListItemInitParam.PROP_PARAM_TYPE ).write( paramTypeA );
            liB.binding( IListItemInitParam.PROP_PARAM_VALUE ).write( paramValueA );

            // swap the default elements
            final Element elementSaved = listItemB.getBaseElement();
            listItemB.setBaseElement( listItemA.getBaseElement() );
            listItemA.setBaseElement( elementSaved );

            // swap the xml elements

            final XmlElement xmlElementSaved = listItemB.getXmlElement();
            listItemB.setXmlElement( listItemA.getXmlElement() );
            listItemA.setXmlElement( xmlElementSaved );

            // update the merge values of the two items in swap place
            resetListItemMerge( listItemA, listItemA );
            resetListItemMerge( listItemB, listItemB );
        }

    }
}
