/*
 * Builds one shared SchemaTypeSystem during class initialization by reflectively constructing the
 * XMLBeans implementation with this holder as its argument, turning any failure into a
 * RuntimeException.
 */
package schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
  /**
   * Assigned once when the class initializes; an exception from loadTypeSystem reaches callers as
   * ExceptionInInitializerError.
   */
  public static final SchemaTypeSystem typeSystem = loadTypeSystem();

  private TypeSystemHolder()
  {
  }

  private static final SchemaTypeSystem loadTypeSystem()
  {
    try
    {
      // Loads the implementation through this holder's class loader and passes this class to its
      // one-argument Class constructor.
      return (SchemaTypeSystem)Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, TypeSystemHolder.class.getClassLoader()).getConstructor(new Class[] { Class.class }).newInstance(new Object[] { TypeSystemHolder.class });
    }
    catch (ClassNotFoundException cnfe)
    {
      // Only a missing implementation class lands here; other reflective failures fall to the
      // broader catch below.
      throw (RuntimeException)new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.").initCause(cnfe);
    }
    catch (Exception ex)
    {
      throw (RuntimeException)new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + ex.toString() + "): is the version of xbean.jar correct?")
      .initCause(ex);
    }
  }
}
