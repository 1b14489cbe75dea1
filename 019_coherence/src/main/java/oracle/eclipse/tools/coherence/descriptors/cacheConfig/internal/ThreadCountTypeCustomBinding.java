/*
 * Binds a property that chooses between one thread-count value and a min/max range, with no
 * dedicated XML element for the choice. Reading infers the choice from a meta comment or from
 * which child elements exist. Writing keeps those children consistent with the choice: range mode
 * drops thread-count, and single mode drops min, max and the marker. getXmlNode points at
 * whichever child drove the choice.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ThreadCountChoice;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class ThreadCountTypeCustomBinding extends XmlValueBindingImpl
{
	/**
	 * This has the same text as PATH_THREAD_COUNT but is used as a meta-comment key, not as a
	 * child path.
	 */
	private static final String PATH_THREAD_COUNT_CHOICE = "thread-count";
	private static final String PATH_THREAD_COUNT = "thread-count";
	private static final String PATH_THREAD_COUNT_MAX = "thread-count-max";
	private static final String PATH_THREAD_COUNT_MIN = "thread-count-min";
	private static final XmlPath XML_PATH_THREAD_COUNT = new XmlPath( PATH_THREAD_COUNT );
	private static final XmlPath XML_PATH_THREAD_COUNT_MAX = new XmlPath( PATH_THREAD_COUNT_MAX );
	private static final XmlPath XML_PATH_THREAD_COUNT_MIN = new XmlPath( PATH_THREAD_COUNT_MIN );

	/**
	 * Children are checked in the same order read uses: thread-count, then max, then min. If none
	 * exist it falls back to the parent element, and if there is no parent it defers to super.
	 */
	@Override
	public XmlNode getXmlNode()
	{
		final XmlElement el = this.xml( false );

		if ( el != null )
		{
			final XmlElement threadCountElement = (XmlElement) el.getChildNode( XML_PATH_THREAD_COUNT, false );

			if ( threadCountElement != null )
			{
				return threadCountElement;
			}

			final XmlElement threadCountMaxElement = (XmlElement) el.getChildNode( XML_PATH_THREAD_COUNT_MAX, false );

			if ( threadCountMaxElement != null )
			{
				return threadCountMaxElement;
			}

			final XmlElement threadCountMinElement = (XmlElement) el.getChildNode( XML_PATH_THREAD_COUNT_MIN, false );

			if ( threadCountMinElement != null )
			{
				return threadCountMinElement;
			}

			return el;
		}
		else
		{
			return super.getXmlNode();
		}
	}

	@Override
	public String read()
	{
		final XmlElement el = this.xml( false );

		if ( el != null )
		{
			// The marker takes precedence. write sets it for RANGE, so range stays selected even
			// before any min or max child is entered.
			final String metaCommentText = el.getMetaCommentText( PATH_THREAD_COUNT_CHOICE );

			if ( metaCommentText != null )
			{
				return this.property().service( MasterConversionService.class ).convert( ThreadCountChoice.RANGE, String.class );
			}

			final XmlElement threadCountElement = (XmlElement) el.getChildNode( XML_PATH_THREAD_COUNT, false );

			if ( threadCountElement != null )
			{
				return this.property().service( MasterConversionService.class ).convert( ThreadCountChoice.THREAD_COUNT, String.class );
			}

			final XmlElement threadCountMaxElement = (XmlElement) el.getChildNode( XML_PATH_THREAD_COUNT_MAX, false );
			final XmlElement threadCountMinElement = (XmlElement) el.getChildNode( XML_PATH_THREAD_COUNT_MIN, false );

			// Either bound alone is enough to count as a range.
			if ( threadCountMaxElement != null || threadCountMinElement != null )
			{
				return this.property().service( MasterConversionService.class ).convert( ThreadCountChoice.RANGE, String.class );
			}
		}

		// The result is null when there is no element or no marker or child exists, so no choice
		// is stored.
		return null;
	}

	@Override
	public void write( final String value )
	{
		final ThreadCountChoice decodedValue =
				this.property().service( MasterConversionService.class ).convert( value, ThreadCountChoice.class );

		// A null value is handled like THREAD_COUNT. It clears the marker and both bounds but
		// leaves any thread-count child in place.
		if ( ( decodedValue == ThreadCountChoice.THREAD_COUNT ) || ( decodedValue == null ) )
		{
			final XmlElement el = this.xml( false );

			if ( el != null )
			{
				el.setMetaCommentText( PATH_THREAD_COUNT_CHOICE, null );
				el.removeChildNode( PATH_THREAD_COUNT_MAX );
				el.removeChildNode( PATH_THREAD_COUNT_MIN );
			}
		}
		else if ( decodedValue == ThreadCountChoice.RANGE )
		{
			// The element is created here because the marker must be stored even when no child
			// exists yet.
			final XmlElement el = this.xml( true );

			el.removeChildNode( PATH_THREAD_COUNT );
			// The raw value is stored as the marker text, but read checks only that it is
			// non-null.
			el.setMetaCommentText( PATH_THREAD_COUNT_CHOICE, value );
		}
	}
}
