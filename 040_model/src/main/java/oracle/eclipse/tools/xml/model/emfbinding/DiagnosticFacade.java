/*
 * Presents either an EMF resource diagnostic or a general EMF Diagnostic through one object that
 * implements both diagnostic interfaces and IFeatureDiagnostic, tagged with the EObject and
 * structural feature the problem concerns. The constructor that is called fixes a private Delegate
 * subclass, and every public getter forwards to it. Owner and feature live in the shared abstract
 * base, and everything else is read from the wrapped diagnostic. Which getters work depends on
 * that choice: the resource form throws for code, data and severity, while the general form throws
 * for line, column and location.
 */
package oracle.eclipse.tools.xml.model.emfbinding;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class DiagnosticFacade 
implements 
    Resource.Diagnostic, 
    org.eclipse.emf.common.util.Diagnostic, 
    IFeatureDiagnostic
{
    /**
     * Resource form: Resource.Diagnostic has no source, so the caller's source string is stored
     * and returned by getSource. Children are always empty, and the exception is the diagnostic
     * itself when it is a Throwable.
     */
    public DiagnosticFacade( final Resource.Diagnostic diagnostic, 
                             final EObject eobj, 
                             final EStructuralFeature feature,
                             final String source )
	{
	    _delegate = new ResourceDiagnosticDelegate( diagnostic, eobj, feature, source );
	}

	/**
	 * General form: message, severity, code, children, data, exception and source all come from
	 * the wrapped Diagnostic, but getLine, getColumn and getLocation throw
	 * UnsupportedOperationException for objects built this way.
	 */
	public DiagnosticFacade(final org.eclipse.emf.common.util.Diagnostic diagnostic, 
	                        final IDOMNode node, 
	                        final EObject eobj,
	                        final EStructuralFeature feature ) 
    {
        _delegate = new DiagnosticDelegate( diagnostic, eobj, feature, -1, -1, "" );
    }

	public EStructuralFeature getFeature() 
    {
        return _delegate.getFeature();
    }

    /**
     * Returns the EObject given at construction, satisfying IFeatureDiagnostic; the delegate
     * stores it as eobj.
     */
    public EObject getOwner() 
    {
        return _delegate.getEObject();
    }

	@Override
	public int getColumn() 
    {
		return _delegate.getColumn();
	}

	@Override
	public int getLine() {
		return _delegate.getLine();
	}

	@Override
	public String getLocation() 
    {
		return _delegate.getLocation();
	}

	@Override
	public String getMessage() 
    {
		return _delegate.getMessage();
	}

	@Override
	public List<org.eclipse.emf.common.util.Diagnostic> getChildren() 
    {
		return _delegate.getChildren();
	}

	@Override
	public int getCode() 
    {
		return _delegate.getCode();
	}

	@Override
	public List<?> getData() 
    {
		return _delegate.getData();
	}

	@Override
	public Throwable getException() 
    {
		return _delegate.getException();
	}

	@Override
	public int getSeverity() 
    {
		return _delegate.getSeverity();
	}

	@Override
	public String getSource() 
    {
		return _delegate.getSource();
	}

    /**
     * Holds the owner and feature for both forms in final fields, so they cannot change after
     * construction; subclasses supply every diagnostic-specific value.
     */
    private static abstract class Delegate 
    {
        protected Delegate( final EObject eobj, final EStructuralFeature feature ) 
        {
            _eobj = eobj;
            _feature = feature;
        }
        public final EObject getEObject() 
        {
            return _eobj;
        }
        public final EStructuralFeature getFeature() 
        {
            return _feature;
        }
        public abstract int getColumn();
        public abstract int getLine();
        public abstract String getLocation();
        public abstract String getMessage();
        public abstract List<org.eclipse.emf.common.util.Diagnostic> getChildren();
        public abstract int getCode();
        public abstract List<?> getData();
        public abstract Throwable getException();
        public abstract int getSeverity();
        public abstract String getSource();
        private final EObject _eobj;
        private final EStructuralFeature _feature;
    }
    
    private static class ResourceDiagnosticDelegate 
    extends Delegate
    {
        public ResourceDiagnosticDelegate( final Resource.Diagnostic diag, 
                                           final EObject eobj, 
                                           final EStructuralFeature feature,
                                           final String source ) {
            super( eobj, feature );
            _diag = diag;
            _source = source;
        }

        /**
         * A resource diagnostic has no nested diagnostics, so an empty immutable list is returned;
         * callers that try to add to it get UnsupportedOperationException.
         */
        @Override
        public List<org.eclipse.emf.common.util.Diagnostic> getChildren() 
        {
            return Collections.<org.eclipse.emf.common.util.Diagnostic>emptyList();
        }

        /**
         * Resource diagnostics carry no code, data or severity, so this getter and the matching
         * two throw; code that may receive a facade from the first constructor must avoid these
         * three calls.
         */
        @Override
        public int getCode() 
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getColumn() 
        {
            return _diag.getColumn();
        }

        @Override
        public List<?> getData() 
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Throwable getException() 
        {
            // A Resource.Diagnostic implementation may also be a Throwable; in that case the
            // diagnostic itself is returned as the exception, otherwise null.
            if( _diag instanceof Throwable ) {
                return (Throwable) _diag;
            }
            return null;
        }

        @Override
        public int getLine() 
        {
            return _diag.getLine();
        }

        @Override
        public String getLocation() 
        {
            return _diag.getLocation();
        }

        @Override
        public String getMessage() 
        {
            return _diag.getMessage();
        }

        @Override
        public int getSeverity() 
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getSource() 
        {
            return _source;
        }
        
        private final Resource.Diagnostic _diag;
        private final String _source;
    }
    
	/**
	 * Forwards each value it supports straight to a general EMF Diagnostic, so children, data and
	 * exception are whatever that diagnostic returns.
	 */
	private static class DiagnosticDelegate 
    extends Delegate
	{
        public DiagnosticDelegate( final org.eclipse.emf.common.util.Diagnostic diag, 
                                   final EObject eobj,
                                   final EStructuralFeature feature,
                                   final int line, 
                                   final int column, 
                                   final String location ) {
            super( eobj, feature );
            _diag = diag;
        }

        @Override
        public List<org.eclipse.emf.common.util.Diagnostic> getChildren() {
            return _diag.getChildren();
        }

        @Override
        public int getCode() {
            return _diag.getCode();
        }

        /**
         * A general Diagnostic has no line or column, so this getter, getLine and getLocation
         * throw UnsupportedOperationException.
         */
        @Override
        public int getColumn() {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<?> getData() {
            return _diag.getData();
        }

        @Override
        public Throwable getException() {
            return _diag.getException();
        }

        @Override
        public int getLine() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getLocation() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getMessage() {
            return _diag.getMessage();
        }

        @Override
        public int getSeverity() {
            return _diag.getSeverity();
        }

        @Override
        public String getSource() {
            return _diag.getSource();
        }
        
        private final org.eclipse.emf.common.util.Diagnostic _diag;
	}
	
	/**
	 * Set once by the constructor; its runtime class decides which getters succeed and which
	 * throw.
	 */
	private final Delegate _delegate;
}
