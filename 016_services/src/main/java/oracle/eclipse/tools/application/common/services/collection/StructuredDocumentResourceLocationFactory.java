package oracle.eclipse.tools.application.common.services.collection;

import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * Produces ResourceLocations in a file based on DOM nodes' offsets
 * 
 */
public final class StructuredDocumentResourceLocationFactory
{

	private final IFile								_owningFile;
	private final StructuredDocumentRangeFactory	_factory;

	public StructuredDocumentResourceLocationFactory( IFile owningFile )
	{
		_owningFile = owningFile;
		_factory = new StructuredDocumentRangeFactory();
	}

	/**
	 * When a merged-model adapter is attached, its location is used instead of offsets in
	 * _owningFile.
	 */
	public ResourceLocation createForAttributeValue( final IDOMAttr domAttr )
	{
		// Check to see if this Attr has an attached IMergedModelNode
		IMergedModelNode mmNode = (IMergedModelNode) domAttr.getAdapterFor( IMergedModelNode.class );
		if ( mmNode != null )
		{
			return mmNode.getResourceLocation();
		}

		return new ResourceLocation( _owningFile,
				_factory.createRangeForAttributeValue( domAttr ) );
	}

	public ResourceLocation createForEntireElement( final IDOMElement domElement )
	{

		final int lo = domElement.getStartOffset();
		final int hi = domElement.getEndOffset();

		// A negative start, or an end before the start, gives null. The check runs before the
		// adapter lookup, so include nodes with such offsets also give null. Callers must handle
		// null.
		if ( lo < 0 || hi < lo )
		{
			return null;
		}

		// Check to see if this Element has an attached IMergedModelNode
		IMergedModelNode mmNode = (IMergedModelNode) domElement.getAdapterFor( IMergedModelNode.class );
		// For an include, only the length is passed on, e.g. offsets 5 to 9 give 4.
		if ( mmNode != null )
		{
			// This is an include; attempt to get the location from the Node
			return mmNode.getResourceLocation( hi - lo );
		}

		// The end offset is exclusive: lo 10 and hi 24 give
		// length 14.
		return new ResourceLocation( _owningFile, new Range( lo, hi - lo ) );
	}
}
