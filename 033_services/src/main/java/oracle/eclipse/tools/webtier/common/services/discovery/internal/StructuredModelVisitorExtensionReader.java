/*
 * Reads, once at class load, every contribution to this bundle's discovery model visitor extension
 * point and turns each configuration element into a StructuredModelDiscoveryVisitorBuilder. Each
 * builder holds the contributor name, the visitor class or factory class, an optional enablement
 * expression and an optional dependent-technologies value. The static initializer fills a
 * LinkedHashSet, so builders stay in contribution order, and then wraps it as unmodifiable.
 * getParticipantBuilders only hands out that set, so callers cannot add to it.
 */
package oracle.eclipse.tools.webtier.common.services.discovery.internal;

import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.util.PluginUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * Reads the IStructuredModelDiscoveryVisitor extension from the extension point. Creating a
 * set of IStructuredModelDiscoveryVisitor definitions.
 * 
 *
 */
public class StructuredModelVisitorExtensionReader 
{
	public static final String EXT_PT = "discoveryModelVisitor";
	private static final Set<StructuredModelDiscoveryVisitorBuilder> sBUILDERS;
	
	/**
	 * Runs when the class is first used. sBUILDERS is assigned after the try block, so it is set
	 * even when reading fails.
	 */
	static
	{
		Set<StructuredModelDiscoveryVisitorBuilder> builders = new LinkedHashSet<StructuredModelDiscoveryVisitorBuilder>( 5 );
		
		// A CoreException or invalid-extension error from any element ends the whole loop, not
		// just that element. Builders added before the error stay in the set, and later
		// contributions are not read.
		try
		{
			Collection<IExtension> extensions = PluginUtil.findExtensions( "oracle.eclipse.tools.webtier.common.services", EXT_PT );
			
			for ( IExtension extension : extensions )
			{
				for ( IConfigurationElement modelVisitorElem : extension.getConfigurationElements() )
				{
					StructuredModelDiscoveryVisitorBuilder builder = new StructuredModelDiscoveryVisitorBuilder( modelVisitorElem.getContributor().getName() );
					
					IConfigurationElement modelVisitorClassElement = 
						PluginUtil.findOptionalElement( modelVisitorElem, "model-visitor-class" );
					IConfigurationElement modelVisitorFactoryElement = null;
					// A model-visitor-class child wins, and the factory child is looked up only
					// when it is absent. An element with neither is reported and skipped, so no
					// builder without a class or factory reaches the set.
					if ( modelVisitorClassElement == null )
					{
						modelVisitorFactoryElement = PluginUtil.findOptionalElement( modelVisitorElem, "model-visitor-factory" );
						if( modelVisitorFactoryElement == null )
						{
							PluginUtil.reportInvalildElement( extension, modelVisitorElem );
							continue;
						}else {
							builder.setModelVisitorFactoryClass( PluginUtil.findRequiredAttribute( modelVisitorFactoryElement, "factory-class" ) );
						}
					}else {
						builder.setModelVisitorClass( PluginUtil.findRequiredAttribute( modelVisitorClassElement, "class-name" ) );
					}
					
					IConfigurationElement enablementElement = PluginUtil.findOptionalElement( modelVisitorElem, "enablement" );
					Expression expression = null;
					if ( enablementElement != null )
					{
						// Converting the enablement element into an Expression can throw
						// CoreException, which ends the loop in the catch below.
						expression = ExpressionConverter.getDefault().perform( enablementElement );
						builder.setEnablementExpression( expression );
					}
					
					IConfigurationElement dependentTechnologiesElement = PluginUtil.findOptionalElement( modelVisitorElem, "dependent-technologies" );
					if ( dependentTechnologiesElement != null )
					{
						String value = PluginUtil.findRequiredAttribute( dependentTechnologiesElement, "value" );
						builder.setDependentTechnologies( value );
					}
					
					builders.add( builder );
				}
			}
		} catch ( CoreException ce )
		{
		  LoggingService.logException( "oracle.eclipse.tools.webtier.common.services", ce );
		} catch ( PluginUtil.InvalidExtensionException e )
		{
		  LoggingService.logException( "oracle.eclipse.tools.webtier.common.services", e );
		}
		
		sBUILDERS = Collections.unmodifiableSet( builders );
	}
	
	public static Set<StructuredModelDiscoveryVisitorBuilder> getParticipantBuilders()
	{
		return sBUILDERS;
	}
}
