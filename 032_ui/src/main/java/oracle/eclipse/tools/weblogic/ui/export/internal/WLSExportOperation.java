/*
 * Plugs WebLogic export contexts into the shared export operation framework. The base class
 * receives an archive type and a pre/post flag, and getContext builds a WLSExportContext carrying
 * the flag it is given. The nested classes fix that pair for WAR, EAR, EJB and GAR exports, one
 * pre and one post class for each, through no-argument constructors.
 */
package oracle.eclipse.tools.weblogic.ui.export.internal;

import oracle.eclipse.tools.common.wtp.java.core.export.AbstractExportOperation;
import oracle.eclipse.tools.common.wtp.java.core.export.ExportExtensionManager;
import oracle.eclipse.tools.common.wtp.java.core.export.IExportContext;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class WLSExportOperation extends AbstractExportOperation {

    public WLSExportOperation( ExportExtensionManager.OperationType type, boolean isPreOperation ) {
        super( type, isPreOperation );
    }

    /**
     * The flag decides the context's behavior: true yields a context that never creates an archive
     * processor, while false yields one that builds a processor on initialize.
     */
    public IExportContext getContext( IDataModel model, boolean isPreOperation ) {
        return new WLSExportContext( model, isPreOperation );
    }

    /**
     * Every Pre class passes true and every Post class passes false. Otherwise the eight classes
     * differ only in the archive type.
     */
    public static class WarExportPreOperation extends WLSExportOperation {
        public WarExportPreOperation() {
            super( ExportExtensionManager.OperationType.WAR, true );
        }
    }

    public static class WarExportPostOperation extends WLSExportOperation {
        public WarExportPostOperation() {
            super( ExportExtensionManager.OperationType.WAR, false );
        }
    }

    public static class EarExportPreOperation extends WLSExportOperation {
        public EarExportPreOperation() {
            super( ExportExtensionManager.OperationType.EAR, true  );
        }
    }

    public static class EarExportPostOperation extends WLSExportOperation {
        public EarExportPostOperation() {
            super( ExportExtensionManager.OperationType.EAR, false );
        }
    }

    public static class EjbExportPreOperation extends WLSExportOperation {
        public EjbExportPreOperation() {
            super( ExportExtensionManager.OperationType.EJB, true );
        }
    }

    public static class EjbExportPostOperation extends WLSExportOperation {
        public EjbExportPostOperation() {
            super( ExportExtensionManager.OperationType.EJB, false );
        }
    }

    public static class GarExportPreOperation extends WLSExportOperation {
        public GarExportPreOperation() {
            super( ExportExtensionManager.OperationType.GAR, true );
        }
    }

    public static class GarExportPostOperation extends WLSExportOperation {
        public GarExportPostOperation() {
            super( ExportExtensionManager.OperationType.GAR, false );
        }
    }
}
