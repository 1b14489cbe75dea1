/*
 * Lets a tree content provider state, for each element, whether it supplies content for it and
 * whether it also stops other delegates from doing so.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * The object content provider delegate interface.
 * <p>
 * Provides support for content delegation.
 */
public interface IObjectContentProviderDelegate extends ITreeContentProvider {

    /**
     * NO sets neither flag, PROVIDE only provides, and PROVIDE_VETO provides and vetoes; no value
     * vetoes without providing.
     */
    enum ProvideType {
        
        NO(false, false),
        
        PROVIDE(true, false),
        
        PROVIDE_VETO(true, true);
        
        private final boolean provides;
        
        private final boolean vetoes;
        
        ProvideType(boolean provides, boolean vetoes) {
            this.provides = provides;
            this.vetoes = vetoes;
        }
        
        public boolean isProvides() {
            return provides;
        }
        
        public boolean isVetoes() {
            return vetoes;
        }
        
    }
    
    ProvideType providesForProvideType(Object object);
    
}
