package oracle.eclipse.tools.webtier.jsp.variables;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 *  This class is designed to perform utilities around Java types.
 */
public class EclipseTypeUtil {
    
    /**
     *  Returns the TypeDeclaration of a class in the input ASTNode.
     * 
     *  @param node an AST node where the desired type is expected to be
     *      found.
     *  @param className this parameter for the method is the fully qualified
     *      class name, such as org.example.title.
     *  @return the TypeDeclaration object of the matched class. It returns <code>
     *      null</code> if no match is found.
     */
    public static TypeDeclaration findTypeDeclaration(ASTNode node, final String className) {
    
        // Only the simple name is compared, so a nested or same-named type in another package also
        // matches; the first match in visit order wins.
        final String simpleName = ObjectUtil.getClassName(className);
        final MutableObjectRef mor = new MutableObjectRef();
        node.accept(new ASTVisitor()
            {
        
                @Override
                public boolean visit(TypeDeclaration td) {
                
                    // A match only stops descent into its own children; it does not end the
                    // traversal.
                    if (td.getName().getIdentifier().equals(simpleName)) {
                
                        mor.setObject(td);
                    }
                    // Returning false once a match is set stops descent into that subtree, but
                    // sibling types are still visited, and a later same-named type can overwrite
                    // the match.
                    if (mor.getObject() == null) {
                
                        return true;
                    }
                    return false;
                }
            });
        return (TypeDeclaration) mor.getObject();
    }

    /**
     *  Returns the MethodDeclaration node of a method in a class.
     * 
     *  @param node an AST node which should contain the MethodDeclaration node.
     *  @param methodName the name of the method.
     *  @return a MethodDeclaration object in the <b>node</b> with the method name.
     */
    public static MethodDeclaration findMethodDeclaration(ASTNode node, final String methodName) {
    
        if (node == null) {
        
            return null;
        }
        final MutableObjectRef mor = new MutableObjectRef();
        node.accept(new ASTVisitor()
            {
        
                @Override
                public boolean visit(MethodDeclaration md) {
                
                    // Overloads share a name, so the result is whichever same-named method the
                    // visitor reaches last among the nodes still visited; parameters are never
                    // compared.
                    if (md.getName().getIdentifier().equals(methodName)) {
                    
                        mor.setObject(md);
                    }
                    // Children of a matched method are skipped, but methods in sibling nodes are
                    // still visited and can replace the match.
                    if (mor.getObject() == null) {
                    
                        return true;
                    }
                    return false;
                }
            });
        return (MethodDeclaration) mor.getObject();
    }

    /**
     *  Returns the VariableDeclarationFragment object of a class's field compiler node.
     * 
     *  @param node this is the node where the field is defined.
     *  @param fieldName is the name of the field.
     *  @return a VariableDeclarationFragment object of a class's field compiler node.
     */
    public static VariableDeclarationFragment findFieldDeclaration(ASTNode node, final String fieldName) {
    
        if (node == null) {
        
            return null;
        }
        final MutableObjectRef mor = new MutableObjectRef();
        node.accept(new ASTVisitor()
            {
        
                @Override
                public boolean visit(FieldDeclaration fd) {
                
                    // This guard keeps the first matching fragment: later field declarations are
                    // still visited but cannot replace it.
                    if (mor.getObject() == null) {
                    
                        for (Iterator iter = fd.fragments().iterator(); iter.hasNext();) {
                        
                            VariableDeclarationFragment vdf = (VariableDeclarationFragment) iter.next();
                            if (vdf.getName().getIdentifier().equals(fieldName)) {
                            
                                mor.setObject(vdf);
                                // One declaration may list several fragments, as in "int a, b;";
                                // stop at the one whose name matches.
                                break;
                            }
                        }
                    }
                    if (mor.getObject() == null) {
                    
                        return true;
                    }
                    return false;
                }
            });
        return (VariableDeclarationFragment) mor.getObject();
    }

    /**
     *  The method creates a Name (simple or qualified) name. Note that the resulting Name object
     *  isn't part of an AST.
     * 
     *  @param qualifiedName a String object that can represent a simple or or qualified field name.
     *  @param ast the AST object used to create the name nodes.
     *  @return a simple or qualified name built from the dot-separated parts of <b>qualifiedName</b>.
     *  @throws IllegalArgumentException if the name is empty or its dots are misplaced.
     */
    public static Name newName(String qualifiedName, AST ast) {
    
        // Dots are returned as tokens so that empty parts can be caught: "a..b" yields two dot
        // tokens in a row.
        StringTokenizer t = new StringTokenizer(qualifiedName, ".", true);
        Name o = null;
        int balance = 0;
        String s;
        while (t.hasMoreTokens()) {
        
            s = t.nextToken();
            if (s.indexOf('.') >= 0) {
            
                // A delimiter token is always a single dot, so this check never fires.
                if (s.length() > 1) {
                
                    throw new IllegalArgumentException();
                }
                // balance counts names minus dots and must stay at 0 or 1. A leading dot, as in
                // ".a", or a doubled dot drives it negative.
                if (--balance < 0) {
                
                    throw new IllegalArgumentException();
                }
                continue;
            }
            balance++;
            SimpleName name = ast.newSimpleName(s);
            if (o == null) {
            
                o = name;
            }
            else {
            
                // The qualified name is built from left to right, so "a.b.c" becomes ((a.b).c).
                o = ast.newQualifiedName(o, name);
            }
        }
        // A trailing dot, as in "a.", leaves balance at 0, and an empty string never raises it.
        // Either case is rejected here.
        if (balance != 1) {
        
            throw new IllegalArgumentException();
        }
        return o;
    }

    /**
     *  Similar to {@link #newName(String, AST)} except this method may modify the imports in the
     *  <b>cu</b> parameter.
     *  @param qualifiedName a String object that can represent a simple or or qualified field name.
     *  @param isClass indicates if the <b>qualifiedName</b> is a class name or not. If it is not
     *      a class name, then it means that the qualifiedName is a field name qualified by its class.
     *  @param cu a compilation unit object. The AST object of this compilation unit
     *      will be used to create the name.
     *  @return the created name, shortened by the import added to <b>cu</b> where possible.
     */
    public static Name newName(String qualifiedName, boolean isClass, CompilationUnit cu) {
    
        String pkgName = ObjectUtil.getPackageName(qualifiedName);
        String cName = ObjectUtil.getClassName(qualifiedName);
        String qn;
        String s;
        if (pkgName != null && cName != null) {
        
            // For a class, the class itself is imported and only its simple name is kept, so "p.C"
            // imports p.C and yields C.
            if (isClass) {
            
                s = qualifiedName;
                qn = cName;
            }
            else {
            
                // For a field, the declaring class is imported and the name is written as
                // Class.field, so "p.C.f" imports p.C and yields C.f.
                s = pkgName;
                String cn = ObjectUtil.getClassName(pkgName);
                // The declaring class has no package of its own, so its whole name is used as the
                // qualifier.
                if (cn == null) {
                
                    cn = pkgName;
                }
                qn = cn + '.' + cName;
            }
            addImport(s, cu);
        }
        else {
        
            // A name with no package is used exactly as it stands, and no import is added.
            qn = qualifiedName;
        }
        return newName(qn, cu.getAST());
    }
    
    /**
     *  Returns the ImportDeclaration object in a compilation unit with the specified fully qualified
     *  class name.
     * 
     *  @param importName a string object representing the fully qualified class name.
     *  @param cu the compilation unit where {@link ImportDeclaration} is expected to belong.
     *  @return the ImportDeclaration object in a compilation unit with the specified fully qualified
     *      class name.
     */
    public static ImportDeclaration findImportDeclaration(String importName, CompilationUnit cu) {
    
        List imports = cu.imports();
        ImportDeclaration id;
        int n = imports.size();
        for (int i = 0; i < n; i++) {
        
            id = (ImportDeclaration) imports.get(i);
            String existingImport = id.getName().getFullyQualifiedName();
            boolean match;
            // An on-demand import such as p.* is stored as p, so it is compared with the package
            // of importName, not with the full name.
            if (id.isOnDemand()) {
            
                match = ObjectUtil.equalObjects(ObjectUtil.getPackageName(importName), existingImport);
            }
            else {
            
                match = importName.equals(existingImport);
            }
            if (match) {
            
                return id;
            }
        }
        return null;
    }

    
    /**
     *  Adds an import declaration to a compilation unit.
     * 
     *  @param importName this is the name of the import declaration. The method adds a new
     *      {@link ImportDeclaration} object to the import collection only if it does
     *      not already exist.
     *  @param cu a CompilationUnit object where the import name is added or may already exist.
     * 
     *  @return <code>true</code> if a new ImportDeclaration node was added to the CompilationUnit
     *      object. Otherwise, false is returned indicating the node exists already.
     */
    public static boolean addImport(String importName, CompilationUnit cu) {
    
        // An existing single-type import or matching on-demand import is enough, so no duplicate
        // is added.
        if (findImportDeclaration(importName, cu) == null) {
        
            AST ast = cu.getAST();
            ImportDeclaration id = ast.newImportDeclaration();
            id.setName(newName(importName, ast));
            cu.imports().add(id);
            return true;
        }
        return false;
    }
    
    /**
     *  Checks if the type of name exists and, when superName is not null, has superName
     *  among its super types.
     * 
     *  @param javaProject a java element where the type should reside.
     *  @param name the fully qualified name of the type.
     *  @param superName the name of the super type. May be <code>null</code>; in this case,
     *      it returns true if the type is a primitive or basic Java type or exists in the
     *      project.
     *  @return true if the type is valid, otherwise it returns false.
     */
    public static boolean isValidType(IJavaProject javaProject, String name, String superName) {
    
        // Basic types are accepted here without any project lookup, but only when there is no
        // supertype to check.
        if (superName == null && isKnownType(name)) {
        
            return true;
        }
        return isSuperType(javaProject, name, superName);
    }
    
    /**
     *  Creates a new compilation unit working copy given the Java source code and the class name.
     * 
     *  @param javaProject a Java element of a project,  where the class should reside.
     *  @param className the fully qualified class name. The name Java source in <b>javaSrc</b>
     *      parameter should match this class name.
     *  @param javaSrc the Java source code of the class.
     *  @return an ICompilationUnit that represents a newly created compilation unit working copy.
     */
    public static ICompilationUnit newCompilationUnitWorkingCopy(IJavaProject javaProject, String className, char[] javaSrc) {
    
        IPackageFragmentRoot packageFragmentRoot = null;
        try {
        
            IPackageFragmentRoot[] packageFragmentRoots = javaProject.getPackageFragmentRoots();
            for (int i = 0; i < packageFragmentRoots.length; i++) {
            
                // The first source folder wins; jars and external roots cannot hold a new working
                // copy.
                if (!packageFragmentRoots[i].isArchive() && !packageFragmentRoots[i].isExternal()) {
                
                    packageFragmentRoot = packageFragmentRoots[i];
                    break;
                }
            }
            if (packageFragmentRoot == null) {
            
                return null;
            }
            String pkg = ObjectUtil.getPackageName(className);
            if (pkg == null) {
            
                // A class name with no package goes to the default package.
                pkg = "";
            }
            IPackageFragment packageFragment = packageFragmentRoot.getPackageFragment(pkg);
            String fileName = ObjectUtil.getClassName(className) + ".java";
            // Passing null means no progress monitor. The working copy's contents are replaced by
            // javaSrc, not read from disk.
            ICompilationUnit cu = packageFragment.getCompilationUnit(fileName).getWorkingCopy(null);
            cu.getBuffer().setContents(javaSrc);
            return cu;
        }
        catch (JavaModelException e) {
        
            LoggingService.logException("oracle.eclipse.tools.webtier.jsp", e);
            return null;
        }
    }

    /**
     *  This method returns the CompilationUnit object to which the input ASTNode node
     *  belongs to.
     * 
     *  @param node an ASTNode node whose parent (or its parent's parent) is a CompilationUnit
     *      object. May return a <code>null</code> if not found.
     *  @return the CompilationUnit object to which the input ASTNode node
     *      belongs to.
     */
    public static CompilationUnit getNodeCompilationUnit(ASTNode node) {
    
        // The search walks up through the parents; a node that has no parent, or is detached from
        // any compilation unit, gives null.
        while (node != null && !(node instanceof CompilationUnit)) {
        
            node = node.getParent();
        }
        return (CompilationUnit) node;
    }

    // checks if the type or one of the supertypes is of a given name.
    private static boolean isSuperType(IJavaProject javaProject, String name, String superName) {
    
        try {
        
            IType type = javaProject.findType(name);
            if (superName == null) {
            
                return (type != null) ? true : false;
            }
            if (type == null) {
            
                return false;
            }
            // The supertype is looked up in the project that holds the found type, which may
            // differ from javaProject.
            IType superType = type.getJavaProject().findType(superName);
            // A supertype hierarchy includes the type itself, so a name equal to superName is
            // valid.
            if (superType == null || !type.newSupertypeHierarchy(null).contains(superType)) {
            
                return false;
            }
        }
        catch (JavaModelException e) {
        
            // A lookup failure is treated as an invalid type and is not logged.
            return false;
        }
        return true;
    }

    //
    // a set of primitive and java base type names.
    //
    private static Map mCachedTypes = null;
    
    // cache simple types such as primitive types and java types
    private static synchronized boolean isKnownType(String name) {
    
        if (mCachedTypes == null) {
        
            // The map holds 18 names: 8 primitives, 8 boxed types, String and Object. Only the
            // keys matter.
            mCachedTypes = new HashMap(19);
            // primitive types
            String s = int.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = boolean.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = char.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = float.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = double.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = byte.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = short.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = long.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            // casted primitive types or java boxed types
            s = Integer.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = Boolean.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = Character.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = Float.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = Double.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = Byte.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = Short.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = Long.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            // some java types
            s = String.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
            s = Object.class.getName();
            mCachedTypes.put(s, Boolean.TRUE);
        }
        return mCachedTypes.containsKey(name);
    }
}
