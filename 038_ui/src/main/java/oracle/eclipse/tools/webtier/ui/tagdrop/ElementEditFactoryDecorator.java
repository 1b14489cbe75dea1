package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.IElementEditFactory;

/**
 * Decorator class for adding tag drop "microwizards" functionality to webtier
 * tag drop elements.
 * 
 * Generally subclassed for individual tag factories, e.g., an HTMLElementEditFactory
 * 
 */
public abstract class ElementEditFactoryDecorator implements
        IElementEditFactory
{

	private IElementEditFactory _delegate;
	
	/**
	 * @param delegate
	 */
	public ElementEditFactoryDecorator(final IElementEditFactory delegate)
	{
		this._delegate = delegate;		
	}

	/** 
	 * Returns a new {@link ElementEditDecorator} around the delegate {@link IElementEdit}, which is
	 * returned from basic delegation.
	 * 
	 * Derived classes can override this to return more specific decorators as needed.
	 * {@inheritDoc}
	 * @see org.eclipse.jst.pagedesigner.elementedit.IElementEditFactory#createElementEdit(org.eclipse.jst.jsf.common.dom.TagIdentifier)
	 */
	public IElementEdit createElementEdit(final TagIdentifier tag)
	{
		// Only tags whose URI matches the delegate's supported URI are decorated; any other tag,
		// or a null edit from the delegate, gives null.
		if(this._delegate.getSupportedURI().equals(tag.getUri()))
		{
			final IElementEdit elementEdit = this._delegate.createElementEdit(tag);
			if(elementEdit != null){
				return new ElementEditDecorator(elementEdit);
			}
		}
		
		return null;
	}

	/** 
	 * Basic delegation
	 * {@inheritDoc}
	 * @see org.eclipse.jst.pagedesigner.elementedit.IElementEditFactory#getSupportedURI()
	 */
	public String getSupportedURI()
	{
		return this._delegate.getSupportedURI();
	}

}
