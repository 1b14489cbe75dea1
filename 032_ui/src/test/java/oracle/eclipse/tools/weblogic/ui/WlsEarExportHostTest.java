/*
 * Builds a Java utility project and an EAR project that carries the wls.ear facet, then links the
 * utility into the EAR as a module reference archived as wlsExportUtil.jar. It runs the EAR export
 * data model's default operation into a temporary app.ear and opens the result as a zip. The
 * archive must hold META-INF/weblogic-application.xml and must not hold the utility jar at its
 * root. The jar must instead sit under APP-INF/lib and must itself contain util.properties. Order
 * matters: the utility is fully built before export, so its output already holds the properties
 * file that the nested jar is checked for.
 */
package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

class WlsEarExportHostTest
{
    @Test
    void earExportMovesUtilityJarsIntoAppInfLib() throws Exception
    {
        final IProject util = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsExportUtil" );
        util.create( null );
        util.open( null );
        final IFacetedProject futil = ProjectFacetsManager.create( util, true, null );
        futil.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "11" ), null, null );
        futil.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.utility" ).getVersion( "1.0" ), null, null );
        util.getFile( "src/util.properties" ).create( new ByteArrayInputStream( "name=util\n".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // The full build copies src/util.properties into the output folder; without it the
        // exported utility jar would lack the entry asserted at the end.
        util.build( IncrementalProjectBuilder.FULL_BUILD, null );

        final IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsExportEar" );
        ear.create( null );
        ear.open( null );
        final IFacetedProject fear = ProjectFacetsManager.create( ear, true, null );
        fear.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.ear" ).getVersion( "6.0" ), null, null );
        fear.installProjectFacet( ProjectFacetsManager.getProjectFacet( "wls.ear" ).getVersion( "12.1" ), null, null );
        // Deploy path "/" places the referenced archive at the EAR root by default, which is why
        // the checks below expect the export to relocate it rather than merely copy it.
        final IVirtualReference ref = ComponentCore.createReference( ComponentCore.createComponent( ear ), ComponentCore.createComponent( util ), new Path( "/" ) );
        ref.setArchiveName( "wlsExportUtil.jar" );
        ref.create( 0, null );
        final IProjectDescription d = ear.getDescription();
        // Making util a referenced project of the EAR orders the workspace build so the utility is
        // built before the EAR.
        d.setReferencedProjects( new IProject[] { util } );
        ear.setDescription( d, null );

        // what the EAR export wizard's finish runs: the default operation of its data model
        final File archive = new File( Files.createTempDirectory( "wlsExport" ).toFile(), "app.ear" );
        final IDataModel model = DataModelFactory.createDataModel( new EARComponentExportDataModelProvider() );
        model.setStringProperty( "IJ2EEComponentExportDataModelProperties.PROJECT_NAME", ear.getName() );
        model.setStringProperty( "IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", archive.getPath() );
        assertTrue( model.getDefaultOperation().execute( null, null ).isOK() );

        try( ZipFile zip = new ZipFile( archive ) )
        {
            assertNotNull( zip.getEntry( "META-INF/weblogic-application.xml" ) );
            // An entry named exactly wlsExportUtil.jar would mean the jar stayed at the archive
            // root in addition to, or instead of, APP-INF/lib.
            assertFalse( zip.stream().anyMatch( e -> e.getName().equals( "wlsExportUtil.jar" ) ) );
            final ZipEntry moved = zip.getEntry( "APP-INF/lib/wlsExportUtil.jar" );
            // The message lists every entry, so a failure shows where the jar actually landed.
            assertNotNull( moved, java.util.Collections.list( zip.entries() ).toString() );
            final List<String> names = new ArrayList<>();
            // ZipFile cannot open a nested archive directly, so the inner jar's entries are read
            // by streaming its bytes through a ZipInputStream.
            try( ZipInputStream in = new ZipInputStream( zip.getInputStream( moved ) ) )
            {
                for( ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry() )
                {
                    names.add( e.getName() );
                }
            }
            assertTrue( names.contains( "util.properties" ), names.toString() );
        }
    }
}
