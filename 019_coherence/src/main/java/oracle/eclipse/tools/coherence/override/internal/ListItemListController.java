/*
 * Builds a Sapphire list from two XML sources: the base document that CoherenceOverrideService
 * returns for the project, and the model's own override XML. Entries from both sources are matched
 * by their "id" attribute. refresh walks the base children first and then the override children,
 * reusing ListItem objects already in the current contents so list nodes keep their identity.
 * Subclasses supply the paths and element name plus the wrap/unwrap conversion. New entries get
 * the next integer id above every numeric id in the base and the current list.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.common.util.DomUtil;
import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.LayeredModelElementListController;
import org.eclipse.sapphire.modeling.Model;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.w3c.dom.Element;

public abstract class ListItemListController<T extends IModelElement> extends LayeredModelElementListController<T, ListItem>
{
	private final Collection<String> xmlElementNames;
	
	public ListItemListController()
	{
		// getPath() runs inside this constructor, so a subclass implementation cannot rely on its
		// own fields being set yet. Only children whose local name equals this single name take
		// part in the list.
		xmlElementNames = Collections.singleton( getPath() );
	}
	
	@Override
	protected abstract T wrap( ListItem listItem );
	
	@Override
	protected abstract ListItem unwrap( T modelElement );
	
	protected abstract String getParentPath();
	
	protected abstract String getElementPath();
	
	protected abstract String getPath();
	
	protected XmlPath getXmlPath()
	{
		return new XmlPath( getElementPath() );
	}
	
	/**
	 * The result holds the base entries in base order, then any override entries whose id matched
	 * no base entry, in override order.
	 */
	public List<T> refresh( final List<T> contents )
	{
		final List<ListItem> mergeList = new ArrayList<ListItem>();
		
		final IModelElement modelElement = getModelElement();
		final IProject project = modelElement.getModel().getEclipseProject();
		final Element baseParent = CoherenceOverrideService.getElement( project, getParentPath() );
		
		if( baseParent != null )
		{
			for( final Element baseElement : DomUtil.elements( baseParent ) )
			{
				final String elementName = baseElement.getLocalName();

				if( xmlElementNames.contains( elementName ) )
				{
					final String id = baseElement.getAttribute( "id" );
					// Reusing the item already in contents keeps the same list node rather than
					// creating a replacement.
					final ListItem item = findInContents( id, contents );
					
					if( item == null )
					{
						mergeList.add( new ListItem( baseElement ) );
					}
					else
					{
						mergeList.add( item );
					}
				}
			}
		}
		
		final XmlElement parent = getParentXmlElement( false );
		
		if( parent != null )
		{
			for( final XmlElement element : parent.getChildElements() )
			{
				final String elementName = element.getDomNode().getLocalName();
				
				if( xmlElementNames.contains( elementName ) )
				{
					final String id = element.getAttributeText( "id" );
					// Checking mergeList first means an override element whose id is also a base
					// id (e.g. both "3") is attached to the base item through setXmlElement
					// instead of being added a second time.
					ListItem base = findInList( id, mergeList );
					
					if( base == null )
					{
						base = findInContents( id, contents );
						
						if( base == null )
						{
							mergeList.add( new ListItem( element ) );
						}
						else
						{
							mergeList.add( base );
						}
					}
					else
					{
						base.setXmlElement( element );
					}
				}
			}
		}
		
		return refresh( contents, mergeList );
	}
	
	/**
	 * Returns null when contents is null or no unwrapped item carries the id.
	 */
	private ListItem findInContents( final String id, final List<T> contents )
	{
		if( contents != null )
		{
			for( final T content : contents )
			{
				final ListItem item = unwrap( content );
				
				if( ObjectUtil.equal( id, item.getId() ) )
				{
					// just return to keep the same root node in the list
					return item;
				}
			}
		}
		
		return null;
	}

	private ListItem findInList( final String id, final List<ListItem> list )
	{
		if( list != null )
		{
			for( final ListItem merge : list )
			{
				if( ObjectUtil.equal( id, merge.getId() ) )
				{
					return merge;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Resolves the child at getXmlPath() under the model element's XML. When createIfNecessary is
	 * false, it returns null if either the element or that child is absent.
	 */
	protected XmlElement getParentXmlElement( final boolean createIfNecessary )
	{
		XmlElement parent = ( (IModelElementForXml) getModelElement() ).getXmlElement( createIfNecessary );
		
		if( parent != null )
		{
			parent = (XmlElement) parent.getChildNode( getXmlPath(), createIfNecessary );
		}
		
		return parent;
	}
	
	@Override
	public T createNewElement( final ModelElementType type )
	{
		validateEdit();
		
		// The id is computed before the parent is created, from the base entries and the entries
		// already in the list.
		final String id = getMaxId();
		final XmlElement parent = getParentXmlElement( true );
		final XmlElement element = OverrideDomUtil.insertChildElement( parent, getPath(), id );
		
		element.setAttributeText( "id", id, true );
		
		return wrap( new ListItem( element ) );
	}
	
	/**
	 * Starts at 1, so with no numeric ids the result is "1". With base ids "1" and "4" and a list
	 * id "2", it returns "5". Ids that fail to parse are skipped.
	 */
	private String getMaxId()
	{
		int maxId = 1;
		
		final IModelElement modelElement = getModelElement();
		final IProject project = modelElement.getModel().getEclipseProject();
		final Element baseParent = CoherenceOverrideService.getElement( project, getParentPath() );
		
		if( baseParent != null )
		{
			for( final Element baseElement : DomUtil.elements( baseParent ) )
			{
				final String elementName = baseElement.getLocalName();
				
				if( xmlElementNames.contains( elementName ) )
				{
					final String id = baseElement.getAttribute( "id" );
					
					try
					{
						maxId = Math.max( maxId, Integer.parseInt( id ) + 1 );
					}
					catch( final NumberFormatException e )
					{
						// this exception can be ignored!
					}
				}
			}
		}
		
		// List entries are scanned as well, so a new id cannot repeat one added earlier that
		// exists only in the override. Only entries implementing IListItemService are counted.
		for( int i = 0, size = getList().size(); i < size; i++ )
		{
			@SuppressWarnings( "unchecked" )
			final T obj = getList().get( i );
			
			if( obj instanceof IListItemService )
			{
				final ListItem item = ( (IListItemService) obj ).getListItem();
				
				try
				{
					maxId = Math.max( maxId, Integer.parseInt( item.getId() ) + 1 );
				}
				catch( final NumberFormatException e )
				{
					// this exception can be ignored!
				}
			}
		}
		
		return Integer.toString( maxId );
	}

	protected void validateEdit()
	{
		getModel().validateEdit();
	}
	
	protected Model getModel()
	{
		return (Model) getModelElement().getModel();
	}
}
