package schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
  /**
   * Runs first during class setup; the cached fields below have no initializer, so values set
   * while loading are kept afterwards.
   */
  public static final SchemaTypeSystem typeSystem = loadTypeSystem();

  // Lazily resolved class references
  static Class holderClass;

  static Class classClass;

  private TypeSystemHolder()
  {
  }

  private static final SchemaTypeSystem loadTypeSystem()
  {
    try
    {
      // Loads the implementation through this holder's class loader and passes this class to its
      // one-argument Class constructor.
      return (SchemaTypeSystem)Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701.TypeSystemHolder")) : holderClass).getClassLoader()).getConstructor(new Class[] { classClass == null ? (classClass = classForName("java.lang.Class")) : classClass }).newInstance(new Object[] { holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701.TypeSystemHolder")) : holderClass });
    }
    catch (ClassNotFoundException cnfe)
    {
      throw (RuntimeException)new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.").initCause(cnfe);
    }
    catch (Exception ex)
    {
      throw (RuntimeException)new RuntimeException(new StringBuffer().append("Could not instantiate SchemaTypeSystemImpl (").append(ex.toString()).append("): is the version of xbean.jar correct?").toString())
      .initCause(ex);
    }
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Unchecked, so callers need no try block; the lookup failure stays attached as the cause.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }
}
