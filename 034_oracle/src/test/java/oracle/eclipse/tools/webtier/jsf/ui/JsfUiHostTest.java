package oracle.eclipse.tools.webtier.jsf.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
    void externalizedTextsGoToTheBundleFileWhichIsCreatedWhenMissing() throws Exception
    {
        final org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( "jsfNls" );
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IFile bundle = project.getFile( "messages.properties" );
        bundle.create( new java.io.ByteArrayInputStream( "title=Shop".getBytes( java.nio.charset.StandardCharsets.ISO_8859_1 ) ), true, null );
        final oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution hello =
            new oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution( oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution.INTERNALIZED, "Hello world", null );
        hello.setState( oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution.EXTERNALIZED );
        hello.setKey( "greeting" );
        final oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution[] subs = { hello };

        oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSPropertyFileModifier.create( subs, bundle.getFullPath(), false ).perform( new org.eclipse.core.runtime.NullProgressMonitor() );
        assertEquals( "title=Shop\ngreeting=Hello world\n", new String( bundle.getContents( true ).readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1 ) );

        final org.eclipse.core.resources.IFile french = project.getFile( "messages_fr.properties" );
        oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSPropertyFileModifier.create( subs, french.getFullPath(), true ).perform( new org.eclipse.core.runtime.NullProgressMonitor() );
        assertTrue( french.exists() );
        assertTrue( new String( french.getContents( true ).readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1 ).contains( "greeting=Hello world" ) );
        project.delete( true, null );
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

    @Test
    void converterReferencesWithoutATargetRangeOfferNoHyperlinks() throws Exception
    {
        final org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( "jsfLinks" );
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IFile config = project.getFile( "faces-config.xml" );
        config.create( new java.io.ByteArrayInputStream( "<faces-config/>".getBytes( java.nio.charset.StandardCharsets.UTF_8 ) ), true, null );
        final oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation noRange =
            new oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation( config, null );
        final oracle.eclipse.tools.common.services.dependency.artifact.IArtifact converter =
            new oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact( noRange, "test" ) //$NON-NLS-1$
            {
                private static final long serialVersionUID = 1L;

                public String getName() { return "myConverter"; } //$NON-NLS-1$
                public String getType() { return "faces-converter"; } //$NON-NLS-1$
                public oracle.eclipse.tools.common.services.dependency.artifact.IArtifact getOwner() { return null; }
                public boolean isMissing() { return false; }
            };
        final oracle.eclipse.tools.webtier.jsf.dependency.artifact.ConverterArtifactRef ref =
            new oracle.eclipse.tools.webtier.jsf.dependency.artifact.ConverterArtifactRef( "myConverter", () -> converter, converter, noRange, "test" ); //$NON-NLS-1$ //$NON-NLS-2$
        final Object provider = Platform.getAdapterManager().loadAdapter( ref, "oracle.eclipse.tools.common.services.ui.hyperlink.IHyperlinkProvider" ); //$NON-NLS-1$
        assertTrue( provider instanceof oracle.eclipse.tools.common.services.ui.hyperlink.IHyperlinkProvider );
        assertTrue( ( (oracle.eclipse.tools.common.services.ui.hyperlink.IHyperlinkProvider) provider ).getHyperlinks( null ).isEmpty() );
        project.delete( true, null );
    }
}
