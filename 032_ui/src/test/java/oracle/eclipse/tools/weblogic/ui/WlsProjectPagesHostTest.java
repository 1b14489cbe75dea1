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

    @Test
    void migrateTargetRuntimeMovesAProjectToTheNewerRuntime() throws Exception
    {
        java.io.File dir = new java.io.File( org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath() );
        while( ! new java.io.File( dir, "stubs/weblogic/target/wlhome-12.2.1" ).isDirectory() ) dir = dir.getParentFile();
        final org.eclipse.wst.server.core.IRuntime[] runtimes = new org.eclipse.wst.server.core.IRuntime[ 2 ];
        final String[][] made = { { "com.bea.weblogic1213", "Migrate 1213", "wlhome" }, { "com.bea.weblogic1221", "Migrate 1221", "wlhome-12.2.1" } };
        for( int i = 0; i < 2; i++ )
        {
            final org.eclipse.wst.server.core.IRuntimeWorkingCopy rwc = org.eclipse.wst.server.core.ServerCore.findRuntimeType( made[ i ][ 0 ] ).createRuntime( null, null );
            rwc.setName( made[ i ][ 1 ] );
            rwc.setLocation( new org.eclipse.core.runtime.Path( new java.io.File( dir, "stubs/weblogic/target/" + made[ i ][ 2 ] ).getPath() ) );
            runtimes[ i ] = rwc.save( true, null );
        }
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-migrate" );
        project.create( null );
        project.open( null );
        try
        {
            final org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create( project, true, null );
            fp.setTargetedRuntimes( Collections.singleton( org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntime( "Migrate 1213" ) ), null );
            // the project's Migrate Target Runtime, from the Project Explorer: its wizard offers the newer runtime alone
            final java.util.List<org.eclipse.swt.widgets.Shell> before = java.util.Arrays.asList( ui( () -> Display.getDefault().getShells() ) );
            Display.getDefault().asyncExec( () ->
            {
                try
                {
                    final org.eclipse.ui.IWorkbenchPart explorer = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView( org.eclipse.ui.IPageLayout.ID_PROJECT_EXPLORER );
                    final oracle.eclipse.tools.weblogic.ui.migration.internal.RuntimeMigrationAction action = new oracle.eclipse.tools.weblogic.ui.migration.internal.RuntimeMigrationAction();
                    action.setActivePart( null, explorer );
                    action.selectionChanged( null, new org.eclipse.jface.viewers.StructuredSelection( project ) );
                    action.run( null );
                }
                catch( org.eclipse.ui.PartInitException e )
                {
                    throw new IllegalStateException( e );
                }
            } );
            WizardDialog dialog = null;
            for( int i = 0; i < 300 && dialog == null; i++, Thread.sleep( 100 ) )
            {
                dialog = ui( () -> java.util.Arrays.stream( Display.getDefault().getShells() ).filter( x -> x.isVisible() && ! before.contains( x ) && x.getData() instanceof WizardDialog )
                    .map( x -> (WizardDialog) x.getData() ).findFirst().orElse( null ) );
            }
            final WizardDialog wizard = dialog;
            assertEquals( "[Migrate 1221]", ui( () -> java.util.Arrays.toString( combos( wizard.getShell() ).get( 0 ).getItems() ) ) );
            ui( () ->
            {
                final org.eclipse.swt.widgets.Button finish = buttons( wizard.getShell() ).stream().filter( b -> b.getText().replace( "&", "" ).equals( "Finish" ) ).findFirst().get();
                finish.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                return null;
            } );
            assertEquals( "Migrate 1221", fp.getPrimaryRuntime().getName() );
        }
        finally
        {
            project.delete( true, null );
            for( org.eclipse.wst.server.core.IRuntime r : runtimes ) r.delete();
        }
    }

    private static java.util.List<org.eclipse.swt.widgets.Combo> combos( final org.eclipse.swt.widgets.Composite c )
    {
        return widgets( c, org.eclipse.swt.widgets.Combo.class );
    }

    private static java.util.List<org.eclipse.swt.widgets.Button> buttons( final org.eclipse.swt.widgets.Composite c )
    {
        return widgets( c, org.eclipse.swt.widgets.Button.class );
    }

    private static <W> java.util.List<W> widgets( final org.eclipse.swt.widgets.Composite c, final Class<W> type )
    {
        final java.util.List<W> l = new java.util.ArrayList<>();
        for( org.eclipse.swt.widgets.Control child : c.getChildren() )
        {
            if( type.isInstance( child ) ) l.add( type.cast( child ) );
            if( child instanceof org.eclipse.swt.widgets.Composite ) l.addAll( widgets( (org.eclipse.swt.widgets.Composite) child, type ) );
        }
        return l;
    }

    private static <T> T ui( final java.util.concurrent.Callable<T> c ) throws Exception
    {
        final AtomicReference<Object> result = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                result.set( c.call() );
            }
            catch( Exception e )
            {
                result.set( e );
            }
        } );
        if( result.get() instanceof Exception ) throw (Exception) result.get();
        @SuppressWarnings( "unchecked" ) final T t = (T) result.get();
        return t;
    }
}
