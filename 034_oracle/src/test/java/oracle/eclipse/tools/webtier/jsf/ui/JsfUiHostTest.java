package oracle.eclipse.tools.webtier.jsf.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCoreFactory;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.junit.jupiter.api.Test;

class JsfUiHostTest
{
    private static List<String> properties( final EObject tag )
    {
        final ComposedAdapterFactory factory = new ComposedAdapterFactory( ComposedAdapterFactory.Descriptor.Registry.INSTANCE );
        final IItemPropertySource source = (IItemPropertySource) factory.adapt( tag, IItemPropertySource.class );
        assertNotNull( source, tag.eClass().getName() );
        final List<String> names = new ArrayList<String>();
        for( IItemPropertyDescriptor d : source.getPropertyDescriptors( tag ) )
        {
            names.add( ( (org.eclipse.emf.ecore.EStructuralFeature) d.getFeature( tag ) ).getName() );
        }
        factory.dispose();
        return names;
    }

    @Test
    void tagModelsShowTheirAttributesAsProperties()
    {
        final List<String> number = properties( JSFCoreFactory.eINSTANCE.createConvertNumberType() );
        assertTrue( number.contains( "pattern" ) && number.contains( "currencyCode" ), number.toString() );
        final List<String> text = properties( HtmlFactory.eINSTANCE.createOutputTextType() );
        assertTrue( text.contains( "escape" ) && text.contains( "styleClass" ), text.toString() );
    }

    @Test
    void tagDropWizardsAndArtifactActionsAreRegistered()
    {
        final List<String> tags = new ArrayList<String>();
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "oracle.eclipse.tools.webtier.ui.dynamicTagDropWizard" ) )
        {
            tags.add( e.getAttribute( "forTagName" ) );
        }
        assertTrue( tags.contains( "form" ) && tags.contains( "dataTable" ) && tags.contains( "panelGrid" ), tags.toString() );
        final List<String> types = new ArrayList<String>();
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "oracle.eclipse.tools.common.services.ui.artifactActionProvider" ) )
        {
            types.add( e.getAttribute( "type-id" ) );
        }
        assertTrue( types.contains( "managed-bean" ) && types.contains( "navigation-rule" ), types.toString() );
    }
}
