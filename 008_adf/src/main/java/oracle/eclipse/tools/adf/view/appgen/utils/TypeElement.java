/*
 * Base wrapper for an APT mirror type declaration; it calls the initialize() hook from its
 * constructor, so subclass overrides run before their own field initializers, and it reports
 * whether the type has the three methods commitTransaction, rollbackTransaction and
 * isTransactionDirty.
 */
package oracle.eclipse.tools.adf.view.appgen.utils;

import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;

import java.util.Collection;
import java.util.Collections;

public class TypeElement {
	private final TypeDeclaration typeDeclaration;
	
	public TypeElement(TypeDeclaration typeDeclaration) {
		this.typeDeclaration = typeDeclaration;
		initialize();
	}
	
	protected void initialize() {
	}

	public String getSimpleName() {
		if (getTypeDeclaration() != null) {
			return getTypeDeclaration().getSimpleName();
		}
		return "";
	}
	
	public TypeDeclaration getTypeDeclaration() {
		return typeDeclaration;
	}
	
	private Collection<? extends MethodDeclaration> getMethodDeclarations() {
		if (getTypeDeclaration() != null) {
			return getTypeDeclaration().getMethods();
		}
		
		return Collections.emptyList();
	}
	
	/**
	 * All three names must appear among the getMethods() results, with any parameter list
	 * counting; a null declaration gives false.
	 */
	public boolean hasExplicitCommit() {
        boolean commit = false;
        boolean rollback = false;
        boolean transactionDirty = false;
        for (MethodDeclaration md : this.getMethodDeclarations()) {
            if ("commitTransaction".equals(md.getSimpleName())) {
                commit = true;
            }

            if ("rollbackTransaction".equals(md.getSimpleName())) {
                rollback = true;
            }

            if ("isTransactionDirty".equals(md.getSimpleName())) {
                transactionDirty = true;
            }
        }

        return (commit && rollback && transactionDirty);		
	}
}
