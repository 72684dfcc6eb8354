package gr.alranix.ekad;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document.
 * This is a document type whose contents are not directly represented in other schema types
 *
 * A document root element.
 * This is a root element whose contents are represented by {@link Ekad}
 */
public interface EkadDocument extends XmlObject {
    /**
     * Resolved once, when this interface is first initialized, through the type system visible to
     * this interface's own class loader. The holder name and handle must stay in step with the
     * compiled schema classes, or every Factory method below stops working. The tree is one ekad
     * element, holding branch elements, each holding kad elements.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(EkadDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701").resolveHandle("ekada557doctype");

    /**
     * Gets the "ekad" element
     */
    Ekad getEkad();

    /**
     * Sets the "ekad" element
     */
    void setEkad(final Ekad ekad);

    /**
     * Appends and returns a new empty "ekad" element
     */
    Ekad addNewEkad();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    static final class Factory {
        /**
         * Holds only static methods, so it is never instantiated.
         */
        private Factory() {
        }

        /**
         * Types are looked up through the context type loader, which follows the current thread's
         * context class loader rather than the loader used for type above. Both loaders must see
         * the same schema classes.
         */
        public static EkadDocument newInstance() {
            return (EkadDocument) XmlBeans.getContextTypeLoader().newInstance(EkadDocument.type, null);
        }

        /**
         * The one-argument forms pass null options, which means the defaults.
         */
        public static EkadDocument newInstance(final XmlOptions options) {
            return (EkadDocument) XmlBeans.getContextTypeLoader().newInstance(EkadDocument.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static EkadDocument parse(final String xmlAsString) throws XmlException {
            // Parsing does not check the schema's restrictions, so call validate() on the result
            // when they matter. Because this type is named, a root element other than ekad is
            // reported as XmlException rather than as a failed cast.
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, EkadDocument.type, null);
        }

        public static EkadDocument parse(final String xmlAsString, final XmlOptions options) throws XmlException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, EkadDocument.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static EkadDocument parse(final File file) throws XmlException, IOException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(file, EkadDocument.type, null);
        }

        public static EkadDocument parse(final File file, final XmlOptions options) throws XmlException, IOException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(file, EkadDocument.type, options);
        }

        /**
         * Reads the document from the URL. Failures to fetch surface as IOException, and malformed
         * or mismatched XML as XmlException.
         */
        public static EkadDocument parse(final URL url) throws XmlException, IOException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(url, EkadDocument.type, null);
        }

        public static EkadDocument parse(final URL url, final XmlOptions options) throws XmlException, IOException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(url, EkadDocument.type, options);
        }

        public static EkadDocument parse(final InputStream inputStream) throws XmlException, IOException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(inputStream, EkadDocument.type, null);
        }

        public static EkadDocument parse(final InputStream inputStream, final XmlOptions options) throws XmlException, IOException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(inputStream, EkadDocument.type, options);
        }

        public static EkadDocument parse(final Reader reader) throws XmlException, IOException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(reader, EkadDocument.type, null);
        }

        public static EkadDocument parse(final Reader reader, final XmlOptions options) throws XmlException, IOException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(reader, EkadDocument.type, options);
        }

        public static EkadDocument parse(final XMLStreamReader xmlStreamReader) throws XmlException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, EkadDocument.type, null);
        }

        public static EkadDocument parse(final XMLStreamReader xmlStreamReader, final XmlOptions options) throws XmlException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, EkadDocument.type, options);
        }

        /**
         * Reads an existing DOM node.
         */
        public static EkadDocument parse(final Node node) throws XmlException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(node, EkadDocument.type, null);
        }

        public static EkadDocument parse(final Node node, final XmlOptions options) throws XmlException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(node, EkadDocument.type, options);
        }

        /**
         * XMLInputStream and XMLStreamException here come from XmlBeans' own stream package, not
         * from javax.xml.stream. Callers must catch that XMLStreamException, not the javax one.
         */
        public static EkadDocument parse(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(xmlInputStream, EkadDocument.type, null);
        }

        public static EkadDocument parse(final XMLInputStream xmlInputStream, final XmlOptions options) throws XmlException, XMLStreamException {
            return (EkadDocument) XmlBeans.getContextTypeLoader().parse(xmlInputStream, EkadDocument.type, options);
        }

        /**
         * The returned stream checks events against EkadDocument.type as they pass through. Unlike
         * parse, this validates while reading.
         */
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, EkadDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream, final XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, EkadDocument.type, options);
        }
    }

    /**
     * An XML ekad(@).
     * This is a complex type.
     */
    public interface Ekad extends XmlObject {
        /**
         * An ekad carries one afm attribute and a repeated branch element. Branch indexes count
         * from zero. insertNewBranch(i) moves the element at i and those after it up by one, so
         * inserting at 0 into [b0, b1] gives [new, b0, b1].
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Ekad.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701").resolveHandle("ekadeffcelemtype");

        /**
         * Gets a List of "branch" elements
         */
        List<Branch> getBranchList();

        /**
         * Gets array of all "branch" elements
         */
        Branch[] getBranchArray();

        /**
         * Gets ith "branch" element
         */
        Branch getBranchArray(final int i);

        /**
         * Returns number of "branch" element
         */
        int sizeOfBranchArray();

        /**
         * Sets array of all "branch" element
         */
        void setBranchArray(final Branch[] array);

        /**
         * Sets ith "branch" element
         */
        void setBranchArray(final int i, final Branch branch);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "branch" element
         */
        Branch insertNewBranch(final int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "branch" element
         */
        Branch addNewBranch();

        /**
         * Removes the ith "branch" element
         */
        void removeBranch(final int i);

        /**
         * Gets the "afm" attribute
         */
        String getAfm();

        /**
         * Gets (as xml) the "afm" attribute
         */
        Afm xgetAfm();

        /**
         * Sets the "afm" attribute
         */
        void setAfm(final String afm);

        /**
         * Sets (as xml) the "afm" attribute
         */
        void xsetAfm(final Afm afm);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        static final class Factory {
            private Factory() {
            }

            /**
             * Nested types offer only newInstance, with no parse methods. To read one from XML,
             * parse EkadDocument and walk down from getEkad().
             */
            public static Ekad newInstance() {
                return (Ekad) XmlBeans.getContextTypeLoader().newInstance(Ekad.type, null);
            }

            public static Ekad newInstance(final XmlOptions options) {
                return (Ekad) XmlBeans.getContextTypeLoader().newInstance(Ekad.type, options);
            }
        }

        /**
         * An XML afm.
         * This is an atomic type that is a restriction of XmlString.
         */
        public interface Afm extends XmlString {
            /**
             * afm restricts xs:string. Its facets are checked only by validate(), so by default
             * setAfm stores any String. xsetAfm takes the typed Afm form instead.
             */
            SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Afm.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701").resolveHandle("afmbeacattrtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            static final class Factory {
                private Factory() {
                }

                /**
                 * Converts a plain Java value into this type, for use as the argument to xsetAfm.
                 */
                public static Afm newValue(final Object objectValue) {
                    return (Afm) Afm.type.newValue(objectValue);
                }

                public static Afm newInstance() {
                    return (Afm) XmlBeans.getContextTypeLoader().newInstance(Afm.type, null);
                }

                public static Afm newInstance(final XmlOptions options) {
                    return (Afm) XmlBeans.getContextTypeLoader().newInstance(Afm.type, options);
                }
            }
        }

        /**
         * An XML branch(@).
         * This is a complex type.
         */
        public interface Branch extends XmlObject {
            /**
             * A branch holds the int attribute aa and a repeated kad element. Kad indexes count
             * from zero, and insertNewKad shifts later elements just as insertNewBranch does.
             */
            SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Branch.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701").resolveHandle("branchf17eelemtype");

            /**
             * Gets a List of "kad" elements
             */
            List<Kad> getKadList();

            /**
             * Gets array of all "kad" elements
             */
            Kad[] getKadArray();

            /**
             * Gets ith "kad" element
             */
            Kad getKadArray(final int i);

            /**
             * Returns number of "kad" element
             */
            int sizeOfKadArray();

            /**
             * Sets array of all "kad" element
             */
            void setKadArray(final Kad[] array);

            /**
             * Sets ith "kad" element
             */
            void setKadArray(final int i, final Kad kad);

            /**
             * Inserts and returns a new empty value (as xml) as the ith "kad" element
             */
            Kad insertNewKad(final int i);

            /**
             * Appends and returns a new empty value (as xml) as the last "kad" element
             */
            Kad addNewKad();

            /**
             * Removes the ith "kad" element
             */
            void removeKad(final int i);

            /**
             * Gets the "aa" attribute
             */
            int getAa();

            /**
             * Gets (as xml) the "aa" attribute
             */
            Aa xgetAa();

            /**
             * Sets the "aa" attribute
             */
            void setAa(final int aa);

            /**
             * Sets (as xml) the "aa" attribute
             */
            void xsetAa(final Aa aa);

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            static final class Factory {
                private Factory() {
                }

                public static Branch newInstance() {
                    return (Branch) XmlBeans.getContextTypeLoader().newInstance(Branch.type, null);
                }

                public static Branch newInstance(final XmlOptions options) {
                    return (Branch) XmlBeans.getContextTypeLoader().newInstance(Branch.type, options);
                }
            }

            /**
             * An XML aa.
             * This is an atomic type that is a restriction of XmlInt.
             */
            public interface Aa extends XmlInt {
                /**
                 * aa restricts xs:int, so getAa and setAa pass plain int values. Any narrower
                 * range the schema sets is enforced only through validate().
                 */
                SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Aa.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701").resolveHandle("aa9ebeattrtype");

                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                static final class Factory {
                    private Factory() {
                    }

                    public static Aa newValue(final Object objectValue) {
                        return (Aa) Aa.type.newValue(objectValue);
                    }

                    public static Aa newInstance() {
                        return (Aa) XmlBeans.getContextTypeLoader().newInstance(Aa.type, null);
                    }

                    public static Aa newInstance(final XmlOptions options) {
                        return (Aa) XmlBeans.getContextTypeLoader().newInstance(Aa.type, options);
                    }
                }
            }

            /**
             * An XML kad(@).
             * This is a complex type.
             */
            public interface Kad extends XmlObject {
                /**
                 * A kad holds one value element and the int attribute typeOfKad. getValue and
                 * setValue work in long even though Value restricts xs:integer; see Value for the
                 * range this limits.
                 */
                SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Kad.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701").resolveHandle("kaddd38elemtype");

                /**
                 * Gets the "value" element
                 */
                long getValue();

                /**
                 * Gets (as xml) the "value" element
                 */
                Value xgetValue();

                /**
                 * Sets the "value" element
                 */
                void setValue(final long value);

                /**
                 * Sets (as xml) the "value" element
                 */
                void xsetValue(final Value value);

                /**
                 * Gets the "typeOfKad" attribute
                 */
                int getTypeOfKad();

                /**
                 * Gets (as xml) the "typeOfKad" attribute
                 */
                TypeOfKad xgetTypeOfKad();

                /**
                 * Sets the "typeOfKad" attribute
                 */
                void setTypeOfKad(final int typeOfKad);

                /**
                 * Sets (as xml) the "typeOfKad" attribute
                 */
                void xsetTypeOfKad(final TypeOfKad typeOfKad);

                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                static final class Factory {
                    private Factory() {
                    }

                    public static Kad newInstance() {
                        return (Kad) XmlBeans.getContextTypeLoader().newInstance(Kad.type, null);
                    }

                    public static Kad newInstance(final XmlOptions options) {
                        return (Kad) XmlBeans.getContextTypeLoader().newInstance(Kad.type, options);
                    }
                }

                /**
                 * An XML typeOfKad.
                 * This is an atomic type that is a restriction of XmlInt.
                 */
                public interface TypeOfKad extends XmlInt {
                    /**
                     * Like aa, typeOfKad restricts xs:int, and its facets are checked only on
                     * validate().
                     */
                    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(TypeOfKad.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701").resolveHandle("typeofkadcafdattrtype");

                    /**
                     * A factory class with static methods for creating instances
                     * of this type.
                     */
                    static final class Factory {
                        private Factory() {
                        }

                        public static TypeOfKad newValue(final Object objectValue) {
                            return (TypeOfKad) TypeOfKad.type.newValue(objectValue);
                        }

                        public static TypeOfKad newInstance() {
                            return (TypeOfKad) XmlBeans.getContextTypeLoader().newInstance(TypeOfKad.type, null);
                        }

                        public static TypeOfKad newInstance(final XmlOptions options) {
                            return (TypeOfKad) XmlBeans.getContextTypeLoader().newInstance(TypeOfKad.type, options);
                        }
                    }
                }

                /**
                 * An XML value.
                 * This is an atomic type that is a restriction of XmlInteger.
                 */
                public interface Value extends XmlInteger {
                    /**
                     * The long accessors cover only -9223372036854775808 to 9223372036854775807. A
                     * larger integer in the document, such as 9223372036854775808, has to be read
                     * through XmlInteger's BigInteger accessors on xgetValue().
                     */
                    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Value.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sB4157D481C15705ABE440096BFB8E701").resolveHandle("valueca15elemtype");

                    /**
                     * Gets the long value of this XmlObject
                     */
                    long getLongValue();

                    /**
                     * Sets the long value for this XmlObject
                     */
                    void setLongValue(final long longValue);

                    /**
                     * Gets the long value of this XmlObject
                     */
                    long longValue();

                    /**
                     * Sets the long value for this XmlObject
                     */
                    void set(final long longValue);

                    /**
                     * A factory class with static methods for creating instances
                     * of this type.
                     */
                    static final class Factory {
                        private Factory() {
                        }

                        public static Value newValue(final Object objectValue) {
                            return (Value) Value.type.newValue(objectValue);
                        }

                        public static Value newInstance() {
                            return (Value) XmlBeans.getContextTypeLoader().newInstance(Value.type, null);
                        }

                        public static Value newInstance(final XmlOptions options) {
                            return (Value) XmlBeans.getContextTypeLoader().newInstance(Value.type, options);
                        }
                    }
                }
            }
        }
    }
}
