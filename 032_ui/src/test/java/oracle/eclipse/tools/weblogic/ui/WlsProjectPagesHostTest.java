package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import java.util.Collections;
import org.eclipse.jface.wizard.WizardDialog;
import oracle.eclipse.tools.weblogic.ui.migration.internal.RuntimeMigrationWizard;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

class WlsProjectPagesHostTest
{
    private static Object openPropertyPage( final String id ) throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-pages" );
        if( ! project.exists() ) project.create( null );
        project.open( null );
        final AtomicReference<Object> page = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    project, id, new String[] { id }, null );
                dialog.create();
                page.set( dialog.getSelectedPage().getClass().getSimpleName() );
                dialog.close();
            }
            catch( Exception e )
            {
                page.set( e );
            }
        } );
        return page.get();
    }

    @Test
    void moduleDependenciesPageOpensOnAProject() throws Exception
    {
        assertEquals( "ModuleDependenciesPropertyPage", openPropertyPage( "oracle.eclipse.tools.weblogic.ui.moduleDependenciesPage" ) );
    }

    @Test
    void moduleDependencyAddedOnThePageIsSavedAndReadBack() throws Exception
    {
        final IProject dep = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-dep" );
        dep.create( null );
        dep.open( null );
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-deps" );
        project.create( null );
        project.open( null );
        // Properties > Module Dependencies: Add dependency, its module, OK
        PreferenceDialog dialog = dependenciesPage( project );
        final PreferenceDialog first = dialog;
        ui( () -> press( widgets( first.getShell(), Button.class ).stream().filter( b -> b.getText().equals( "Add dependency" ) ).findFirst().get() ) );
        waitFor( () -> ui( () -> modules( first ).size() == 1 ) );
        ui( () ->
        {
            modules( first ).get( 0 ).setText( "wlsui-dep" );
            return press( widgets( first.getShell(), Button.class ).stream().filter( b -> Integer.valueOf( IDialogConstants.OK_ID ).equals( b.getData() ) ).findFirst().get() );
        } );
        assertEquals( Collections.singletonList( dep ), java.util.Arrays.asList( project.getDescription().getReferencedProjects() ) );

        dialog = dependenciesPage( project );
        final PreferenceDialog again = dialog;
        assertEquals( "[wlsui-dep]", ui( () -> modules( again ).stream().map( Text::getText ).collect( java.util.stream.Collectors.toList() ).toString() ) );
        ui( () -> again.close() );
    }

    private static PreferenceDialog dependenciesPage( final IProject project ) throws Exception
    {
        return ui( () ->
        {
            final PreferenceDialog d = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), project,
                "oracle.eclipse.tools.weblogic.ui.moduleDependenciesPage", null, null );
            d.setBlockOnOpen( false );
            d.open();
            return d;
        } );
    }

    /** The module fields of the dependencies, in order. */
    private static List<Text> modules( final PreferenceDialog dialog )
    {
        final List<Control> all = widgets( dialog.getShell(), Control.class );
        final List<Text> l = new java.util.ArrayList<>();
        for( int i = 0; i + 1 < all.size(); i++ )
        {
            if( all.get( i ) instanceof Label && "Module:".equals( ( (Label) all.get( i ) ).getText() ) ) l.add( (Text) all.get( i + 1 ) );
        }
        return l;
    }

    private static Void press( final Button b )
    {
        b.notifyListeners( SWT.Selection, new Event() );
        return null;
    }

    private static <W> List<W> widgets( final Composite c, final Class<W> type )
    {
        final List<W> l = new java.util.ArrayList<>();
        for( Control child : c.getChildren() )
        {
            if( type.isInstance( child ) ) l.add( type.cast( child ) );
            if( child instanceof Composite ) l.addAll( widgets( (Composite) child, type ) );
        }
        return l;
    }

    private static void waitFor( final Callable<Boolean> condition ) throws Exception
    {
        for( int i = 0; i < 600 && ! condition.call(); i++ ) Thread.sleep( 100 );
        assertTrue( condition.call() );
    }

    private static <T> T ui( final Callable<T> c ) throws Exception
    {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Exception> failure = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                result.set( c.call() );
            }
            catch( Exception e )
            {
                failure.set( e );
            }
        } );
        if( failure.get() != null ) throw failure.get();
        return result.get();
    }

    @Test
    void ejbgenPageOpensOnAProject() throws Exception
    {
        assertEquals( "EJBProjectPropertyPage", openPropertyPage( "oracle.eclipse.tools.weblogic.ui.ejbgenPage" ) );
    }

    @Test
    void runtimeMigrationWaitsForATargetRuntime() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-pages" );
        if( ! project.exists() ) project.create( null );
        project.open( null );
        final AtomicReference<Object> canFinish = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                final RuntimeMigrationWizard wizard = new RuntimeMigrationWizard( Collections.singleton( project ) );
                wizard.init( PlatformUI.getWorkbench(), null );
                final WizardDialog dialog = new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard );
                dialog.create();
                // other tests may have made runtimes: the wizard can finish exactly when one is selected
                final java.lang.reflect.Field field = RuntimeMigrationWizard.class.getDeclaredField( "model" );
                field.setAccessible( true );
                final boolean selected = ( (org.eclipse.wst.common.frameworks.datamodel.IDataModel) field.get( wizard ) )
                    .getProperty( "IRuntimeMigrationDataModelProperties.SELECTED_RUNTIME" ) != null;
                canFinish.set( wizard.canFinish() + " with a runtime selected: " + selected );
                dialog.close();
            }
            catch( Exception e )
            {
                canFinish.set( e );
            }
        } );
        final String result = String.valueOf( canFinish.get() );
        assertTrue( result.equals( "false with a runtime selected: false" ) || result.equals( "true with a runtime selected: true" ), result );
    }
}
